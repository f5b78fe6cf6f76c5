/*
 * Lets an item shoot an arrow from its holder on click, on being damaged, on sneaking or on
 * consuming. The command stores a velocity, and optionally a cooldown, as the power's arguments.
 * Every trigger goes through fireArrow, which checks the cooldown through hasCooldown. It then
 * spawns an arrow along the player's view direction with the player as shooter.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Arrow extends Power {

    private MoreItems moreItems;

    public Arrow(MoreItems moreItems) {
        super("Velocity", "Cooldown");

        this.moreItems = moreItems;
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem item, EventType eventType, String[] args) {
        if (args.length == 0) {
            displayUsage(sender);
            return;
        }

        int velocity;

        try {
            velocity = Integer.parseInt(args[0]);
        } catch(NumberFormatException ex) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        // A lone velocity adds the power with no cooldown; a second argument is parsed as the
        // cooldown and passed to the overload that takes it.
        if (args.length == 1) {
            item.addPower(this, eventType, velocity + "");

            sender.sendMessage(ChatColor.GREEN + "Added arrow power with " + velocity + " velocity to item!");

            item.update();
            return;
        }

        int cooldown;

        try {
            cooldown = Integer.parseInt(args[1]);
        } catch(NumberFormatException ex) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        // The velocity stays the first stored argument either way, since fireArrow reads it from
        // index 0.
        item.addPower(this, eventType, cooldown, velocity + "");

        sender.sendMessage(ChatColor.GREEN + "Added arrow power with " + velocity + " velocity and " + cooldown + " cooldown to item!");

        item.update();
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem item, PowerArray powerInput) {
        fireArrow(player, item, powerInput);
    }

    @Override
    public void powerEffectDamaged(Player player, LivingEntity damager, MoreItemsItem item, PowerArray powerInput) {
        fireArrow(player, item, powerInput);
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem item, PowerArray powerInput) {
        fireArrow(player, item, powerInput);
    }

    @Override
    public void powerEffectConsume(Player player, MoreItemsItem item, PowerArray powerInput) {
        fireArrow(player, item, powerInput);
    }

    public void fireArrow(final Player player, MoreItemsItem item, PowerArray powerInput) {
        if (hasCooldown(player, item, this, powerInput.getArray(), 1)) {
            return;
        }

        // Spawned one block above the feet, heading where the player looks, with speed velocity /
        // 5 and spread 1.0; velocity 10 gives speed 2.0.
        org.bukkit.entity.Arrow arrow = player.getWorld().spawnArrow(player.getLocation().add(0, 1, 0), player.getLocation().getDirection(), Utils.getInt(powerInput.getArray()[0]) / 5f, 1.0f);
        // Makes the player the arrow's shooter rather than leaving it without an owner.
        arrow.setShooter(player);
    }

    @Override
    public String getDescription(PowerArray args) {
        // Static text; the velocity is not inserted.
        return moreItems.getLanguageManager().getExactDescription("arrow");
    }

    @Override
    public String getName() {
        return "arrow";
    }
}
