/*
 * Handles the addblockdrops subcommand, which lets breaking a given block drop a custom item. It
 * checks the item identifier, the block material and the chance in that order, replying and
 * stopping at the first missing or invalid one. It then stores the rule on the item and makes sure
 * the item manager's block-drops list holds the item.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsMaterial;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class AddBlockDrops extends MoreItemsCommand {

    public AddBlockDrops() {
        super("Make blocks drop an item!", "<Name Identifier of Item> <Material> <Chance>", "addblockdrops");
    }

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.DARK_RED + "Wrong syntax. Correct syntax: /mi addblockdrops <Name Identifier of Item> <Material> <Chance>");
            return;
        }
        MoreItemsItem item = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
        if (item == null) {
            sender.sendMessage(ChatColor.RED + "Such an item does not exist!");
            return;
        }

        if (args.length == 1) {
            sender.sendMessage(ChatColor.RED + "Please specify the block!");
            return;
        }
        // The name is upper-cased first, so "stone" and "STONE" give the same material; isBlock
        // then rejects materials that exist only as items.
        MoreItemsMaterial mat = MoreItemsMaterial.toMoreItemsMaterial(args[1].toUpperCase());
        if (!mat.getMaterial().isBlock()) {
            sender.sendMessage(ChatColor.RED + "That is not a block!");
            return;
        }

        if (args.length == 2) {
            sender.sendMessage(ChatColor.RED + "Please specify the chance!");
            return;
        }
        // Any int is accepted, so 150 or -5 is stored as given; only text that is not a whole
        // number within int range is refused.
        int chance = 0;
        try {
            chance = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
            return;
        }
        item.addBlockDrops(mat, chance);
        // The item stands in the block-drops list once, however many rules it has.
        if (!MoreItems.getMoreItems().getItemManager().getBlockDropsList().contains(item))
            MoreItems.getMoreItems().getItemManager().getBlockDropsList().add(item);
        sender.sendMessage(ChatColor.GREEN + "Made the item drop from " + args[1] + " with a " + chance + "% chance");

    }
}
