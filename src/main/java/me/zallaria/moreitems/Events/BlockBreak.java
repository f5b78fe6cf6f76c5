/*
 * Applies custom items to block breaking and rolls extra drops from broken blocks. On each break,
 * a custom item in the hand is checked against permission, level and the plugin's break rule,
 * loses one durability point and fires its break power. Each custom armor piece is then checked
 * and fires its break power in the same way. A failed check cancels the break and ends the
 * handler, so no drops are rolled. Last, every item in the block-drop list is tested against the
 * broken block's type. A second handler resets vanilla durability loss on items marked as
 * infinite.
 */
package me.zallaria.moreitems.Events;

import java.util.Random;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsItemMeta;
import me.zallaria.moreitems.Item.MoreItemsMaterial;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;

public class BlockBreak implements Listener {

    private MoreItems moreItems;
    /**
     * One generator is shared by every drop roll of this listener.
     */
    Random rand;

    public BlockBreak(MoreItems moreItems) {
        this.moreItems = moreItems;

        rand = new Random();
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();

        if (player.getItemInHand() != null) {
            MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(player.getItemInHand());

            if (moreItemsItem != null) {

                // Use is refused when the config makes every item need permission, or this item
                // does, and the player lacks MoreItems.<name>. It is also refused when the item's
                // level test fails or the plugin forbids this player to break blocks.
                if ((moreItems.getConfig().getBoolean("itemsRequirePermission") && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.requiresPermission() && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.doesNotHaveLevel(player)) || !moreItems.canBreakBlocks(player)) {

                    player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");

                    event.setCancelled(true);
                    return;

                }

                MoreItemsItemMeta meta = MoreItemsItemMeta.getItemMeta(player.getItemInHand());


                if (meta != null) {

                    // This is the plugin's own durability value, read and written through
                    // MoreItemsItemMeta. Items for which getItemMeta returns null skip wear
                    // entirely.
                    int dur = meta.getDurability(player.getItemInHand());

                    dur = dur - 1;

                    meta.setDurability(player.getItemInHand(), dur);

                    if (dur <= 0) {

                        // At 0 or below the held stack is removed. The block still breaks, and the
                        // power below still fires for this break.
                        player.getInventory().remove(player.getItemInHand());

                        player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0F, 1.0F);

                    }

                }


                moreItems.getPowerManager().powerBlockBreak(player, moreItemsItem, event.getBlock());

            }
        }

        // Armor is checked even when the held item is ordinary. A failing piece cancels the break
        // after the held item and any earlier pieces have already fired their powers.
        for (ItemStack armor : player.getInventory().getArmorContents()) {

            if (armor != null) {

                MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(armor);

                if (moreItemsItem != null) {

                    if ((moreItems.getConfig().getBoolean("itemsRequirePermission") && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.requiresPermission() && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.doesNotHaveLevel(player)) || !moreItems.canBreakBlocks(player)) {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");

                        event.setCancelled(true);
                        return;
                    }

                    moreItems.getPowerManager().powerBlockBreak(player, moreItemsItem, event.getBlock());

                }

            }

        }

        if (moreItems.getItemManager().getBlockDropsList().isEmpty()) {
            return;
        }

        // Drops are rolled only when no check above cancelled the break. Each item may list
        // several entries, and each entry rolls on its own.
        for (MoreItemsItem moreItemsItem : moreItems.getItemManager().getBlockDropsList()) {

            for (String drop : moreItemsItem.getBlockDrops()) {

                // Entries read MATERIAL-chance. An entry with a missing part or a value that fails
                // to parse throws and is skipped.
                String[] tokenizedDrops = drop.split("-");

                MoreItemsMaterial material;
                int chance;

                try {
                    material = MoreItemsMaterial.toMoreItemsMaterial(tokenizedDrops[0]);
                    chance = Integer.parseInt(tokenizedDrops[1]);

                } catch (Exception e) {
                    continue;
                }

                // Only the block's type is compared with the entry's material; block data plays no
                // part in the match.
                if (event.getBlock().getType() == material.getMaterial()) {

                    // The roll runs from 1 to 100. A chance of 10 passes on rolls 91 to 100,
                    // ten rolls in a hundred.
                    int number = rand.nextInt(100) + 1;

                    if (number > 100 - chance) {
                        // The drop spawns half a block above the block's location and comes on top
                        // of its normal drops. Two matching entries on one item can drop two
                        // copies.
                        event.getBlock().getWorld().dropItem(event.getBlock().getLocation().add(0, 0.5, 0), moreItemsItem.getItem());

                    }
                }
            }
        }
    }

    @EventHandler
    public void onItemDamage(PlayerItemDamageEvent event) {
        MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(event.getItem());

        if (moreItemsItem != null) {

            // For items marked as infinite, the vanilla damage value is set back to 0 when the
            // server version string lacks "Spigot". The event is not cancelled, and a message is
            // broadcast to all players each time.
            if (moreItemsItem.hasInfiniteDurability()) {
                if (!Bukkit.getVersion().contains("Spigot")) {
                    Bukkit.broadcastMessage("Infi dur!");
                    event.getItem().setDurability((short) 0);
                }
            }
        }
    }
}
