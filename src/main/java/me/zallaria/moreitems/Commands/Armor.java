/*
 * Sets an item's armor value from an integer argument and calls mi.update() so the change takes
 * effect.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Armor extends MoreItemsCommand {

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
		int armor;
		
		if (args.length == 1) {
			sender.sendMessage(ChatColor.RED + "Please specify the min damage!");
			return;
		}
		try {
			// Only non-numeric input is rejected. Any integer, including negative ones, is passed
			// on as is, and this code applies no range check.
			armor = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
			return;
		}
		mi.setArmor(armor);
		mi.update();
		sender.sendMessage(ChatColor.GREEN + "Set armor to " + armor);
	}

	/**
	 * Registers both "armor" and "armour" as names for the same command.
	 */
	public Armor() {
		super("Set the armor of an armour piece!", "<Item Identifier> <0-100>", "armor", "armour");
	}


}
