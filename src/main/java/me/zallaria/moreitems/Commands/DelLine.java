/*
 * Deletes one lore line from an item, chosen by the integer second argument, then updates the
 * item.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DelLine extends MoreItemsCommand {

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(ChatColor.RED + "Please specify an item identifier!");
			return;
		}
		final MoreItemsItem mi = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
		
		if (mi == null) {
			sender.sendMessage(ChatColor.RED + "Such an item does not exist!");
			return;
		}
		int line;
		
		if (args.length == 1) {
			sender.sendMessage(ChatColor.RED + "Please specify the line!");
			return;
		}
		try {
			// The parsed number goes straight to delLineLore. Whether lines count from 0 or 1, and
			// how an out-of-range line is handled, is decided there.
			line = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
			return;
		}
		// The item is updated only after the line is removed, so the change takes effect.
		mi.delLineLore(line);
		mi.update();
		sender.sendMessage(ChatColor.GREEN + "Deleted the line " + line);
	}

	public DelLine() {
		super("Delete a line of lore on an item!", "<identifier> <line>", "delline");
	}


}
