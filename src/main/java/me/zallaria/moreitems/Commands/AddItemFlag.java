/*
 * Handles the additemflag subcommand, which prints the ItemFlag list or adds a flag to an item
 * looked up by its identifier. A player who gives only the identifier gets a menu of toggles, one
 * per flag. Clicks only flip an icon's durability between 5 and 14. The close handler then reads
 * those values back and adds or removes the matching flags. So in menu mode the item changes only
 * once, when the menu closes.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.IconMenu;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AddItemFlag extends MoreItemsCommand {
	
	/**
	 * Plugin instance from the constructor, handed to IconMenu when the toggle menu is built.
	 */
	private MoreItems moreItems;
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		// With no arguments, the sender gets the correct syntax followed by the same flag list
		// that "list" prints.
		if (args.length == 0) {
			sender.sendMessage(ChatColor.DARK_RED + "Wrong syntax. Correct syntax: /mi additemflag <Name Identifier of Item> <ItemFlag>");
			sender.sendMessage(ChatColor.BLUE + "Available ItemFlags:");
			for (ItemFlag itf : ItemFlag.values()) {
				sender.sendMessage(ChatColor.BLUE + itf.toString());
			}
			return;
		}
		// Checked before the item lookup, so an item whose identifier is "list" (in any case) is
		// never reached through this command.
		if (args[0].equalsIgnoreCase("list")) {
			sender.sendMessage(ChatColor.BLUE + "Available ItemFlags:");
			for (ItemFlag itf : ItemFlag.values()) {
				sender.sendMessage(ChatColor.BLUE + itf.toString());
			}
			return;
		}
		final MoreItemsItem mi = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
		if (mi == null) {
			sender.sendMessage(ChatColor.RED + "Such an item does not exist!");
			return;
		}
		// With only an identifier, players get the toggle menu and other senders are asked for a
		// flag name.
		if (args.length == 1) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				openInventory(player, mi);
			} else {
				sender.sendMessage(ChatColor.RED + "Please specify the item flag!");
			}
			return;
		}
		try {
			// Upper-casing makes the match case-insensitive. An unknown name throws
			// IllegalArgumentException, which the catch below turns into a message.
			ItemFlag itf = ItemFlag.valueOf(args[1].toUpperCase());
			// A flag the item already has is refused before anything is changed or updated.
			if (mi.containsItemFlag(itf)) {
				sender.sendMessage(ChatColor.RED + "Item already contains that ItemFlag!");
				return;
			}
			mi.addItemFlag(itf);
			mi.update();
			sender.sendMessage(ChatColor.GREEN + "Added the item flag " + args[1]);
		} catch (IllegalArgumentException e) {
			sender.sendMessage(ChatColor.RED + "Such an ItemFlag does not exist!");
			return;
		}
	}
	
	public void openInventory(Player player, final MoreItemsItem mi) {
		int slot = 0;
		IconMenu menu = new IconMenu("Add an ItemFlag", 9, new IconMenu.OptionClickEventHandler() {
			@Override
			public void onOptionClick(IconMenu.OptionClickEvent event) {
				// Toggles between the two states. 5 becomes 14 (off) and anything else becomes 5
				// (on). setWillClose(false) keeps the menu open so several flags can be toggled in
				// one visit.
				if (event.getItemStack().getDurability() == 5) {
					event.getItemStack().setDurability((short) 14);
					event.getPlayer().sendMessage(ChatColor.RED + event.getName() + ChatColor.RED + " has been deactivated!");
				} else {
					event.getItemStack().setDurability((short) 5);
					event.getPlayer().sendMessage(ChatColor.GREEN + event.getName() + ChatColor.GREEN + " has been activated!");
				}
				event.setWillClose(false);
			}
		}, new IconMenu.CloseEventHandler() {
			@Override
			public void onClose(IconMenu.CloseEvent event) {
				event.setWillDestroy(true);
				// Each icon's display name is the flag's enum name set in the loop below, so
				// ItemFlag.valueOf turns it back into the flag. Empty slots are null and skipped.
				for (ItemStack item : event.getInventory().getContents()) {
					if (item == null) continue;
					// Icons start at 5 for flags the item has and 14 for the others, so icons never
					// clicked leave their flags as they were.
					if (item.getDurability() == 5) {
						ItemMeta meta = item.getItemMeta();
						if (!mi.containsItemFlag(ItemFlag.valueOf(meta.getDisplayName())))
							mi.addItemFlag(ItemFlag.valueOf(meta.getDisplayName()));
					} else if (item.getDurability() == 14) {
						ItemMeta meta = item.getItemMeta();
						if (mi.containsItemFlag(ItemFlag.valueOf(meta.getDisplayName())))
							mi.removeItemFlag(ItemFlag.valueOf(meta.getDisplayName()));
					}
				}
				// One update after all toggles are applied, rather than one per flag.
				mi.update();
			}
		}, moreItems);
		// Slots are filled in ItemFlag order from 0. Lime wool with durability 5 marks a flag the
		// item has, red wool with 14 one it lacks.
		for (ItemFlag flag : ItemFlag.values()) {
			if (mi.containsItemFlag(flag)) {
				menu.setOption(slot, new ItemStack(Material.LIME_WOOL, 1, (short) 5), flag.toString(), "Click to add");
			} else {
				menu.setOption(slot, new ItemStack(Material.RED_WOOL, 1, (short) 14), flag.toString(), "Click to add");
			}
			slot++;
		}
		menu.open(player);
	}

	public AddItemFlag(MoreItems moreItems) {
		super("Add an ItemFlag!", "<Name Identifier of Item> <ItemFlag>", "additemflag");
		this.moreItems = moreItems;
	}
}
