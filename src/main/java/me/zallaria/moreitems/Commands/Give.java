/*
 * Gives registered items to players, and the number of arguments picks the form. With none, a
 * player gets a paged menu of every item; with one, the sender gets a single copy. With two, the
 * second is read first as an online player, then as an amount for the sender; with three, it is a
 * target player and an amount. Unknown items, offline targets and bad numbers each end with a
 * message.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.IconMenuPages;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Give extends MoreItemsCommand {

	/**
	 * Plugin instance used for item lookups and as the owner of the paged menu.
	 */
	MoreItems moreItems;
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if (args.length == 0) {
			if (sender instanceof Player) {
				openItemInventory((Player) sender);
			} else {
				sender.sendMessage(ChatColor.RED + "Please specify an item identifier!");
			}
			return;
		}
		if (!moreItems.getItemManager().itemExists(args[0])) {
			sender.sendMessage(ChatColor.RED + "No such item exists!");
			return;
		}
		// Safe to use without a null check here, because itemExists was confirmed just above.
		MoreItemsItem item = moreItems.getItemManager().getItem(args[0]);
		if (args.length == 1) {
			if (sender instanceof Player) {
				item.give((Player) sender);
				sender.sendMessage(ChatColor.GREEN + "Gave item to yourself!");
			} else {
				sender.sendMessage(ChatColor.RED + "Please specify the player!");
			}
			return;
		}
		// Looked up before branching because both the two- and three-argument forms use it.
		Player target = Bukkit.getPlayer(args[1]);
		if (args.length == 2) {
			// Second argument is either an online player or an amount for the sender
			if (target == null) {
				// A player name takes precedence. For example, "/mi give sword 5" with nobody
				// named "5" online gives the sender five of the item through giveItem.
				try {
					int amount = Integer.parseInt(args[1]);
					if (sender instanceof Player) {
						item.giveItem((Player) sender, amount);
					} else {
						sender.sendMessage(ChatColor.GREEN + "Please specify the player!");
					}
				} catch (NumberFormatException e) {
					sender.sendMessage("That player is not online or you did not specify an amount!");
					return;
				}
			} else {
			item.give(target);
			sender.sendMessage(ChatColor.GREEN + "Gave the item to " + target.getName());
			return;
			}
		} else { // length >= 3
			// With three or more arguments, args[1] must be an online player and args[2] the
			// amount; any further arguments are ignored.
			if (target == null) {
				sender.sendMessage(ChatColor.RED + "That player is not online!");
				return;
			}
			try {
				int amount = Integer.parseInt(args[2]);
				item.giveItem(target, amount);
				sender.sendMessage(ChatColor.GREEN + "Gave the item to " + target.getName());
				return;
				} catch (NumberFormatException e) {
					sender.sendMessage("That is not a number!");
					return;
				}
		}
	}
	public void openItemInventory(final Player player) {
		IconMenuPages menu = new IconMenuPages("Items", 54, 32, new IconMenuPages.OptionClickEventHandler() {
			@Override
			public void onOptionClick(IconMenuPages.OptionClickEvent event) {
				// The clicked icon is mapped back to its item with getFromItem, and one copy is
				// given to the player who opened the menu.
				MoreItemsItem item = moreItems.getItemManager().getFromItem(event.getItemStack());
				item.give(player);
			}
		}, moreItems);
		int slot = 0;
		int page = 0;
		for (MoreItemsItem item : moreItems.getItems()) {
			// Each page holds 53 items in slots 0 to 52. For example, the 54th item finds slot at
			// 53, so it moves to page 1, slot 0.
			if (slot > 52) {
				page++;
				slot = 0;
			}
			menu.setOption(slot, page, item.getItem());
			slot ++;
		}
		menu.open(player);
	}

	public Give(MoreItems moreItems) {
		super("Give an item", "<item identifier> <player>", "give");
		this.moreItems = moreItems;
	}

}
