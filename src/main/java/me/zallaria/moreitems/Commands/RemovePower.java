/*
 * Removes one power from a registered item. Three checks must pass in turn: the item in args[0] is
 * found, the power in args[1] is known to the power manager, and the item carries that power. Any
 * failure sends a red message and leaves the item unchanged.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.Powers.Power;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RemovePower extends MoreItemsCommand{
	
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
			sender.sendMessage(ChatColor.RED+"Please specify the power!");
			return;
		}
		
		Power power = moreItems.getPowerManager().getPower(args[1]);
		if(power == null){
			sender.sendMessage(ChatColor.RED+"Such a power does not exist!");
			return;
		}
		
		if(!moreItemsItem.hasPower(args[1])){
			sender.sendMessage(ChatColor.RED+"Item does not contain that power!");
			return;
		}
		
		// The Power object resolved from the manager is what gets removed, and update() follows
		// the change.
		moreItemsItem.removePower(power);
		moreItemsItem.update();
		
		sender.sendMessage(ChatColor.GREEN+"Removed the power(s) from the item!");
	}
	
	
	public RemovePower(MoreItems moreItems){
		super("Remove a power", "<Item Identifier> <Power>", "removepower");
		this.moreItems = moreItems;
	}
}
