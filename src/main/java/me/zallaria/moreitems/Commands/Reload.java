/*
 * Reload subcommand that saves the current items, then rereads the item files, main config and
 * language config before loading the items back.
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Reload extends MoreItemsCommand{
	
	private MoreItems moreItems;
	
	@Override
	public void onCommand(CommandSender sender, String[] args){	
		// Saving runs first so that item changes made in game are on disk before the files are
		// read again.
		moreItems.getFileManager().saveItems(moreItems);
		moreItems.getFileManager().reload(moreItems);
		moreItems.reloadConfig();
		moreItems.getLanguageManager().getLanguageConfig().reload();
		moreItems.getFileManager().loadItems(moreItems);		
		sender.sendMessage(ChatColor.GREEN+"Successfully reloaded all configs and items!");
	}
	
	
	public Reload(MoreItems moreItems){
		super("Reload all configs and items", "", "reload");
		this.moreItems = moreItems;
	}
}
