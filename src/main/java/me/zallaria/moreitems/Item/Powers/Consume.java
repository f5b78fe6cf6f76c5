/*
 * Removes items from the holder's inventory whenever an item's trigger fires: damaging, clicking,
 * being damaged, holding, sneaking, block breaking, arrow landing or killing. The command stores
 * either an empty argument or a material name and an amount. consume picks between two effects:
 * removing the configured material and amount from the inventory, or reducing the held stack by
 * one.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Consume extends Power {

    public Consume() {
        super("Material", "Amount");
    }

    @Override
    public void onCommand(CommandSender sender, MoreItemsItem item, EventType eventType, String[] args) {
        if (args.length == 0) {
            // With no arguments, a single empty argument is stored instead of a material and an
            // amount.
            item.addPower(this, eventType, "");

            item.update();

            sender.sendMessage(ChatColor.GREEN + "Added consume to " + item.getName() + ChatColor.GREEN + ". It will consume the item in hand.");
            return;
        }

        // Upper-cased so "diamond" finds DIAMOND; getMaterial returns null for unknown names.
        Material material = Material.getMaterial(args[0].toUpperCase());

        if (material == null) {
            sender.sendMessage(ChatColor.RED + "Such a material does not exist!");
            return;
        }

        // A material without an amount is rejected with the usage text rather than stored.
        if (args.length == 1) {
            displayUsage(sender);
            return;
        }

        int amount;

        try {
            amount = Integer.parseInt(args[1]);
        } catch(NumberFormatException ex) {
            sender.sendMessage(ChatColor.RED + "That is not a number!");
            return;
        }

        // Stored as the material's enum name and then the amount, the order in which consume reads
        // them.
        item.addPower(this, eventType, material.toString(), amount + "");

        item.update();

        sender.sendMessage(ChatColor.GREEN + "Added consume to " + item.getName() + ChatColor.GREEN + " (" + material.toString() + ") x" + amount);
    }

    @Override
    public void powerEffectDamage(Player damager, LivingEntity damaged, MoreItemsItem item, PowerArray input) {
        consume(damager, input);
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem item, PowerArray input) {
        consume(player, input);
    }

    @Override
    public void powerEffectDamaged(Player player, LivingEntity damager, MoreItemsItem item, PowerArray input) {
        consume(player, input);
    }

    @Override
    public void powerEffectHold(Player player, MoreItemsItem item, PowerArray input) {
        consume(player, input);
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem item, PowerArray powerInput) {
        consume(player, powerInput);
    }

    @Override
    public void powerEffectBlockBreak(Player player, MoreItemsItem item, Block block, PowerArray powerInput) {
        consume(player, powerInput);
    }

    @Override
    public void powerEffectArrowLand(Player player, MoreItemsItem item, Location location, PowerArray powerInput) {
        consume(player, powerInput);
    }

    @Override
    public void powerEffectKilled(Player player, MoreItemsItem item, PowerArray powerInput) {
        consume(player, powerInput);
    }

    public void consume(Player player, PowerArray powerInput) {
        // Takes the material branch when inBounds accepts index 1 of the stored arguments or the
        // hand is null; otherwise the held stack is used up.
        if (inBounds(powerInput.getArray(), 1) || player.getItemInHand() == null) {
            Material material = Material.getMaterial(powerInput.getArray()[0]);

            if (material == null) {
                player.sendMessage(ChatColor.RED + "Such a material does not exist!");
                return;
            }

            // For example, DIAMOND and 3 build a stack of 3 diamonds, and removeItem takes that
            // many matching items from the inventory.
            int amount = Utils.getInt(powerInput.getArray()[1]);

            ItemStack itemStack = new ItemStack(material, amount);

            player.getInventory().removeItem(itemStack);
            player.updateInventory();
        } else {
            // A single held item is replaced by air so the hand empties; larger stacks lose one,
            // so 5 becomes 4.
            if (player.getItemInHand().getAmount() == 1) {
                player.setItemInHand(new ItemStack(Material.AIR));
            } else {
                player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
            }

            player.updateInventory();
        }
    }

    @Override
    public String getDescription(PowerArray powerInput) {
        // Two or more arguments fill %material% and %amount% in the language text; otherwise a
        // fixed English line is returned with %event% still in it.
        if (powerInput.getArray().length > 1) {
            return MoreItems.getMoreItems().getLanguageManager().getExactDescription("consume")
                    .replaceAll("%material%", powerInput.getArray()[0])
                    .replaceAll("%amount%", powerInput.getArray()[1]);
        }

        return "Consumes item in hand when %event%";
    }

    @Override
    public String getName() {
        return "consume";
    }
}
