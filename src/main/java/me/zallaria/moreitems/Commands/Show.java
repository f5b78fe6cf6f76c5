/*
 * Handles the show subcommand: the item named by the first argument is looked up through the
 * plugin stored by the constructor, and its identifier, display name and each lore line are sent
 * to the sender as separate messages.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Prints an item as players see it: its identifier, its display name and each line of its lore.
 */
public class Show extends MoreItemsCommand {

	MoreItems moreItems;

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(ChatColor.RED + "Please specify an item identifier!");
			return;
		}
		MoreItemsItem moreItemsItem = moreItems.getItemManager().getItem(args[0]);
		if (moreItemsItem == null) {
			sender.sendMessage(ChatColor.RED + "Such an item does not exist!");
			return;
		}

		// The meta comes from a copy of the built stack, so the lore sent includes the generated
		// description and stat lines, and ends with the identifier written in invisible
		// characters.
		ItemMeta meta = moreItemsItem.getItem().getItemMeta();
		sender.sendMessage(ChatColor.GOLD + "Item: " + ChatColor.BLUE + moreItemsItem.getName());
		sender.sendMessage(ChatColor.GOLD + "Name: " + ChatColor.RESET + meta.getDisplayName());
		if (meta.hasLore()) {
			for (String line : meta.getLore()) {
				sender.sendMessage(line);
			}
		}
	}

	public Show(MoreItems moreItems) {
		super("Show an item!", "<item identifier>", "show");
		this.moreItems = moreItems;
	}
}
