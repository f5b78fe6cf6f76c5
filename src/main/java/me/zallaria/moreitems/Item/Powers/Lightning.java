/*
 * Strikes lightning at a spot chosen by the event. Damage and damaged events strike the entity
 * passed in, killed strikes at the player, and arrow land strikes where the projectile landed.
 * Click and sneak strike the entity the player targets within a range of 50. The only argument is
 * an optional cooldown, and the power always stores one empty string, so its array has one
 * element. Every path checks hasCooldown with index 1 before striking.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * This strikes lightning on the target entity,
 * on the spot where a projectile has landed or where the player is
 */
public class Lightning extends Power {

    public Lightning() {
        // A single label is passed, because the cooldown is the only argument.
        super("Cooldown");
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem moreItemsItem, EventType eventType, String[] args) {
        if(args.length == 0) {
            // With no arguments an empty string is stored and there is no cooldown. The array
            // still has one entry, matching the index 1 used in the cooldown checks.
            moreItemsItem.addPower(this, eventType, "");
            moreItemsItem.update();
            sender.sendMessage(ChatColor.GREEN + "Added lightning to item!");
            return;
        }
        int cooldown;
        try {
            // A non-numeric cooldown stops before anything is stored. Any arguments after the
            // first are ignored.
            cooldown = Integer.parseInt(args[0]);
        }catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        // The cooldown goes to addPower as an int, next to the same empty string.
        moreItemsItem.addPower(this, eventType, cooldown, "");
        moreItemsItem.update();
        sender.sendMessage(ChatColor.GREEN + "Added lightning with cooldown of " + cooldown + " to item!");
    }

    @Override
    public void powerEffectDamage(Player player, LivingEntity livingEntity, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        if(hasCooldown(player, moreItemsItem, this, powerArray.getArray(), 1)) return;
        // Lightning strikes at the location of the entity the event passes in.
        livingEntity.getWorld().strikeLightning(livingEntity.getLocation());
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        lightning(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectDamaged(Player player, LivingEntity livingEntity, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        if(hasCooldown(player, moreItemsItem, this, powerArray.getArray(), 1)) return;
        livingEntity.getWorld().strikeLightning(livingEntity.getLocation());
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        lightning(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectKilled(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        if(hasCooldown(player, moreItemsItem, this, powerArray.getArray(), 1)) return;
        // On killed, lightning strikes at the player's own location.
        player.getWorld().strikeLightning(player.getLocation());
    }

    @Override
    public void powerEffectArrowLand(Player player, MoreItemsItem moreItemsItem, Location location,  PowerArray powerArray) {
        if(hasCooldown(player, moreItemsItem, this, powerArray.getArray(), 1)) return;
        // The world is taken from the landing location itself.
        location.getWorld().strikeLightning(location);
    }

    /**
     * Strikes lightning on the entity the player is targeting
     * @param player - The player
     * @param item - The MoreItemsItem
     * @param powerArray - The PowerArray
     */
    public void lightning(Player player, MoreItemsItem item, PowerArray powerArray) {
        if(hasCooldown(player, item, this, powerArray.getArray(), 1)) return;
        // The lookup is given a range of 50. A null result means there is no target, and nothing
        // strikes.
        LivingEntity livingEntity = Utils.getTargetEntity(player, 50);
        if(livingEntity == null) return;
        livingEntity.getWorld().strikeLightning(livingEntity.getLocation());
    }

    @Override
    public String getDescription(PowerArray powerArray) {
        // The description has no placeholders, so the stored cooldown does not change it.
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("lightning");
    }

    @Override
    public String getName() {
        return "lightning";
    }
}
