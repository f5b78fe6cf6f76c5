/*
 * Routes the addpower subcommand. It checks, in order, the item identifier, the event type and the
 * power name, and stops with a message at the first that is missing or unknown. The remaining
 * arguments then go to the chosen power's own onCommand, which does the rest of the work.
 */
package me.zallaria.moreitems.Commands;

import java.util.Arrays;
import java.util.Vector;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.Powers.Power;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class AddPower extends MoreItemsCommand {
	
	/**
	 * Used only by getPower, to reach the power manager's list.
	 */
	private MoreItems moreItems;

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
		
		EventType et;
		
		if (args.length == 1) {
			sender.sendMessage(ChatColor.RED + "Please specify the event type!");
			return;
		}
		
		try {
			// Upper-casing makes the event type case-insensitive; an unknown name is caught below.
			et = EventType.valueOf(args[1].toUpperCase());
		} catch (IllegalArgumentException e) {
			sender.sendMessage(ChatColor.RED + "Such an EventType does not exist!");
			return;
		}
		if (args.length == 2) {
			sender.sendMessage(ChatColor.RED + "Please specify the power!");
			return;
		}
		Power power = getPower(args[2]);
		if (power == null) {
			sender.sendMessage(ChatColor.RED + "No such power exists!");
			return;
		}
		// Strip item, event type and power so only the power's own arguments remain
		Vector<String> powerArgs = new Vector<String>(Arrays.asList(args));
		powerArgs.remove(0);
		powerArgs.remove(0);
		powerArgs.remove(0);
		// For example {"sword", "<event>", "<power>", "5"} becomes {"5"}. With no power arguments
		// the power receives an empty array.
		args = powerArgs.toArray(new String[powerArgs.size()]);
		power.onCommand(sender, mi, et, args);
		return;
	}
	/**
	 * Linear scan comparing names case-insensitively. The first match wins, and null means no
	 * power has that name.
	 */
	private Power getPower(String name) {
		for (Power pick : moreItems.getPowerManager().getPowers()) {
			if (pick.getName().equalsIgnoreCase(name)) {
				return pick;
			}
		}
		return null;
	}

	public AddPower(MoreItems moreItems) {
		super("Add a power to an item", "<Item Identifier> <Event Type> <Power> <Args>", "addpower");
		this.moreItems = moreItems;
	}
}
