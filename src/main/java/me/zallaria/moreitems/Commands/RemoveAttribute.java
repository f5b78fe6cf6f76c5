/*
 * Removes one attribute from a registered item, where args[0] names the item and args[1] the
 * attribute. Three checks must pass in turn: the item exists, the attribute manager knows the
 * attribute, and the item carries it. Each failure sends a red message and changes nothing. Only
 * when all three pass is the attribute removed and update() called on the item.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.Attributes.Attribute;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RemoveAttribute extends MoreItemsCommand{
	
	private MoreItems moreItems;
	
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
			sender.sendMessage(ChatColor.RED+"Please specify the attribute!");
			return;
		}
		
		Attribute attribute = moreItems.getAttributeManager().getAttribute(args[1]);
		if(attribute == null){
			sender.sendMessage(ChatColor.RED+"Such an attribute does not exist!");
			return;
		}
		
		// The item is checked by the name as typed, while removal below uses the Attribute object
		// resolved from the manager.
		if(!moreItemsItem.hasAttribute(args[1])){
			sender.sendMessage(ChatColor.RED+"Item does not contain that attribute!");
			return;
		}
		
		moreItemsItem.removeAttribute(attribute);
		moreItemsItem.update();
		
		sender.sendMessage(ChatColor.GREEN+"Removed the attribute(s) from the item!");
	}
	
	
	public RemoveAttribute(MoreItems moreItems){
		super("Remove an attribute!", "<Item Identifier> <Attribute>", "removeattribute");
		this.moreItems = moreItems;
	}
}
