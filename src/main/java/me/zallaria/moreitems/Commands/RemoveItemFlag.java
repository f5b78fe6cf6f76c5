/*
 * Removes one ItemFlag from a registered item. The flag name is upper-cased and resolved with
 * ItemFlag.valueOf, and the item's current meta must already carry that flag. removeItemFlag and
 * update() then apply the change.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemFlag;

public class RemoveItemFlag extends MoreItemsCommand{
	
	@Override
	public void onCommand(CommandSender sender, String[] args){
		
		if(args.length == 0){
			sender.sendMessage(ChatColor.DARK_RED+"Wrong syntax. Correct syntax: /mi removeitemflag <Name Identifier of Item> <ItemFlag>");
			return;
		}
		
		MoreItemsItem moreItemsItem = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
		
		if(moreItemsItem == null){
			sender.sendMessage(ChatColor.RED+"Such an item does not exist!");
			return;
		}
		
		if(args.length == 1){
			sender.sendMessage(ChatColor.RED+"Please specify the item flag!");
			return;
		}
		
		// One try block covers both the lookup and the removal. An unknown name such as
		// "hide_enchant" lands in the catch with its own red message, while "hide_enchants"
		// resolves to HIDE_ENCHANTS.
		try{ 
			ItemFlag itemFlag = ItemFlag.valueOf(args[1].toUpperCase());
			if(!moreItemsItem.getItem().getItemMeta().hasItemFlag(itemFlag)){
				sender.sendMessage(ChatColor.RED+"The item does not contain that item flag!");
				return;
			}
			moreItemsItem.removeItemFlag(itemFlag);
			moreItemsItem.update();
			sender.sendMessage(ChatColor.GREEN+"Removed the item flag "+args[1]);
		}catch(IllegalArgumentException e){
			sender.sendMessage(ChatColor.RED+"Such an ItemFlag does not exist!");
			return;
		}
	}

	
	public RemoveItemFlag(){
		super("Remove an ItemFlag!", "<Name Identifier of Item> <ItemFlag>", "removeitemflag");
	}
}
