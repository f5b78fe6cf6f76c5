/*
 * Copies items from the RPG_Items plugin's items.yml into this plugin. It stops with a message if
 * that plugin, its file or the "items" section is missing. Each key under "items" is made into an
 * item, or updates the item that already has that identifier. Material, display name, lore,
 * durability, damage and armour are copied before each update.
 */
package me.zallaria.moreitems.Commands;

import java.io.File;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsMaterial;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Import extends MoreItemsCommand {

	MoreItems moreItems;
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		// Arguments are ignored, and every item in the file is imported each time.
		importItems(sender);
		return;
	}
	
	public void importItems(CommandSender sender) {
		Plugin rpgitems = Bukkit.getPluginManager().getPlugin("RPG_Items");
		
		if (rpgitems == null) {
			sender.sendMessage(ChatColor.RED + "RPGItems is not present!");
			return;
		}
		
		// The path is built from the other plugin's own data folder.
		File items = new File(rpgitems.getDataFolder() + File.separator + "items.yml");
		
		if (!items.exists()) {
			sender.sendMessage(ChatColor.RED + "The file items.yml does not exist under RPGItems! Could not import");
			return;
		}
		
		YamlConfiguration config = YamlConfiguration.loadConfiguration(items);
		ConfigurationSection cs = config.getConfigurationSection("items");
		
		if (cs == null) {
			sender.sendMessage(ChatColor.RED + "The file items.yml under RPGItems has no items! Could not import");
			return;
		}
		
		for (String s : cs.getKeys(false)) {
			sender.sendMessage(ChatColor.DARK_GRAY + "Importing " + s);
			MoreItemsItem item;
			// An existing item with the same identifier is overwritten in place rather than
			// skipped.
			if (!moreItems.getItemManager().itemExists(s)) {
				item = new MoreItemsItem(s);
				moreItems.registerMoreItemsItem(item);
			} else {
				item = moreItems.getItemManager().getItem(s);
			}
			
			// Builds the material from a numeric id plus a data value cast to byte. Bukkit's
			// getInt gives 0 when a key is absent.
			item.setMaterial(new MoreItemsMaterial(cs.getInt(s + ".item"), (byte) cs.getInt(s + ".item_data")));
			item.setDisplayName(cs.getString(s + ".display"));
			item.setLore(cs.getStringList(s + ".description"));
			// A value of -1 leaves max durability unchanged; any other value, including the 0 read
			// for a missing key, is applied.
			if (cs.getInt(s + ".maxDurability") != -1)
				item.setMaxDurability(cs.getInt(s + ".maxDurability"));
			item.setDamage(cs.getInt(s + ".damageMin"), cs.getInt(s + ".damageMax"));
			// An armour value of 0, which is also what a missing key reads as, leaves the item's
			// armor unchanged.
			if (cs.getInt(s + ".armour") != 0)
				item.setArmor(cs.getInt(s + ".armour"));
			item.update();
		}
		sender.sendMessage(ChatColor.GREEN + "Succesfully imported all items!");
		return;
	}

	public Import(MoreItems moreItems) {
		super("Import items from RPGItems!", "[Item Identifier]", "import");
		this.moreItems = moreItems;
	}

}
