/*
 * Runs a configured server command when an item's trigger fires: consuming, arrow landing, block
 * breaking, killing, sneaking, being damaged, clicking or damaging. The admin command reads an
 * optional leading cooldown and joins the remaining arguments into the command text, stored as the
 * power's first argument. issueCommand replaces %player% with the holder's name and checks the
 * cooldown via hasCooldown. It then dispatches the command from the console for non-op players, or
 * as the player for ops.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Command extends Power {

    public Command() {
        super("[cooldown]", "command");
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem item, EventType eventType, String[] args) {
        if (args.length == 0) {
            displayUsage(sender);
            return;
        }

        int cooldown = 0;

        try {
            // A first argument that is not a number starts the command: "say hi %player%" is
            // stored as that whole string with no cooldown.
            cooldown = Integer.parseInt(args[0]);
        } catch (NumberFormatException ex) {
            StringBuilder stringBuilder = new StringBuilder(args[0]);

            for (int i = 1; i < args.length; i++) {
                stringBuilder.append(' ').append(args[i]);
            }

            item.addPower(this, eventType, stringBuilder.toString());

            item.update();

            sender.sendMessage(ChatColor.GREEN + "/" + stringBuilder.toString() + " has been added to " + item.getName());
            return;
        }

        // A number with nothing after it leaves no command text, so usage is shown.
        if (args.length == 1) {
            displayUsage(sender);
            return;
        }

        // For example, "5 give %player% diamond" yields cooldown 5 and command "give %player%
        // diamond".
        StringBuilder stringBuilder = new StringBuilder(args[1]);

        for (int i = 2; i < args.length; i++) {
            stringBuilder.append(' ').append(args[i]);
        }

        // A cooldown of 0 stores the power the same way as the branch with no number.
        if (cooldown == 0) {
            item.addPower(this, eventType, stringBuilder.toString());

            item.update();

            sender.sendMessage(ChatColor.GREEN + "/" + stringBuilder.toString() + " has been added to " + item.getName());
        } else {
            item.addPower(this, eventType, cooldown, stringBuilder.toString());

            item.update();

            sender.sendMessage(ChatColor.GREEN + "/" + stringBuilder.toString() + " has been added with " + cooldown + " seconds in cooldown to " + item.getName());
        }

    }

    @Override
    public String getDescription(PowerArray args) {
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("command")
                .replaceAll("%command%", args.getArray()[0]);
    }

    @Override
    public void powerEffectConsume(Player player, MoreItemsItem item, PowerArray powerInput) {
        issueCommand(player, item, powerInput);
    }

    @Override
    public void powerEffectArrowLand(Player player, MoreItemsItem item, Location location, PowerArray powerInput) {
        issueCommand(player, item, powerInput);
    }

    @Override
    public void powerEffectBlockBreak(Player player, MoreItemsItem item, Block block, PowerArray powerInput) {
        issueCommand(player, item, powerInput);
    }

    @Override
    public void powerEffectKilled(Player player, MoreItemsItem item, PowerArray powerInput) {
        issueCommand(player, item, powerInput);
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem item, PowerArray powerInput) {
        issueCommand(player, item, powerInput);
    }

    @Override
    public void powerEffectDamaged(Player player, LivingEntity damager, MoreItemsItem item, PowerArray powerInput) {
        issueCommand(player, item, powerInput);
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem item, PowerArray powerInput) {
        issueCommand(player, item, powerInput);
    }

    @Override
    public void powerEffectDamage(Player player, LivingEntity target, MoreItemsItem item, PowerArray powerInput) {
        issueCommand(player, item, powerInput);
    }

    public void issueCommand(Player player, MoreItemsItem item, PowerArray powerInput) {
        // Every occurrence of %player% becomes the holder's name before the cooldown check and
        // dispatch.
        String command = powerInput.getArray()[0].replaceAll("%player%", player.getName());

        // Nothing runs while hasCooldown reports the power as cooling down for this player.
        if (!hasCooldown(player, item, this, powerInput.getArray(), 1)) {
            if (!player.isOp()) {
                // The console runs a non-op's command, so the configured command runs regardless of
                // permissions without making the player op
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
            } else {
                // Ops run it as themselves, so it executes under their own permissions with the
                // player as sender.
                player.performCommand(command);
            }
        }
    }

    @Override
    public String getName() {
        return "command";
    }
}
