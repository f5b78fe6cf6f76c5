/*
 * Deletes either the shaped or the furnace recipe of an item, chosen case-insensitively by the
 * second argument.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DeleteRecipe extends MoreItemsCommand {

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
		if (args.length == 1) {
			sender.sendMessage(ChatColor.RED + "Please specify either shaped or furnace");
			return;
		}
		// Only "shaped" and "furnace" (in any case) are accepted. Any other word repeats the
		// prompt and deletes nothing.
		if (args[1].equalsIgnoreCase("shaped")) {
			mi.deleteRecipe();
		} else if (args[1].equalsIgnoreCase("furnace")) {
			mi.deleteFurnaceRecipe();
		} else {
			sender.sendMessage(ChatColor.RED + "Please specify either shaped or furnace");
			return;
		}
		// The confirmation is reached only after one of the two delete calls has run.
		sender.sendMessage(ChatColor.GREEN + "Deleted the recipe!");
	}

	public DeleteRecipe() {
		super("Delete a recipe!", "<Item Identifier> <shaped/furnace>", "deleterecipe");
	}


}
