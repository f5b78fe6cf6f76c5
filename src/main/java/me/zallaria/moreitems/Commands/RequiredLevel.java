/*
 * Sets the player level an item requires. It parses args[1] as an integer, stores it on the item
 * and calls update(), and missing or non-numeric input stops with a message.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RequiredLevel extends MoreItemsCommand{
	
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
			sender.sendMessage(ChatColor.RED+"Please specify the required level!");
			return;
		}
		
		int requiredLevel;
		try{
			// Integer.parseInt accepts a leading sign, so "-1" parses and is stored as is, the
			// same value removerequiredlevel writes. Input such as "5.5", or a number beyond int
			// range, throws and is rejected.
			requiredLevel = Integer.parseInt(args[1]);
		}catch(NumberFormatException e){
			sender.sendMessage(ChatColor.DARK_RED+"That is not a number!");
			return;
		}
		
		moreItemsItem.setRequiredLevel(requiredLevel);
		moreItemsItem.update();
	
		sender.sendMessage(ChatColor.GREEN+"Set the required level to "+requiredLevel);
	}
	
	
	public RequiredLevel(){
		super("Set a required level to use the item!", "<Item Identifier> <Required Level>", "requiredlevel", "level");
	}
}
