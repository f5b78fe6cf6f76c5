/*
 * Turns on or off whether an item shows its powers and attributes, then updates the item.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DisplayDescriptions extends MoreItemsCommand {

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
		
		boolean displayDescription;
		
		if (args.length == 1) {
			sender.sendMessage(ChatColor.RED + "Please specify true or false!");
			return;
		}
		// Boolean.valueOf gives true only for "true" in any case. Any other word, such as "yes" or
		// "1", silently gives false rather than an error.
		displayDescription = Boolean.valueOf(args[1]);
		
		mi.setDisplayDescription(displayDescription);
		
		mi.update();
		sender.sendMessage("Item will display powers and attributes: " + displayDescription);
	}

	/**
	 * Three aliases map to this command: displaydescriptions, displaydesc and displaydescription.
	 */
	public DisplayDescriptions() {
		super("Set an item to display it's powers/attributes or not!", "<Item Identifier> <true/false>", "displaydescriptions", "displaydesc", "displaydescription");
	}


}
