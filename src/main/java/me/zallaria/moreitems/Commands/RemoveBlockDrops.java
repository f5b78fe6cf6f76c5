package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsMaterial;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

/**
 * Handles "removeblockdrops <item> <material>" and stops the item dropping from that block.
 */
public class RemoveBlockDrops extends MoreItemsCommand{

	@Override
	public void onCommand(CommandSender sender, String[] args){
		
		if(args.length == 0){
			sender.sendMessage(ChatColor.DARK_RED+"Wrong syntax. Correct syntax: /mi removeblockdrops <Name Identifier of Item> <Material>");
			sender.sendMessage(ChatColor.BLUE+"Available blocks:");
			for(Material material : Material.values()) 
				if(material.isBlock())
					sender.sendMessage(ChatColor.BLUE+material.toString());
			return;
		}
		
		// "list" in place of an item identifier only prints the block names and stops, so no item
		// with that identifier can be targeted here.
		if(args[0].equalsIgnoreCase("list")){
			sender.sendMessage(ChatColor.BLUE+"Available blocks:");
			for(Material material : Material.values()) 
				if(material.isBlock())
					sender.sendMessage(ChatColor.BLUE+material.toString());
			return;
		}
		
		MoreItemsItem moreItemsItem = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
		
		if(moreItemsItem == null){
			sender.sendMessage(ChatColor.RED+"Such an item does not exist!");
			return;
		}
		
		if(args.length == 1){
			sender.sendMessage(ChatColor.RED+"Please specify the material!");
			return;
		}
		
		// The material name is upper-cased, so input is matched regardless of case.
		MoreItemsMaterial moreItemsMaterial = MoreItemsMaterial.toMoreItemsMaterial(args[1].toUpperCase());
		
		if(!moreItemsMaterial.getMaterial().isBlock()){
			sender.sendMessage(ChatColor.RED+"That is not a block!");
			return;
		}
		
		// The material is cleared on the item, and the item leaves the manager's block-drops list
		// with its last rule.
		moreItemsItem.removeDrops(moreItemsMaterial);
		if(moreItemsItem.getBlockDrops().isEmpty())
			MoreItems.getMoreItems().getItemManager().getBlockDropsList().remove(moreItemsItem);
		sender.sendMessage(ChatColor.GREEN+"The item will no longer be dropped by the block "+args[1]);
	}
	
	
	public RemoveBlockDrops(){
		super("Remove the drops of items!", "<Name Identifier of Item> <Material>", "removeblockdrops");
	}
}
