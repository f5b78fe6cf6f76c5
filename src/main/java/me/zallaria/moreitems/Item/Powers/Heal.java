/*
 * Raises the player's health by a stored amount, capped at the player's maximum health, whenever a
 * supported event fires. The command requires the amount and accepts an optional cooldown, and
 * only the amount is stored in the string array. Every event override calls heal on the player who
 * triggered it, whatever other entity the event carries. heal checks the cooldown with index 1 and
 * then sets the clamped health.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * This Heals the player by a certain amount
 */
public class Heal extends Power {

    public Heal() {
        // The labels follow argument order: amount first, then cooldown.
        super("Amount", "Cooldown");
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem moreItemsItem, EventType eventType, String[] args) {
        if(args.length == 0) {
            displayUsage(sender);
            return;
        }

        int amount;
        // The amount must parse as an int before anything is stored.
        try{ amount = Integer.parseInt(args[0]); } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }
        // Exactly one argument adds the heal without a cooldown.
        if(args.length == 1) {
            moreItemsItem.addPower(this, eventType, amount + "");
            moreItemsItem.update();
            sender.sendMessage(ChatColor.GREEN + "Added heal to " + moreItemsItem.getName() + ChatColor.GREEN + " with an amount of " + amount);
            return;
        }

        int cooldown;
        try {
            // Any third or later argument is ignored.
            cooldown = Integer.parseInt(args[1]);
        }catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        // The cooldown goes to addPower as a separate int, so the array holds only the amount.
        moreItemsItem.addPower(this, eventType, cooldown, amount + "");
        moreItemsItem.update();
        sender.sendMessage(ChatColor.GREEN + "Added heal to " + moreItemsItem.getName() + ChatColor.GREEN + " with an amount of " + amount + " and a cooldown of " + cooldown);
    }

    @Override
    public void powerEffectDamage(Player player, LivingEntity livingEntity, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        // The other entity is ignored. The triggering player is healed even when being damaged.
        heal(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        heal(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectDamaged(Player player, LivingEntity livingEntity, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        heal(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectHold(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        heal(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        heal(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectBlockBreak(Player player, MoreItemsItem moreItemsItem, Block block,  PowerArray powerArray) {
        heal(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectConsume(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        heal(player, moreItemsItem, powerArray);
    }

    /**
     * Heals the player by a certain amount
     * @param player - The player
     * @param item - The MoreItemsItem
     * @param powerArray - The PowerArray
     */
    public void heal(Player player, MoreItemsItem item, PowerArray powerArray) {
        if(hasCooldown(player, item, this, powerArray.getArray(), 1)) return;
        // The integer amount is added to the current health. For example, health 15 plus amount 10
        // gives 25.
        double heal = player.getHealth() + Utils.getInt(powerArray.getArray()[0]);
        // Bukkit rejects health above the maximum, so the sum is clamped first. With a maximum of
        // 20, the 25 above becomes 20.
        if(heal > player.getMaxHealth()) heal = player.getMaxHealth();
        player.setHealth(heal);
    }

    @Override
    public String getDescription(PowerArray powerArray) {
        // The stored amount replaces %amount% in the description.
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("heal").replaceAll("%amount%", powerArray.getArray()[0]);
    }

    @Override
    public String getName() {
        return "heal";
    }
}
