/*
 * Removes an entity from the entities that drop a given item. With no arguments it prints the
 * syntax and every EntityType name, and "list" as the first argument prints only the names.
 * Otherwise the item is looked up and the entity name is matched with EntityType.valueOf. The
 * item's drop rule for that entity is then removed.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;

public class RemoveDrops extends MoreItemsCommand{
	
	@Override
	public void onCommand(CommandSender sender, String[] args){
		
		if(args.length == 0){
			sender.sendMessage(ChatColor.DARK_RED+"Wrong syntax. Correct syntax: /mi removedrops <Name Identifier of Item> <Entity>");
			sender.sendMessage(ChatColor.BLUE+"Available entities:");
			for(EntityType entityType : EntityType.values()) 
				sender.sendMessage(ChatColor.BLUE+entityType.toString());
			return;
		}
		
		// This check comes before the item lookup, so an item whose identifier is "list" cannot be
		// targeted by this command.
		if(args[0].equalsIgnoreCase("list")){
			sender.sendMessage(ChatColor.BLUE+"Available entities:");
			for(EntityType entityType : EntityType.values()) 
				sender.sendMessage(ChatColor.BLUE+entityType.toString());
			return;
		}
		
		MoreItemsItem moreItemsItem = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
		
		if(moreItemsItem == null){
			sender.sendMessage(ChatColor.RED+"Such an item does not exist!");
			return;
		}
		
		if(args.length == 1){
			sender.sendMessage(ChatColor.RED+"Please specify the entity!");
			return;
		}
		
		EntityType entityType;
		try{
			// Upper-casing lets "zombie" match ZOMBIE, and an unknown name throws
			// IllegalArgumentException, which is reported below.
			entityType = EntityType.valueOf(args[1].toUpperCase());
		}catch(IllegalArgumentException e){
			sender.sendMessage(ChatColor.RED+"Such an Entity does not exist!");
			return;
		}
		
		// The entity is cleared on the item, and the item leaves the manager's drop list with its
		// last rule.
		moreItemsItem.removeDrops(entityType);
		if(moreItemsItem.getDrops().isEmpty())
			MoreItems.getMoreItems().getItemManager().getDropList().remove(moreItemsItem);
		sender.sendMessage(ChatColor.GREEN+"The item will no longer be dropped by entity "+args[1]);
	}
	
	
	public RemoveDrops(){
		super("Remove the drops of items!", "<Name Identifier of Item> <Entity>", "removedrops");
	}
}
