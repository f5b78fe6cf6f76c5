/*
 * Launches a small or big fireball from one block above the player, along the player's look
 * direction. The command needs a velocity and a type, with an optional cooldown. It stores the
 * strings in the order velocity, then type, and passes the cooldown separately. fireFireball reads
 * both strings back, checks the cooldown with index 2, spawns the matching entity type, records
 * the player as shooter and scales the look direction. Only consume, sneak and click events
 * trigger it.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * This lets you shoot fireballs
 */
public class Fireball extends Power {
    public Fireball() {
        // The three labels follow the order in which onCommand reads the arguments.
        super("Velocity", "small/big", "cooldown");
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem moreItemsItem, EventType eventType, String[] args) {
        if(args.length == 0) {
            displayUsage(sender);
            return;
        }
        int velocity;
        try{ velocity = Integer.parseInt(args[0]); } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }
        // A velocity alone is not enough because the type is required, so the usage is shown.
        if(args.length == 1) {
            displayUsage(sender);
            return;
        }
        String type = args[1];
        // The type is checked ignoring case and stored as typed, for example "BIG". fireFireball
        // also compares ignoring case, so any casing works.
        if(!type.equalsIgnoreCase("small") && !type.equalsIgnoreCase("big")) {
            sender.sendMessage(ChatColor.RED + "You can only fire a small or a big fireball!");
            return;
        }
        // Exactly two arguments add the power without a cooldown.
        if(args.length == 2) {
            moreItemsItem.addPower(this, eventType, velocity + "", type);
            moreItemsItem.update();
            sender.sendMessage(ChatColor.GREEN + "Added " + type + " fireball to " + moreItemsItem.getName() + ChatColor.GREEN + " with a velocity of " + velocity);
            return;
        }
        int cooldown;
        try{ cooldown = Integer.parseInt(args[2]); } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }
        // The cooldown goes to addPower as a separate int, leaving the array as [velocity, type].
        moreItemsItem.addPower(this, eventType, cooldown, velocity + "", type);
        moreItemsItem.update();
        sender.sendMessage(ChatColor.GREEN + "Added " + type + " fireball to " + moreItemsItem.getName() + ChatColor.GREEN + " with a velocity of " + velocity + " and a cooldown of " + cooldown);
    }

    @Override
    public String getName() {
        return "fireball";
    }

    @Override
    public String getDescription(PowerArray powerArray) {
        // Only the type at index 1 is put into the description, in place of %type%. The velocity
        // is not shown.
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("fireball").replaceAll("%type%", powerArray.getArray()[1]);
    }

    @Override
    public void powerEffectConsume(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        fireFireball(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        fireFireball(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        fireFireball(player, moreItemsItem, powerArray);
    }

    /**
     * Fires the fireball (small or big)
     * @param player - The player
     * @param item - The MoreItemsItem
     * @param powerArray - The PowerArray
     */
    public void fireFireball(Player player, MoreItemsItem item, PowerArray powerArray) {
        // Index 2 is passed because two strings are stored, compared with 1 in the single-argument
        // powers.
        if(hasCooldown(player, item, this, powerArray.getArray(), 2)) return;
        String type = powerArray.getArray()[1];
        org.bukkit.entity.Fireball fireball;

        // The spawn point is raised one block above the player's feet. "big" spawns a FIREBALL and
        // "small" spawns a SMALL_FIREBALL.
        if(type.equalsIgnoreCase("big")) fireball = (org.bukkit.entity.Fireball) player.getWorld().spawnEntity(player.getLocation().add(0,1,0), EntityType.FIREBALL);
        else if(type.equalsIgnoreCase("small")) fireball = (org.bukkit.entity.Fireball) player.getWorld().spawnEntity(player.getLocation().add(0,1,0), EntityType.SMALL_FIREBALL);
        else return;

        // Setting the player as shooter ties the fireball to the player who launched it.
        fireball.setShooter(player);
        // The stored velocity is divided by 5 and multiplies the unit look direction. A velocity
        // of 10 gives a speed of 2, and 7 gives 1.4.
        fireball.setVelocity(player.getLocation().getDirection().multiply(Utils.getInt(powerArray.getArray()[0]) / 5.0));
    }
}
