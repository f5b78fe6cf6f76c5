package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Sets the display name of an item. The words are joined with single spaces and '&' colour codes
 * are kept, so they are translated when the item is built.
 */
public class SetName extends MoreItemsCommand {

	public SetName() {
		super("Set the name of an item!", "<identifier> <name>", "setname");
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
			sender.sendMessage(ChatColor.RED + "Please specify the name!");
			return;
		}

		StringBuilder name = new StringBuilder(args[1]);
		for (int i = 2; i < args.length; i++) {
			name.append(' ').append(args[i]);
		}

		moreItemsItem.setDisplayName(name.toString());
		moreItemsItem.update();
		sender.sendMessage(ChatColor.GREEN + "Set the name to " + Utils.colorize(name.toString()));
	}
}
