/*
 * Handles the adddrops subcommand, which gives an entity type a chance to drop a custom item. With
 * no arguments it prints the syntax and every EntityType name, and "list" prints just the names.
 * Otherwise it checks the item identifier, entity type and chance in that order, and the first
 * problem ends the command with a message. On success the rule goes on the item, and the item is
 * put once into the item manager's drop list.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;

public class AddDrops extends MoreItemsCommand {

    public AddDrops() {
        super("Make entities drop an item!", "<Name Identifier of Item> <Entity> <Chance>", "adddrops");
    }

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.DARK_RED + "Wrong syntax. Correct syntax: /mi adddrops <Name Identifier of Item> <Entity> <Chance>");
            sender.sendMessage(ChatColor.BLUE + "Available entities:");
            for (EntityType entry : EntityType.values()) {
                sender.sendMessage(ChatColor.BLUE + entry.toString());
            }

            return;
        }
        // Tested before the item lookup, so "list" in any case always lists entities and can never
        // be used as an item identifier here.
        if (args[0].equalsIgnoreCase("list")) {
            sender.sendMessage(ChatColor.BLUE + "Available entities:");
            for (EntityType entry : EntityType.values()) {
                sender.sendMessage(ChatColor.BLUE + entry.toString());
            }

            return;
        }
        MoreItemsItem item = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
        if (item == null) {
            sender.sendMessage(ChatColor.RED + "Such an item does not exist!");
            return;
        }

        if (args.length == 1) {
            sender.sendMessage(ChatColor.RED + "Please specify the entity!");
            return;
        }
        EntityType entity;
        try {
            // Upper-casing lets "zombie" match ZOMBIE; valueOf throws for a name that is not an
            // enum constant, and that is what gets reported.
            entity = EntityType.valueOf(args[1].toUpperCase());
        } catch (IllegalArgumentException e) {
            sender.sendMessage(ChatColor.RED + "Such an Entity does not exist!");
            return;
        }


        if (args.length == 2) {
            sender.sendMessage(ChatColor.RED + "Please specify the chance!");
            return;
        }
        int chance = 0;
        try {
            chance = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
            return;
        }
        item.addDrops(entity, chance);
        // The item stands in the drop list once, however many rules it has.
        if (!MoreItems.getMoreItems().getItemManager().getDropList().contains(item))
            MoreItems.getMoreItems().getItemManager().getDropList().add(item);
        sender.sendMessage(ChatColor.GREEN + "Made the item drop from " + args[1] + " with a " + chance + "% chance");

    }
}
