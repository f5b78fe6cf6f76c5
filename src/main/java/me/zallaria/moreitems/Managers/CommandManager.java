/*
 * Routes the moreitems command to its subcommands. The constructor builds a fixed list of
 * subcommand objects, some of which are given the plugin instance. With no arguments, onCommand
 * prints a help line for each subcommand. Otherwise it looks up the first argument with
 * getCommand, checks the moreitems.use permission and passes the remaining arguments on. The list
 * order sets both the help order and which subcommand wins when names or aliases collide.
 */
package me.zallaria.moreitems.Managers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import me.zallaria.moreitems.Commands.AddAttribute;
import me.zallaria.moreitems.Commands.AddBlockDrops;
import me.zallaria.moreitems.Commands.AddDrops;
import me.zallaria.moreitems.Commands.AddEnchant;
import me.zallaria.moreitems.Commands.AddItemFlag;
import me.zallaria.moreitems.Commands.AddPower;
import me.zallaria.moreitems.Commands.Armor;
import me.zallaria.moreitems.Commands.Create;
import me.zallaria.moreitems.Commands.DelLine;
import me.zallaria.moreitems.Commands.DeleteRecipe;
import me.zallaria.moreitems.Commands.DisplayDescriptions;
import me.zallaria.moreitems.Commands.Give;
import me.zallaria.moreitems.Commands.Import;
import me.zallaria.moreitems.Commands.List;
import me.zallaria.moreitems.Commands.MoreItemsCommand;
import me.zallaria.moreitems.Commands.Recipe;
import me.zallaria.moreitems.Commands.Reload;
import me.zallaria.moreitems.Commands.RemoveAttribute;
import me.zallaria.moreitems.Commands.RemoveBlockDrops;
import me.zallaria.moreitems.Commands.RemoveDrops;
import me.zallaria.moreitems.Commands.RemoveEnchant;
import me.zallaria.moreitems.Commands.RemoveItem;
import me.zallaria.moreitems.Commands.RemoveItemFlag;
import me.zallaria.moreitems.Commands.RemovePower;
import me.zallaria.moreitems.Commands.RemoveRequiredLevel;
import me.zallaria.moreitems.Commands.RequirePermission;
import me.zallaria.moreitems.Commands.RequiredLevel;
import me.zallaria.moreitems.Commands.SetColor;
import me.zallaria.moreitems.Commands.SetDamage;
import me.zallaria.moreitems.Commands.SetDurability;
import me.zallaria.moreitems.Commands.SetLore;
import me.zallaria.moreitems.Commands.SetMaterial;
import me.zallaria.moreitems.Commands.SetName;
import me.zallaria.moreitems.Commands.Show;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandManager implements CommandExecutor {

	/**
	 * Filled only in the constructor, so adding a subcommand means adding it there, which also
	 * puts it in the help list.
	 */
	private ArrayList<MoreItemsCommand> cmds = new ArrayList<>();
	private MoreItems moreItems;

	public CommandManager(MoreItems moreItems) {
		this.moreItems = moreItems;
		this.cmds.add(new Create(moreItems));
		this.cmds.add(new SetName());
		this.cmds.add(new Give(moreItems));
		this.cmds.add(new SetLore());
		this.cmds.add(new DelLine());
		this.cmds.add(new SetDamage());
		this.cmds.add(new SetMaterial());
		this.cmds.add(new List(moreItems));
		this.cmds.add(new Show(moreItems));
		this.cmds.add(new AddItemFlag(moreItems));
		this.cmds.add(new RemoveItemFlag());
		this.cmds.add(new AddEnchant());
		this.cmds.add(new RemoveEnchant());
		this.cmds.add(new AddDrops());
		this.cmds.add(new RemoveDrops());
		this.cmds.add(new AddBlockDrops());
		this.cmds.add(new RemoveBlockDrops());
		this.cmds.add(new Recipe(moreItems));
		this.cmds.add(new DeleteRecipe());
		this.cmds.add(new SetColor());
		this.cmds.add(new AddPower(moreItems));
		this.cmds.add(new RemovePower(moreItems));
		this.cmds.add(new AddAttribute(moreItems));
		this.cmds.add(new RemoveAttribute(moreItems));
		this.cmds.add(new SetDurability());
		this.cmds.add(new Armor());
		this.cmds.add(new RequirePermission());
		this.cmds.add(new RequiredLevel());
		this.cmds.add(new RemoveRequiredLevel());
		this.cmds.add(new Import(moreItems));
		this.cmds.add(new RemoveItem(moreItems));
		this.cmds.add(new DisplayDescriptions());
		this.cmds.add(new Reload(moreItems));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Any other command name falls through and still returns true.
		if (cmd.getName().equalsIgnoreCase("moreitems")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.DARK_GRAY + "-=" + ChatColor.GREEN + "MoreItems" + ChatColor.DARK_GRAY + "=-");
				for (MoreItemsCommand mc : cmds) {
					sender.sendMessage(
							ChatColor.GOLD + "/mi " + aliases(mc) + " " + mc.getUsage() + " - " + mc.getMessage());
				}
			} else {
				MoreItemsCommand c = getCommand(args[0]);
				if (c != null) {
					// The permission is checked only after a match is found. An unknown name
					// therefore gets the "doesn't exist" reply even without permission, and the
					// help listing needs no permission at all.
					if (sender.hasPermission("moreitems.use")) {
						// The subcommand name is dropped so the subcommand sees only its own
						// arguments: "/mi setname Foo" arrives as ["setname", "Foo"] and SetName
						// receives ["Foo"].
						Vector<String> argList = new Vector<String>(Arrays.asList(args));
						argList.remove(0);
						args = argList.toArray(new String[argList.size()]);
						c.onCommand(sender, args);
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that command!");
					}
				} else {
					sender.sendMessage(ChatColor.RED + "That command doesn't exist!");
				}
			}
		}
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}

	/**
	 * Joins the aliases with " | " and then cuts off the trailing separator: aliases sn and name
	 * build "sn | name | " and return "sn | name". This relies on at least one alias being
	 * present, since otherwise lastIndexOf gives -1.
	 */
	private String aliases(MoreItemsCommand cmd) {
		String fin = "";
		for (String alias : cmd.getAliases()) {
			fin += alias + " | ";
		}
		return fin.substring(0, fin.lastIndexOf(" | "));
	}

	/**
	 * Matches case-insensitively, first against the class's simple name and then against each
	 * alias, so "SETNAME" finds SetName. Null means no subcommand matched.
	 */
	private MoreItemsCommand getCommand(String name) {
		for (MoreItemsCommand cmd : this.cmds) {
			if (cmd.getClass().getSimpleName().equalsIgnoreCase(name)) {
				return cmd;
			}
			for (String alias : cmd.getAliases()) {
				if (name.equalsIgnoreCase(alias)) {
					return cmd;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unused")
	private boolean itemExists(String identifier) {
		for (MoreItemsItem i : moreItems.items) {
			if (i.getName().equalsIgnoreCase(identifier)) {
				return true;
			}
		}
		return false;
	}

}
