/*
 * Sets whether an item requires a permission node, from an item identifier and a true/false
 * argument.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RequirePermission extends MoreItemsCommand{
	
	public void onCommand(CommandSender sender, String[] args){	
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
			sender.sendMessage(ChatColor.RED+"Please specify true or false!");
			return;
		}
		
		// Boolean.valueOf gives true only for "true" in any letter case, so "yes", "1" or a typo
		// all become false and no error is sent.
		boolean requirepermission = Boolean.valueOf(args[1]);
		moreItemsItem.setRequiresPermission(requirepermission);
		// The confirmation echoes the parsed value, so a mistyped argument shows up here as false.
		sender.sendMessage("Item requires permission: "+requirepermission);
	}
	
	
	public RequirePermission(){
		super("Make an item require a permission node!", "<Item Identifier> <true/false>", "requirepermission");
	}
}
