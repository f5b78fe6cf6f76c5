/*
 * Subtracts a fixed amount from the held custom item's stored durability each time a supported
 * event fires, and when the value reaches zero or below it removes the stack and plays the
 * item-break sound. The command parses one integer and stores it as the power's only string
 * argument. takeDur reads it back from index 0 of the PowerArray. No cooldown is ever checked, so
 * every trigger costs durability.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsItemMeta;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * This power simply reduces an amount from the items durability.
 * Works only with items that have durability enabled.
 */
public class DurabilityCost extends Power {
    public DurabilityCost() {
        super("Amount");
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem moreItemsItem, EventType eventType, String[] args) {
        // With no arguments the usage is shown and nothing is added to the item.
        if(args.length == 0) {
            displayUsage(sender);
            return;
        }
        int cost;
        // The cost is parsed before anything is stored, so non-numeric input leaves the item
        // unchanged. Negative numbers still parse, and takeDur then raises durability instead of
        // lowering it.
        try{
            cost = Integer.parseInt(args[0]);
        }catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        // The cost is kept as a string, for example "5", and read back with Utils.getInt in
        // takeDur. Any arguments after the first are ignored.
        moreItemsItem.addPower(this, eventType, cost + "");
        sender.sendMessage(ChatColor.GREEN + "Added durability cost power with " + cost + " cost to item!");
        moreItemsItem.update();
    }

    @Override
    public void powerEffectDamage(Player attacker, LivingEntity damaged, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        // Each event override forwards only the acting player. The target, block or location the
        // event carries is not used.
        takeDur(attacker, powerArray);
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        takeDur(player, powerArray);
    }

    @Override
    public void powerEffectDamaged(Player player, LivingEntity attacker, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        takeDur(player, powerArray);
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        takeDur(player, powerArray);
    }

    @Override
    public void powerEffectKilled(Player player, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        takeDur(player, powerArray);
    }

    @Override
    public void powerEffectBlockBreak(Player player, MoreItemsItem moreItemsItem, Block block, PowerArray powerArray) {
        takeDur(player, powerArray);
    }

    @Override
    public void powerEffectArrowLand(Player player, MoreItemsItem moreItemsItem, Location location, PowerArray powerArray) {
        takeDur(player, powerArray);
    }

    @Override
    public void powerEffectConsume(Player player, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        takeDur(player, powerArray);
    }

    /**
     * Takes durability for the power
     * @param player - The player
     * @param powerArray - The PowerArray
     */
    public void takeDur(Player player, PowerArray powerArray) {
        // Durability exists only for items that MoreItemsItemMeta recognises. For any other held
        // item getItemMeta returns null and the trigger does nothing.
        if(MoreItemsItemMeta.getItemMeta(player.getItemInHand()) != null) {
            int dur = MoreItemsItemMeta.getItemMeta(player.getItemInHand()).getDurability(player.getItemInHand());
            // For example, durability 10 with cost 3 becomes 7, and durability 2 with cost 3
            // becomes -1, which leads to removal below.
            dur -= Utils.getInt(powerArray.getArray()[0]);

            // The new value is written back before the zero check, so even a final negative value
            // is stored on the stack.
            MoreItemsItemMeta.getItemMeta(player.getItemInHand()).setDurability(player.getItemInHand(),dur);
            if(dur <= 0) {
                // The held stack is removed from the player's inventory, and the break sound plays
                // at the player's location with volume and pitch 1.
                player.getInventory().remove(player.getItemInHand());
                player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
            }
        }
    }

    @Override
    public String getDescription(PowerArray powerArray) {
        // The stored cost replaces %amount% in the language text found under the same key that
        // getName returns.
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("durabilitycost").replaceAll("%amount%", powerArray.getArray()[0]);
    }

    @Override
    public String getName() {
        return "durabilitycost";
    }
}
