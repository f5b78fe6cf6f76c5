/*
 * Handles the setcolor command: it looks up a stored item by identifier, checks that it is leather
 * armour, parses the second argument as a hex colour and saves it through setColor and then
 * update. Each failed check sends a red message and stops before anything changes.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SetColor extends MoreItemsCommand {

	public SetColor() {
		super("Set the color of a leather armour!", "<Item Identifier> <Hex Value>", "color", "setcolor");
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

		if (!Utils.isLeatherArmor(moreItemsItem.getItem())) {
			sender.sendMessage(ChatColor.RED + "That item is not leather armour!");
			return;
		}
		
		if(args.length == 1) {
			sender.sendMessage(ChatColor.RED + "Please specify the color!");
			return;
		}
				
		try {
			// Any "#" is stripped before the base-16 parse, so "#FF8800" and "ff8800" both give
			// 16746496.
			int hex = Integer.parseInt(args[1].replaceAll("#", ""), 16);
			moreItemsItem.setColor(hex);
			moreItemsItem.update();
			// toHexString prints lowercase with no leading zeros, so 0x00FF00 is echoed back as
			// "#ff00".
			sender.sendMessage(ChatColor.GREEN + "Set the colour to #" + Integer.toHexString(hex));
		} catch (NumberFormatException ex) {
			sender.sendMessage(ChatColor.DARK_RED + "That is not a hex color code!");
		}

	}

}
