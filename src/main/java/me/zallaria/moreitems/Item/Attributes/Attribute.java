/*
 * Item attributes extend this: each handles the command that adds it and builds its description
 * from its stored arguments.
 */
package me.zallaria.moreitems.Item.Attributes;

import me.zallaria.moreitems.Item.MoreItemsItem;

import org.bukkit.command.CommandSender;

public abstract class Attribute {
	public abstract void onCommand(CommandSender sender, MoreItemsItem item, String[] args);
	public abstract String getDescription(AttributeArray array);
}
