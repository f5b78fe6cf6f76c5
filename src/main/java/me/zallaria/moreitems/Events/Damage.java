/*
 * Applies custom items to combat in both directions. When a player hits something, a custom item
 * in the hand is checked, worn down by one point, may replace the damage with a random value in
 * its range, and fires its attack power and attributes. The player's custom armor then fires the
 * same attack effects. When a living entity hits a player, the held item and each armor piece fire
 * their defensive effects, armor loses durability, and the armor values of all pieces add up to a
 * percentage cut that is applied last. A hit by one player on another passes through both
 * branches.
 */
package me.zallaria.moreitems.Events;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsItemMeta;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class Damage implements Listener {

    MoreItems moreItems;

    public Damage(MoreItems moreItems) {
        this.moreItems = moreItems;
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {

        //Player vs Entity
        if (event.getDamager() instanceof Player) {

            if (((Player) event.getDamager()).getItemInHand() != null) {

                ItemStack item = ((Player) event.getDamager()).getItemInHand();

                MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(item);

                if (moreItemsItem != null) {

                    Player player = ((Player) event.getDamager());

                    // Refusal follows the same permission and level rules as block breaking, with
                    // the plugin's PvP rule in place of the break rule. It cancels the hit and
                    // skips every effect below, including the victim's branch.
                    if ((moreItems.getConfig().getBoolean("itemsRequirePermission") && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.requiresPermission() && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.doesNotHaveLevel(player)) || (!moreItems.canPVP(player))) {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");

                        event.setCancelled(true);
                        return;
                    }

                    // Wear happens before the damage is changed. A held item that reaches 0 is
                    // removed but still applies its damage and effects for this hit.
                    MoreItemsItemMeta meta = MoreItemsItemMeta.getItemMeta(player.getItemInHand());

                    if (meta != null) {

                        int dur = meta.getDurability(player.getItemInHand());

                        dur = dur - 1;

                        meta.setDurability(player.getItemInHand(), dur);


                        if (dur <= 0) {

                            ((Player) event.getDamager()).getInventory().remove(player.getItemInHand());

                            player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0F, 1.0F);

                        }

                    }

                    if (moreItemsItem.hasDamageModifier()) {
                        // The event damage is replaced, not added to, with a random whole number
                        // from Utils.randInt between the item's minimum and maximum.
                        event.setDamage(Utils.randInt(moreItemsItem.getMinDamage(), moreItemsItem.getMaxDamage()));
                    }

                    // Powers and attributes need a living target, so hits on non-living entities
                    // only get wear and the damage change.
                    if (event.getEntity() instanceof LivingEntity) {
                        moreItems.getPowerManager().powerDamage((Player) event.getDamager(), (LivingEntity) event.getEntity(), moreItemsItem);
                        // The attribute manager receives the event after any damage replacement
                        // above has been made.
                        moreItems.getAttributeManager().damage((Player) event.getDamager(), (LivingEntity) event.getEntity(), moreItemsItem, event);

                    }
                }

            }

            // Armor fires its attack effects even when the held item is ordinary, and it loses no
            // durability on attack.
            for (ItemStack armor : ((Player) event.getDamager()).getInventory().getArmorContents()) {

                if (armor != null) {

                    MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(armor);

                    if (moreItemsItem != null) {

                        if (event.getEntity() instanceof LivingEntity) {

                            // A failed check here cancels the hit after the held item and any
                            // earlier armor pieces have already fired their effects, and the
                            // victim's branch is skipped.
                            if ((moreItems.getConfig().getBoolean("itemsRequirePermission") && !event.getDamager().hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.requiresPermission() && !event.getDamager().hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.doesNotHaveLevel(((Player) event.getDamager()))) || !moreItems.canPVP(((Player) event.getDamager()))) {
                                event.getDamager().sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                                event.setCancelled(true);
                                return;
                            }

                            moreItems.getPowerManager().powerDamage((Player) event.getDamager(), (LivingEntity) event.getEntity(), moreItemsItem);
                            moreItems.getAttributeManager().damage((Player) event.getDamager(), (LivingEntity) event.getEntity(), moreItemsItem, event);

                        }

                    }

                }

            }

        }

        //Entity vs Player
        if (event.getEntity() instanceof Player) {

            if (((Player) event.getEntity()).getItemInHand() != null) {

                ItemStack item = ((Player) event.getEntity()).getItemInHand();

                MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(item);

                if (moreItemsItem != null) {

                    if (event.getDamager() instanceof LivingEntity) {

                        // If the plugin forbids PvP for the victim, the whole handler ends here.
                        // The victim's armor then gets no wear, effects or damage cut either.
                        if (!moreItems.canPVP(((Player) event.getEntity()))) return;

                        // A refusal here gives no held or armor effects, and the damage still lands.
                        if ((moreItems.getConfig().getBoolean("itemsRequirePermission") && !event.getEntity().hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.requiresPermission() && !event.getEntity().hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.doesNotHaveLevel((Player) event.getEntity()))) {
                            event.getEntity().sendMessage(ChatColor.RED + "You do not have permission to use that item!");

                            return;
                        }

                        moreItems.getPowerManager().powerDamaged((Player) event.getEntity(), (LivingEntity) event.getDamager(), moreItemsItem);
                        moreItems.getAttributeManager().damaged((Player) event.getEntity(), (LivingEntity) event.getDamager(), moreItemsItem, event);

                    }

                }

            }

            // This part runs for every hit on a player, whatever the player holds. Its effects
            // need a living damager, so hits from projectiles, which are not living entities, get
            // no armor effects or cut.
            Player player = (Player) event.getEntity();

            // Sum of armor percentages over the custom armor pieces.
            int total = 0;

            for (ItemStack armor : player.getInventory().getArmorContents()) {

                if (armor != null) {

                    MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(armor);

                    if (moreItemsItem != null) {

                        if (event.getDamager() instanceof LivingEntity) {

                            MoreItemsItemMeta meta = MoreItemsItemMeta.getItemMeta(armor);

                            if (meta != null) {

                                // Each custom armor piece loses one point per hit from a living
                                // damager.
                                int dur = meta.getDurability(armor);

                                dur = dur - 1;

                                meta.setDurability(armor, dur);



                                if (dur <= 0) {

                                    player.getInventory().remove(armor);

                                    player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0F, 1.0F);

                                }

                            }

                            // -1 marks a piece with no armor value. Any other value is added as it
                            // is.
                            if (moreItemsItem.getArmor() != -1) {

                                total += moreItemsItem.getArmor();

                            }

                            moreItems.getPowerManager().powerDamaged((Player) event.getEntity(), (LivingEntity) event.getDamager(), moreItemsItem);
                            moreItems.getAttributeManager().damaged((Player) event.getEntity(), (LivingEntity) event.getDamager(), moreItemsItem, event);

                        }

                    }

                }

            }

            // total is a percentage cut. With total 25, damage 8 becomes 8 - 8 × 0.25 = 6, and
            // above 100 the damage stays at 0.
            if (total != 0) {

                double damage = event.getDamage();

                // The float cast keeps the division from truncating. With integer division, 25 /
                // 100 would be 0 and give no cut.
                double newDamage = damage - (damage * ((float) total / 100));

                event.setDamage(Math.max(0, newDamage));

            }

        }

    }

}
