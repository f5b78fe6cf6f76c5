/*
 * Handles the addattribute subcommand, where the first argument names an item, the second an
 * attribute, and any further arguments belong to that attribute. Each is checked in turn. At the
 * first missing or unknown one, the sender gets a red message and processing stops. Otherwise the
 * attribute's own onCommand does the work.
 */
package me.zallaria.moreitems.Commands;

import java.util.Arrays;
import java.util.Vector;

import me.zallaria.moreitems.Item.Attributes.Attribute;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class AddAttribute extends MoreItemsCommand {

    private MoreItems moreItems;

    public AddAttribute(MoreItems moreItems) {
        super("Add an attribute!", "<Item Identifier> <Attibute> <Args>", "addattribute");
        this.moreItems = moreItems;
    }

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Please specify an item identifier!");
            return;
        }
        MoreItemsItem item = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
        if (item == null) {
            sender.sendMessage(ChatColor.RED + "Such an item does not exist!");
            return;
        }

        if (args.length == 1) {
            sender.sendMessage(ChatColor.RED + "Please specify the attribute!");
            return;
        }
        Attribute attribute = moreItems.getAttributeManager().getAttribute(args[1]);
        if (attribute == null) {
            sender.sendMessage(ChatColor.RED + "No such attribute exists!");
            return;
        }
        // Drops the item and attribute names so the attribute sees only its own arguments: args
        // {"sword", "glow", "3"} becomes {"3"}, and exactly two arguments give an empty array.
        Vector<String> attributeArgs = new Vector<String>(Arrays.asList(args));
        attributeArgs.remove(0);
        attributeArgs.remove(0);
        args = attributeArgs.toArray(new String[attributeArgs.size()]);
        attribute.onCommand(sender, item, args);
    }
}
