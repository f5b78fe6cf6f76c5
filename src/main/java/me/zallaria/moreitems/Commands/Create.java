/*
 * Creates a new item under the given identifier and registers it with the plugin, refusing
 * identifiers that are already in use.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Create extends MoreItemsCommand {
	
	MoreItems moreItems;

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(ChatColor.RED + "Please specify an item identifier!");
			return;
		}
		// The existence check comes first, so this command never registers a second item under an
		// existing identifier.
		if (moreItems.getItemManager().itemExists(args[0])) {
			sender.sendMessage(ChatColor.RED + "Such an item already exists!");
			return;
		}
		// The item is built from the identifier alone. Other commands set its material, lore,
		// powers and so on.
		MoreItemsItem item = new MoreItemsItem(args[0]);
		moreItems.registerMoreItemsItem(item);
		
		sender.sendMessage(ChatColor.GREEN + "Your item has been created!");
		return;
	}

	public Create(MoreItems moreItems) {
		super("Create an item", "<item identifier>", "create");
		this.moreItems = moreItems;
	}
	
}
