/*
 * Clears an item's level requirement by setting the required level to -1 and calling update().
 * Only an item identifier is needed.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RemoveRequiredLevel extends MoreItemsCommand{
	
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

		// The command writes -1 as its cleared value, and any arguments after the identifier are
		// ignored.
		moreItemsItem.setRequiredLevel(-1);
		moreItemsItem.update();
	
		sender.sendMessage(ChatColor.GREEN+"Removed the required level!");
	}
	
	
	public RemoveRequiredLevel(){
		super("Remove the required level!", "<Item Identifier>", "removerequiredlevel", "removelevel");
	}
}
