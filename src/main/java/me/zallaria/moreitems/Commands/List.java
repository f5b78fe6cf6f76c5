/*
 * Prints every registered item's identifier next to its colorized display name, or a message when
 * no items exist.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class List extends MoreItemsCommand {

	MoreItems moreItems;
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		// Reads the plugin's items collection field directly rather than going through the item
		// manager.
		if (moreItems.items.isEmpty()) {
			sender.sendMessage(ChatColor.RED + "No items exist!");
			return;
		}
		
		sender.sendMessage(ChatColor.GOLD + "List of all items: ");
		for (MoreItemsItem item : moreItems.items) {
			// Only the display name goes through Utils.colorize; the identifier is sent as is.
			sender.sendMessage(ChatColor.BLUE + item.getName() + ChatColor.DARK_GRAY + " || " + Utils.colorize(item.getDisplayName()));
		}
	}

	public List(MoreItems moreItems) {
		super("List all items!", "", "list");
		this.moreItems = moreItems;
	}
	
}
