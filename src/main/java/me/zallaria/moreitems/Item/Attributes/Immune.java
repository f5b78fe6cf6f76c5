/*
 * Makes an item cancel entity-on-entity damage of one configured cause for its player. The admin
 * command checks the cause name against DamageCause and stores it as the item's attribute
 * argument. getDescription turns that argument into lowercase description text, and
 * attributeDamaged converts it back to the enum and compares it with each damage event's cause.
 */
package me.zallaria.moreitems.Item.Attributes;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class Immune extends Attribute implements AttributeDamaged {

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem item, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("Please specify the damage cause!");
            return;
        }

        try {
            // Upper-casing lets "fall" match FALL; an unknown name makes valueOf throw
            // IllegalArgumentException, which is answered with the full list of causes.
            EntityDamageEvent.DamageCause dc = EntityDamageEvent.DamageCause.valueOf(args[0].toUpperCase());

            // Stored with '_' as ' ', so the stored attribute's '_' split leaves the cause whole.
            item.addAttribute(this, dc.toString().toUpperCase().replace('_', ' '));
            item.update();

            sender.sendMessage(ChatColor.GREEN + "Successfully added immune to " + dc + " to item " + item.getName());
        } catch (IllegalArgumentException ex) {
            sender.sendMessage(ChatColor.RED + "Such a damage cause does not exist! Available Damage Causes:");
            sender.sendMessage(ChatColor.DARK_GRAY + StringUtils.join(EntityDamageEvent.DamageCause.values(), ChatColor.RED + ", " + ChatColor.DARK_GRAY));
        }
    }

    @Override
    public String getDescription(AttributeArray args) {
        // With ENTITY_ATTACK stored as "ENTITY ATTACK", the %immune% placeholder becomes "entity
        // attack".
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("immune")
                .replaceAll("%immune%", args.getArray()[0].toLowerCase());
    }

    @Override
    public void attributeDamaged(Player damaged, LivingEntity damager, MoreItemsItem item, EntityDamageByEntityEvent event, AttributeArray inputs) {
        // Restores the underscores replaced on storage, so "ENTITY ATTACK" becomes ENTITY_ATTACK
        // again before the comparison.
        if (event.getCause() == EntityDamageEvent.DamageCause.valueOf(inputs.getArray()[0].replace(' ', '_'))) {
            event.setCancelled(true);
        }
    }

}
