/*
 * Limits and extends an item's melee reach using one integer range stored as its attribute
 * argument. When the holder hits an entity from farther than the range, the hit is cancelled. When
 * the holder left-clicks air, the entity that Utils.getTargetEntity finds within the range takes
 * random damage between the item's minimum and maximum. The admin command parses and stores that
 * range.
 */
package me.zallaria.moreitems.Item.Attributes;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Range extends Attribute implements AttributeDamage, AttributeInteract {

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem item, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("Please specify the range!");
            return;
        }

        int range;

        try {
            range = Integer.parseInt(args[0]);
        } catch(NumberFormatException ex) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        // Stored as a string; both event handlers read it back with Utils.getInt.
        item.addAttribute(this, range + "");
        item.update();

        sender.sendMessage(ChatColor.GREEN + "Successfully added range to " + item.getName() + ChatColor.GREEN + " with a range of " + range);
    }

    @Override
    public String getDescription(AttributeArray args) {
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("range")
                .replaceAll("%range%", args.getArray()[0]);
    }

    @Override
    public void attributeDamage(Player damager, LivingEntity damaged, MoreItemsItem item, EntityDamageByEntityEvent event, AttributeArray inputs) {
        // Strict comparison: with range 3, a hit from 3.0 blocks passes and one from 4.5 blocks is
        // cancelled.
        if (damaged.getLocation().distance(damager.getLocation()) > Utils.getInt(inputs.getArray()[0])) {
            event.setCancelled(true);
        }
    }

    @Override
    public void attributeInteract(Player p, MoreItemsItem item, PlayerInteractEvent event, AttributeArray inputs) {
        // Only clicks into empty air reach farther; clicks on blocks and every right-click return
        // here.
        if (event.getAction() != Action.LEFT_CLICK_AIR) {
            return;
        }

        LivingEntity entity = Utils.getTargetEntity(p, Utils.getInt(inputs.getArray()[0]));

        // When Utils.getTargetEntity finds nothing within the range, the click does nothing.
        if (entity == null) {
            return;
        }

        entity.damage(Utils.randInt(item.getMinDamage(), item.getMaxDamage()));
    }

}
