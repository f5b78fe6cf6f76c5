/*
 * Handles the durability command: it finds the item by identifier and sets its maximum durability
 * either to a typed number or to -1 for the infinite case. It calls update after either change.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SetDurability extends MoreItemsCommand {

	public SetDurability() {
		super("Set the max durability of an item!", "<Item Identifier> <Durability>", "setdurability", "durability");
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
			sender.sendMessage(ChatColor.RED + "Please specify the durability!");
			return;
		}
		// The equalsIgnoreCase test catches spellings like "INFINITE". The startsWith test is
		// case-sensitive, so "inf" and "infinity" also count as infinite, but "INF" falls through
		// to the number parse and is rejected.
		if ((args[1].equalsIgnoreCase("infinite")) || (args[1].startsWith("inf"))) {
			moreItemsItem.setMaxDurability(-1);
			moreItemsItem.update();
			sender.sendMessage(ChatColor.GREEN + "Set the durability to infinite");
		} else {
			int durability;
			try {
				// Negative numbers parse fine, so typing "-1" stores the same value as "infinite"
				// but reports it as a number.
				durability = Integer.parseInt(args[1]);
			} catch (NumberFormatException e) {
				sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
				return;
			}

			moreItemsItem.setMaxDurability(durability);
			moreItemsItem.update();
			sender.sendMessage(ChatColor.GREEN + "Set the durability to " + durability);
		}

	}
}
