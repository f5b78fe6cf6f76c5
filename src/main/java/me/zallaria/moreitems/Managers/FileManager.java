/*
 * Keeps the plugin's items in items.yml under a root MoreItems section, with one subsection per
 * item name and one key per variable. loadItems builds every item from its subsection and fills
 * the item manager's drop lists, then registers recipes in a second pass. saveItems writes each
 * item back through saveItem and then flushes everything to disk at once. All reads and writes go
 * through one in-memory configuration read when the manager is built, so set calls change nothing
 * on disk until saveConfig runs.
 */
package me.zallaria.moreitems.Managers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.zallaria.moreitems.Crafting.CraftingMaterial;
import me.zallaria.moreitems.Crafting.MoreItemsRecipe;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsMaterial;
import me.zallaria.moreitems.Item.MoreItemsVariable;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemFlag;

public class FileManager {	

	/**
	 * Resolved against the plugin's data folder when the manager is built, so the plugin instance
	 * must already be available at that point.
	 */
	private File file = new File(MoreItems.getMoreItems().getDataFolder() + File.separator + "items.yml");
	
	/**
	 * Read once here; if the file does not exist yet the configuration starts empty, and makeFile
	 * only creates the empty file for later saves.
	 */
	private FileConfiguration config = YamlConfiguration.loadConfiguration(file);

	/**
	 * Creates the data folder and an empty items.yml only when they are missing; an existing file
	 * is left untouched.
	 */
	public void makeFile() throws IOException {
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
	}
	
	/**
	 * The save and get helpers share one key scheme, MoreItems.<item name>.<variable name>; an
	 * item named sword with a variable whose name is lore maps to MoreItems.sword.lore. They
	 * change only the in-memory configuration.
	 */
	public void saveInt(MoreItemsItem moreItemsItem, MoreItemsVariable moreItemsVariable, int value) {
		config.set("MoreItems." + moreItemsItem.getName() + "." + moreItemsVariable.getName(), value);
	}

	public void saveString(MoreItemsItem moreItemsItem, MoreItemsVariable moreItemsVariable, String value) {
		config.set("MoreItems." + moreItemsItem.getName() + "." + moreItemsVariable.getName(), value);
	}
	
	public void saveList(MoreItemsItem moreItemsItem, MoreItemsVariable moreItemsVariable, List<String> value) {
		config.set("MoreItems." + moreItemsItem.getName() + "." + moreItemsVariable.getName(), value);
	}
	
	/**
	 * Returns an empty list when the key is missing, following Bukkit's getStringList.
	 */
	public List<String> getList(MoreItemsItem moreItemsItem, MoreItemsVariable moreItemsVariable) {
		return config.getStringList("MoreItems." + moreItemsItem.getName() + "." + moreItemsVariable.getName());
	}
	
	/**
	 * Returns null when the key is missing.
	 */
	public String getString(MoreItemsItem moreItemsItem, MoreItemsVariable moreItemsVariable) {
		return config.getString("MoreItems." + moreItemsItem.getName() + "." + moreItemsVariable.getName());
	}

	/**
	 * Returns 0 when the key is missing, so a stored 0 and an absent key look the same to callers.
	 */
	public int getInt(MoreItemsItem moreItemsItem, MoreItemsVariable moreItemsVariable) {
		return config.getInt("MoreItems." + moreItemsItem.getName() + "." + moreItemsVariable.getName());
	}
	
	/**
	 * Writes each field of one item under its own subsection. Optional fields are written only
	 * when they hold a value and are set to null otherwise, which deletes the key so a value
	 * cleared in game does not linger from an earlier save.
	 */
	@SuppressWarnings("deprecation")
	public void saveItem(MoreItemsItem moreItemsItem) {

		String itemPath = "MoreItems." + moreItemsItem.getName() + ".";

		config.set(itemPath + MoreItemsVariable.IDENTIFIER.getName(), moreItemsItem.getName());
		config.set(itemPath + MoreItemsVariable.DISPLAY_NAME.getName(), moreItemsItem.getDisplayName());
		// Material is written only when present; unlike the fields below, a missing material
		// leaves any earlier stored value in place.
		if(moreItemsItem.getMoreItemsMaterial() != null)
			config.set(itemPath + MoreItemsVariable.MATERIAL.getName(), moreItemsItem.getMoreItemsMaterial().toString());

		// Both damage bounds are kept or removed together, depending on whether the item has a
		// damage modifier.
		if(!moreItemsItem.hasDamageModifier()){
			config.set(itemPath + MoreItemsVariable.MIN_DAMAGE.getName(), null);
			config.set(itemPath + MoreItemsVariable.MAX_DAMAGE.getName(), null);
		}else{
			config.set(itemPath + MoreItemsVariable.MIN_DAMAGE.getName(), moreItemsItem.getMinDamage());
			config.set(itemPath + MoreItemsVariable.MAX_DAMAGE.getName(), moreItemsItem.getMaxDamage());
		}

		if(!moreItemsItem.getLore().isEmpty())
			config.set(itemPath + MoreItemsVariable.LORE.getName(), moreItemsItem.getLore());
		else
			config.set(itemPath + MoreItemsVariable.LORE.getName(), null);

		if(!moreItemsItem.getEnchantments().isEmpty()) 
			config.set(itemPath + MoreItemsVariable.ENCHANTS.getName(), moreItemsItem.getEnchantments());
		else
			config.set(itemPath + MoreItemsVariable.ENCHANTS.getName(), null);

		// Flags are stored by their enum names, so the section holds plain strings.
		if(!moreItemsItem.itemFlags.isEmpty()) {
			List<String> itemFlags = new ArrayList<String>();
			for(ItemFlag itemFlag : moreItemsItem.itemFlags)
				itemFlags.add(itemFlag.toString());

			config.set(itemPath + MoreItemsVariable.ITEM_FLAGS.getName(), itemFlags);
		}else
			config.set(itemPath + MoreItemsVariable.ITEM_FLAGS.getName(), null);

		if(!moreItemsItem.getDrops().isEmpty())
			config.set(itemPath + MoreItemsVariable.DROPS.getName(), moreItemsItem.getDrops());
		else
			config.set(itemPath + MoreItemsVariable.DROPS.getName(), null);

		if(!moreItemsItem.getBlockDrops().isEmpty())
			config.set(itemPath + MoreItemsVariable.BLOCK_DROPS.getName(), moreItemsItem.getBlockDrops());
		else
			config.set(itemPath + MoreItemsVariable.BLOCK_DROPS.getName(), null);
		
		// Each recipe line gets its own numbered key, 0 for the first line, 1 for the second and
		// so on, which loadRecipe reads back by index.
		if(!moreItemsItem.getItemRecipe().isEmpty()) {
			int i = 0;
			for(String craftingMaterialLine : moreItemsItem.getItemRecipe()) {
				config.set(itemPath + MoreItemsVariable.RECIPE.getName() + "." + i , craftingMaterialLine);
				i++;
			}
		}else
			config.set(itemPath + MoreItemsVariable.RECIPE.getName(), null);

		// The furnace input is stored under key 0 of its own section, the same indexed form used
		// for recipe lines.
		if(moreItemsItem.getFurnaceMaterial() != null)
			config.set(itemPath + MoreItemsVariable.FURNACE_RECIPE.getName() + ".0", moreItemsItem.getFurnaceMaterial().toString());
		else
			config.set(itemPath + MoreItemsVariable.FURNACE_RECIPE.getName(), null);

		// Color, armor and required level use -1 for unset, and max durability uses 0; those
		// values remove the key instead of being written.
		if(moreItemsItem.getColor() != -1)
			config.set(itemPath + MoreItemsVariable.COLOR.getName(), moreItemsItem.getColor());
		else
			config.set(itemPath + MoreItemsVariable.COLOR.getName(), null);

		if(!moreItemsItem.getPowers().isEmpty())
			config.set(itemPath + MoreItemsVariable.POWERS.getName(), moreItemsItem.getPowers());
		else
			config.set(itemPath + MoreItemsVariable.POWERS.getName(), null);

		if(!moreItemsItem.getAttributes().isEmpty())
			config.set(itemPath + MoreItemsVariable.ATTRIBUTES.getName(), moreItemsItem.getAttributes());
		else
			config.set(itemPath + MoreItemsVariable.ATTRIBUTES.getName(), null);
		
		if(moreItemsItem.getMaxDurability() != 0)
			config.set(itemPath + MoreItemsVariable.MAX_DURABILITY.getName(), moreItemsItem.getMaxDurability());
		else
			config.set(itemPath + MoreItemsVariable.MAX_DURABILITY.getName(), null);

		if(moreItemsItem.getArmor() != -1)
			config.set(itemPath + MoreItemsVariable.ARMOR.getName(), moreItemsItem.getArmor());
		else
			config.set(itemPath + MoreItemsVariable.ARMOR.getName(), null);

		// Only a true permission flag is stored; false removes the key.
		if(moreItemsItem.requiresPermission())
			config.set(itemPath + MoreItemsVariable.REQUIRES_PERMISSION.getName(), moreItemsItem.requiresPermission());
		else
			config.set(itemPath + MoreItemsVariable.REQUIRES_PERMISSION.getName(), null);
		
		if(moreItemsItem.getRequiredLevel() != -1)
			config.set(itemPath + MoreItemsVariable.REQUIRED_LEVEL.getName(), moreItemsItem.getRequiredLevel());
		else
			config.set(itemPath + MoreItemsVariable.REQUIRED_LEVEL.getName(), null);
		
		// The reverse of the permission flag: only false is stored, and true removes the key.
		if(!moreItemsItem.displayDescription())
			config.set(itemPath + MoreItemsVariable.DISPLAY_DESCRIPTIONS.getName(), moreItemsItem.displayDescription());
		else
			config.set(itemPath + MoreItemsVariable.DISPLAY_DESCRIPTIONS.getName(), null);
	}
	
	/**
	 * Rebuilds items from the configuration, adding each one to the plugin's item list and, when
	 * it has drops or block drops, to the matching list in the item manager.
	 */
	public void loadItems(MoreItems moreItems) {

		Utils.logMessage("Loading all items...");
		
		// Items loaded again replace the earlier ones in the drop lists.
		moreItems.getItemManager().getDropList().clear();
		moreItems.getItemManager().getBlockDropsList().clear();
		
		// With no root section there is nothing to load, but the drop lists have already been
		// emptied by this point.
		if(getConfig().getConfigurationSection("MoreItems") == null)
			return;
		
		// getKeys(false) returns only the direct children of the root, so each key is one item
		// name.
		Set<String> itemIdentifiers = getConfig().getConfigurationSection("MoreItems").getKeys(false); 
		for (String identifier : itemIdentifiers) {
			
			ConfigurationSection section = getConfig().getConfigurationSection("MoreItems." + identifier);
			MoreItemsItem moreItemsItem = new MoreItemsItem(section);
			
			if(!moreItemsItem.getDrops().isEmpty()) {
				moreItems.getItemManager().getDropList().add(moreItemsItem);
			}
			if(!moreItemsItem.getBlockDrops().isEmpty()) {
				moreItems.getItemManager().getBlockDropsList().add(moreItemsItem);
			}

			moreItems.items.add(moreItemsItem);
		}
		// Runs once every item is in the list, since a recipe may use any item, and needs the
		// item's section, not the root.
		for (String identifier : itemIdentifiers) {
			loadRecipe(getConfig().getConfigurationSection("MoreItems." + identifier), moreItems.getItemManager().getItem(identifier));
		}
		Utils.logMessage("Done Loading!");
	}
	
	/**
	 * Writes each item into the configuration and removes it from the plugin's item list as it
	 * goes, so the list is empty when saving ends; the file is then written once.
	 */
	public void saveItems(MoreItems moreItems) {

		Utils.logMessage("Saving all items...");
		
		Iterator<MoreItemsItem> itemsItemIterator = moreItems.items.iterator();

		while(itemsItemIterator.hasNext()){
			MoreItemsItem moreItemsItem = itemsItemIterator.next();
			
			saveItem(moreItemsItem);
			
			// Removing through the iterator lets the list shrink while it is being walked without
			// a ConcurrentModificationException.
			itemsItemIterator.remove();
		}
		// The success message is logged only when the write succeeded; a failure is printed by
		// saveConfig instead.
		if(saveConfig())
			Utils.logMessage("Saved!");
	}
	
	/**
	 * Removes the item's whole subsection from memory only; saveConfig must run before the file
	 * changes.
	 */
	public void removeItem(MoreItemsItem moreItemsItem) {
		if(getConfig().contains("MoreItems." + moreItemsItem.getName())) {
			getConfig().set("MoreItems." + moreItemsItem.getName(), null);
		}
	}
	
	/**
	 * Expects the item's own section, not the root. A crafting recipe is built from slots 0 to 8,
	 * registered and attached to the item; a furnace recipe is read from key 0 of its section.
	 */
	public void loadRecipe(ConfigurationSection configurationSection, MoreItemsItem moreItemsItem) {
		
		if(configurationSection.contains(MoreItemsVariable.RECIPE.getName())) {
			MoreItemsRecipe moreItemsRecipe = new MoreItemsRecipe(moreItemsItem.getItem());
			// Always reads nine slots, however many lines were saved; a missing index gives null
			// from getString, and that null is what reaches CraftingMaterial.fromString.
			for(int i=0; i<9; i++) {
				
				CraftingMaterial craftingMaterial = CraftingMaterial.fromString(configurationSection.getString(MoreItemsVariable.RECIPE.getName() + "." + i));	
				moreItemsRecipe.setSlot(i, craftingMaterial);
			}
			moreItemsRecipe.register();
			
			moreItemsItem.setRecipe(moreItemsRecipe, false);
		}
		
		if(configurationSection.contains(MoreItemsVariable.FURNACE_RECIPE.getName())) {
			
			MoreItemsMaterial moreItemsMaterial = MoreItemsMaterial.toMoreItemsMaterial(configurationSection.getString(MoreItemsVariable.FURNACE_RECIPE.getName() + ".0"));
			moreItemsItem.setFurnaceRecipe(moreItemsMaterial, false);
		}
	}

	public void reload(MoreItems moreItems) {
		if (file == null)
			return;

		File defConfigStream = null;
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			getConfig().setDefaults(defConfig);
		}
	}
	
	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * Write failures are printed, and false tells the caller that saving failed.
	 */
	public boolean saveConfig() {
		try {
			config.save(file);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
