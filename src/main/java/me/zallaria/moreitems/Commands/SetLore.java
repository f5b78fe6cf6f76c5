/*
 * Handles the lore command: it finds the item, reads a line number and writes the rest of the
 * arguments as that line's text through setLore, then calls update. With no text after the number,
 * the line is set to a single space.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SetLore extends MoreItemsCommand {

	public SetLore() {
		super("Set the lore of an item!", "<identifier> <line> <lore>", "lore", "setline");
	}

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(ChatColor.RED + "Please specify an item identifier!");
			return;
		}
		MoreItemsItem moreItemsItem = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
		if (moreItemsItem == null) {
			sender.sendMessage(ChatColor.RED + "Such an item does not exist!");
			return;
		}

		if (args.length == 1) {
			sender.sendMessage(ChatColor.RED + "Please specify the line!");
			return;
		}
		int line;
		try {
			// The number is passed to setLore unchanged, with no range check here.
			line = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
			return;
		}
		if(args.length == 2) {
			//There's no text left
			moreItemsItem.setLore(line, " ");
			moreItemsItem.update();
			sender.sendMessage(ChatColor.GREEN + "Added a space to the line!");
			return;
		}
		
		StringBuilder str = new StringBuilder(args[2]);

		for (int i = 3; i < args.length; i++) {
			str.append(' ').append(args[i]);
		}

		moreItemsItem.setLore(line, str.toString());
		moreItemsItem.update();
		sender.sendMessage(ChatColor.GREEN + "Set line " + line + " text to " + str.toString());
	}
}
