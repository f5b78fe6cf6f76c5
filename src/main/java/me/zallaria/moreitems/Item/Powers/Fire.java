/*
 * Sets living entities on fire for a tick count stored as the power's first string argument. The
 * command takes a duration and an optional cooldown, and only the duration goes into the string
 * array, so index 0 holds the duration either way. Damage and damaged events ignite the entity the
 * event passes in. Click, hold and sneak ignite whatever Targeter reports for the player, and
 * consume ignites the player. Both fire methods check hasCooldown before any effect.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Targeter;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * This power makes the hit entity catch on fire
 */
public class Fire extends Power {
    public Fire() {
        // The labels follow argument order: duration first, then cooldown.
        super("Duration", "Cooldown");
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem moreItemsItem, EventType eventType, String[] args) {
        if(args.length == 0) {
            displayUsage(sender);
            return;
        }

        int duration;
        // The duration is parsed first, and a failure stops before anything is stored.
        try { duration = Integer.parseInt(args[0]); } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }
        // Exactly one argument adds the power without a cooldown. For example, an argument of 100
        // ignites for 100 ticks.
        if(args.length == 1) {
            moreItemsItem.addPower(this, eventType, duration + "");
            moreItemsItem.update();
            sender.sendMessage(ChatColor.GREEN + "Added fire to " + moreItemsItem.getName() + ChatColor.GREEN + " for " + duration + " ticks");
            return;
        }

        int cooldown;
        // Any third or later argument is ignored.
        try { cooldown = Integer.parseInt(args[1]); } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        // The cooldown goes to addPower as a separate int. The array still holds only the duration
        // string.
        moreItemsItem.addPower(this, eventType, cooldown, duration + "");
        moreItemsItem.update();
        sender.sendMessage(ChatColor.GREEN + "Added fire to " + moreItemsItem.getName() + ChatColor.GREEN + " for " + duration + " ticks with a cooldown of " + cooldown);
    }

    @Override
    public void powerEffectDamage(Player player, LivingEntity livingEntity, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        // The entity passed in by the event is ignited, rather than a looked-up target.
        fire(player, livingEntity, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        fire(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectDamaged(Player player, LivingEntity livingEntity, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        fire(player, livingEntity, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectHold(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        fire(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        fire(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectConsume(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        // The player is passed as both user and target, so consuming the item sets the player on
        // fire.
        fire(player, player, moreItemsItem, powerArray);
    }

    /**
     * Sets the entity the player is targeting on fire, if there is one
     * @param player - The player
     * @param item - The MoreItemsItem
     * @param powerArray - The PowerArray
     */
    public void fire(Player player, MoreItemsItem item, PowerArray powerArray) {
        // The cooldown is checked before the target lookup.
        if(hasCooldown(player, item, this, powerArray.getArray(), 1)) return;
        // An entity is ignited only when Targeter finds one. The lookup is repeated for the
        // ignition call.
        if(Targeter.getTargetEntity(player) != null)
            Targeter.getTargetEntity(player).setFireTicks(Utils.getInt(powerArray.getArray()[0]));
    }

    /**
     * Fires the target livingentity
     * @param player - The player
     * @param livingEntity - The LivingEntity
     * @param item - The MoreItemsItem
     * @param powerArray - The PowerArray
     */
    public void fire(Player player, LivingEntity livingEntity, MoreItemsItem item, PowerArray powerArray) {
        if(hasCooldown(player, item, this, powerArray.getArray(), 1)) return;
        // The stored duration is in ticks. For example, "100" burns for 100 ticks, which is 5
        // seconds at Minecraft's 20 ticks per second.
        livingEntity.setFireTicks(Utils.getInt(powerArray.getArray()[0]));
    }

    @Override
    public String getDescription(PowerArray powerArray) {
        // Only the duration appears in the description, in place of %duration%. The cooldown is
        // not shown.
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("fire").replaceAll("%duration%", powerArray.getArray()[0]);
    }

    @Override
    public String getName() {
        return "fire";
    }
}
