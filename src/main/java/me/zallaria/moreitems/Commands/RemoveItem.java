/*
 * Deletes a registered item entirely. The item is found by the identifier in args[0], deregistered
 * from the plugin, then removed through the file manager, and the confirmation reports the item's
 * name.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RemoveItem extends MoreItemsCommand{
	
	private MoreItems moreItems;
	
	@Override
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
		
		// The item reference is still held in this local variable, so its name can be read after
		// both removals.
		moreItems.deregisterMoreItemsItem(moreItemsItem);
		moreItems.getFileManager().removeItem(moreItemsItem);
		sender.sendMessage(ChatColor.GREEN+"Successfully removed the item "+moreItemsItem.getName());
	}
	
	
	public RemoveItem(MoreItems moreItems){
		super("Remove an item!", "<Item Identifier>", "remove", "removeitem");
		this.moreItems = moreItems;
	}
}
