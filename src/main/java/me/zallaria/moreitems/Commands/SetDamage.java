/*
 * Handles the damage command: after finding the item by identifier, it reads a minimum and then a
 * maximum damage as base-10 integers, one argument at a time. It stores both with setDamage
 * followed by update. Each missing or unparsable argument gets its own message and ends the
 * command before anything is changed.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SetDamage extends MoreItemsCommand {

	public SetDamage() {
		super("Set the damage of an item!", "<identifier> <min damage> <max damage>", "damage");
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
		
		if(args.length == 1) {
			sender.sendMessage(ChatColor.RED + "Please specify the min damage!");
			return;
		}
		
		int minDamage;
		try {
			minDamage = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
			return;
		}
		
		if(args.length == 2) {
			sender.sendMessage(ChatColor.RED + "Please specify the max damage!");
			return;
		}
		
		int maxDamage;
		try {
			maxDamage = Integer.parseInt(args[2]);
		} catch (NumberFormatException e) {
			sender.sendMessage(ChatColor.DARK_RED + "That is not a number!");
			return;
		}
		
		// Both values go through exactly as typed, with no check of order or sign here, so "5 2"
		// stores min 5 and max 2.
		moreItemsItem.setDamage(minDamage, maxDamage);
		moreItemsItem.update();
		
		sender.sendMessage(ChatColor.GREEN + "Set the damage to " + minDamage + "-" + maxDamage);
	}

}
