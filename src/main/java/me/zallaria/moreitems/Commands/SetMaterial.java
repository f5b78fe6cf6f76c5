/*
 * Handles the material command: after finding the item by identifier, it converts the upper-cased
 * second argument to a MoreItemsMaterial and stores it with setMaterial and update.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsMaterial;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SetMaterial extends MoreItemsCommand {

	public SetMaterial() {
		super("Set an item's material!", "<Name Identifier of Item> <Material>", "material");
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
			sender.sendMessage(ChatColor.RED + "Please specify the material with an id or a name!");
			return;
		}

		// Upper-casing makes "diamond_sword" and "DIAMOND_SWORD" the same input to
		// toMoreItemsMaterial.
		MoreItemsMaterial moreItemsMaterial = MoreItemsMaterial.toMoreItemsMaterial(args[1].toUpperCase());

		// Both a null wrapper and a wrapper with no Material count as unknown, so the getMaterial
		// call in the success message never sees null.
		if (moreItemsMaterial == null || moreItemsMaterial.getMaterial() == null) {
			sender.sendMessage(ChatColor.RED + "No such item exists!");
			return;
		}

		moreItemsItem.setMaterial(moreItemsMaterial);
		moreItemsItem.update();
		sender.sendMessage(ChatColor.GREEN + "Set the item's material to "
				+ moreItemsMaterial.getMaterial().toString().toLowerCase());
	}

}
