/*
 * Handles the recipe subcommand. A player names a registered item and a recipe kind, and the
 * command opens the matching editor inventory: a CraftingManager for "shaped" or a FurnaceManager
 * for "furnace", each built fresh around the plugin instance and the item. The checks run in a
 * fixed order: the sender is a player, an identifier is given, the item is found, and a kind is
 * given. Each failing check sends a red message and stops.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Crafting.CraftingManager;
import me.zallaria.moreitems.Crafting.Furnace.FurnaceManager;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Recipe extends MoreItemsCommand{
	
	private MoreItems moreItems;
	
	@Override
	public void onCommand(CommandSender sender, String[] args){
		
		// The casts to Player further down depend on this check, so console senders get a message
		// and return here.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED+"Only players can use this command!");
			return;
		}
		
		if(args.length == 0){
			sender.sendMessage(ChatColor.RED+"Please specify an item identifier!");
			return;
		}
		
		MoreItemsItem moreItemsItem = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
		
		if(moreItemsItem == null){
			sender.sendMessage(ChatColor.RED+"Such an item does not exist!");
			return;
		}
		
		if(args.length == 1){
			sender.sendMessage(ChatColor.RED+"Please specify either shaped or furnace");
			return;
		}
		
		if(args[1].equalsIgnoreCase("shaped")){
			CraftingManager craftingManager = new CraftingManager(moreItems, moreItemsItem);
			craftingManager.showInventory((Player)sender);
		}else if(args[1].equalsIgnoreCase("furnace")){
			FurnaceManager furnaceManager = new FurnaceManager(moreItems, moreItemsItem);
			furnaceManager.showInventory((Player)sender);
		}else{
			sender.sendMessage(ChatColor.RED+"Please specify either shaped or furnace");
			return;
		}
		
	}
	
	
	public Recipe(MoreItems moreItems){
		super("Open the crafting menu to set an item's recipe!", "<Name Identifier of Item> <Shaped/Furnace>", "recipe");
		this.moreItems = moreItems;
	}
}
