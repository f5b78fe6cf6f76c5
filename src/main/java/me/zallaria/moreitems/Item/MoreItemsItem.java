package me.zallaria.moreitems.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.zallaria.moreitems.Crafting.MoreItemsRecipe;
import me.zallaria.moreitems.Crafting.RecipeList;
import me.zallaria.moreitems.Item.Attributes.Attribute;
import me.zallaria.moreitems.Item.Attributes.AttributeArray;
import me.zallaria.moreitems.Item.Powers.Power;
import me.zallaria.moreitems.Item.Powers.PowerArray;
import me.zallaria.moreitems.Managers.Language.LanguageManager;
import me.zallaria.moreitems.Managers.Language.LanguageVariable;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * One custom item. The setters only change the definition; update() rebuilds the stack and writes
 * the item into items.yml's MoreItems section, where ItemManager finds it.
 *
 * Stored string formats: powers "name_EVENT_args..._cooldown", attributes "Name_args",
 * enchantments "NAME:level", drops "ENTITY-chance" and block drops "MATERIAL:data-chance".
 */
public class MoreItemsItem {

	private String name;
	private String displayName;
	private MoreItemsMaterial moreItemsMaterial = new MoreItemsMaterial(Material.STONE);
	private int minDamage = 0;
	private int maxDamage = 0;
	private List<String> lore = new ArrayList<String>();
	private List<String> enchantments = new ArrayList<String>();
	public List<ItemFlag> itemFlags = new ArrayList<ItemFlag>();
	private List<String> drops = new ArrayList<String>();
	private List<String> blockDrops = new ArrayList<String>();
	private List<String> itemRecipe = new ArrayList<String>();
	private MoreItemsRecipe recipe;
	private MoreItemsMaterial furnaceMaterial;
	/**
	 * -1 means no colour, as for armor and required level; max durability uses 0 for none and -1
	 * for infinite.
	 */
	private int color = -1;
	private List<String> powers = new ArrayList<String>();
	private List<String> attributes = new ArrayList<String>();
	private int maxDurability = 0;
	private int armor = -1;
	private boolean requiresPermission = false;
	private int requiredLevel = -1;
	private boolean displayDescription = true;
	private ItemStack item;

	/**
	 * A new item that has only its identifier, which is also its first display name.
	 */
	public MoreItemsItem(String name) {
		this.name = name;
		this.displayName = name;
		update();
	}

	/**
	 * Reads back every key FileManager.saveItem writes. Recipes are read by FileManager.loadRecipe.
	 */
	public MoreItemsItem(ConfigurationSection section) {
		name = section.getString(MoreItemsVariable.IDENTIFIER.getName());
		displayName = section.getString(MoreItemsVariable.DISPLAY_NAME.getName());
		if (section.contains(MoreItemsVariable.MATERIAL.getName()))
			moreItemsMaterial = MoreItemsMaterial.toMoreItemsMaterial(section.getString(MoreItemsVariable.MATERIAL.getName()));
		minDamage = section.getInt(MoreItemsVariable.MIN_DAMAGE.getName());
		maxDamage = section.getInt(MoreItemsVariable.MAX_DAMAGE.getName());
		lore = section.getStringList(MoreItemsVariable.LORE.getName());
		enchantments = section.getStringList(MoreItemsVariable.ENCHANTS.getName());
		for (String itemFlag : section.getStringList(MoreItemsVariable.ITEM_FLAGS.getName()))
			itemFlags.add(ItemFlag.valueOf(itemFlag));
		drops = section.getStringList(MoreItemsVariable.DROPS.getName());
		blockDrops = section.getStringList(MoreItemsVariable.BLOCK_DROPS.getName());
		if (section.contains(MoreItemsVariable.COLOR.getName()))
			color = section.getInt(MoreItemsVariable.COLOR.getName());
		powers = section.getStringList(MoreItemsVariable.POWERS.getName());
		attributes = section.getStringList(MoreItemsVariable.ATTRIBUTES.getName());
		maxDurability = section.getInt(MoreItemsVariable.MAX_DURABILITY.getName());
		if (section.contains(MoreItemsVariable.ARMOR.getName()))
			armor = section.getInt(MoreItemsVariable.ARMOR.getName());
		requiresPermission = section.getBoolean(MoreItemsVariable.REQUIRES_PERMISSION.getName());
		if (section.contains(MoreItemsVariable.REQUIRED_LEVEL.getName()))
			requiredLevel = section.getInt(MoreItemsVariable.REQUIRED_LEVEL.getName());
		// Only false is ever written, so a missing key means the descriptions are shown.
		displayDescription = !section.contains(MoreItemsVariable.DISPLAY_DESCRIPTIONS.getName()) || section.getBoolean(MoreItemsVariable.DISPLAY_DESCRIPTIONS.getName());
		rebuild();
	}

	/**
	 * Rebuilds the stack and writes the item into the in-memory items.yml.
	 */
	public void update() {
		rebuild();
		MoreItems.getMoreItems().getFileManager().saveItem(this);
	}

	/**
	 * Builds the stack from the definition. The lore is the item's own lines, the power and
	 * attribute descriptions, a blank line and the damage, armor, level and durability lines, and
	 * last the identifier in invisible characters, which ItemManager reads to recognise copies.
	 */
	public void rebuild() {
		Material material = moreItemsMaterial.getMaterial() != null ? moreItemsMaterial.getMaterial() : Material.STONE;
		ItemStack stack = new ItemStack(material, 1, moreItemsMaterial.getData());
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(Utils.colorize(displayName));

		LanguageManager language = MoreItems.getMoreItems().getLanguageManager();
		List<String> lines = new ArrayList<String>();
		for (String line : lore)
			lines.add(Utils.colorize(line));
		if (displayDescription && MoreItems.getMoreItems().getConfig().getBoolean("displayPowersInDescription")) {
			for (String power : powers) {
				String[] array = power.split("_");
				Power realPower = MoreItems.getMoreItems().getPowerManager().getPower(array[0]);
				if (realPower == null || array.length < 2) continue;
				PowerArray powerArray = new PowerArray(realPower, array);
				String description = realPower.getDescription(powerArray);
				if (description != null && !description.isEmpty() && powerArray.getEventType() != null)
					lines.add(Utils.colorize(description.replace("%event%", powerArray.getEventType().getName())));
			}
		}
		if (displayDescription && MoreItems.getMoreItems().getConfig().getBoolean("displayAttributesInDescription")) {
			for (String attribute : attributes) {
				AttributeArray attributeArray = new AttributeArray(attribute.split("_"));
				if (attributeArray.getAttribute() == null) continue;
				String description = attributeArray.getAttribute().getDescription(attributeArray);
				if (description != null && !description.isEmpty())
					lines.add(Utils.colorize(description));
			}
		}

		List<String> stats = new ArrayList<String>();
		if (hasDamageModifier())
			stats.add(Utils.colorize(language.getString(LanguageVariable.DAMAGE_MODIFIER).replace("%min%", minDamage + "").replace("%max%", maxDamage + "")));
		if (armor != -1)
			stats.add(Utils.colorize(language.getString(LanguageVariable.ARMOR).replace("%armor%", armor + "")));
		if (requiredLevel != -1)
			stats.add(Utils.colorize(language.getString(LanguageVariable.REQUIRED_LEVEL).replace("%level%", requiredLevel + "")));
		// The durability line stays second to last, where MoreItemsItemMeta reads and rewrites it.
		if (hasDurability())
			stats.add(Utils.colorize(language.getString(LanguageVariable.DURABILITY)) + maxDurability + ChatColor.DARK_GRAY + "/" + ChatColor.RED + maxDurability);
		else if (hasInfiniteDurability())
			stats.add(Utils.colorize(language.getString(LanguageVariable.DURABILITY)) + "Infinite");
		if (!stats.isEmpty()) {
			lines.add("");
			lines.addAll(stats);
		}
		lines.add(Utils.convertToInvisibleString(name));
		meta.setLore(lines);

		for (String enchantment : enchantments) {
			String[] array = enchantment.split(":");
			meta.addEnchant(Enchantment.getByName(array[0]), Utils.getInt(array[1]), true);
		}
		meta.addItemFlags(itemFlags.toArray(new ItemFlag[itemFlags.size()]));
		if (color != -1 && meta instanceof LeatherArmorMeta)
			((LeatherArmorMeta) meta).setColor(Color.fromRGB(color));
		stack.setItemMeta(meta);
		item = stack;
	}

	/**
	 * A copy of the item's stack, so callers can change it freely.
	 */
	public ItemStack getItem() {
		return item.clone();
	}

	public void give(Player player) {
		player.getInventory().addItem(getItem());
	}

	public void giveItem(Player player, int amount) {
		ItemStack stack = getItem();
		stack.setAmount(amount);
		player.getInventory().addItem(stack);
	}

	public boolean doesNotHaveLevel(Player player) {
		return requiredLevel != -1 && player.getLevel() < requiredLevel;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public MoreItemsMaterial getMoreItemsMaterial() {
		return moreItemsMaterial;
	}

	public void setMaterial(MoreItemsMaterial moreItemsMaterial) {
		this.moreItemsMaterial = moreItemsMaterial;
	}

	public boolean hasDamageModifier() {
		return minDamage != 0 || maxDamage != 0;
	}

	public int getMinDamage() {
		return minDamage;
	}

	public int getMaxDamage() {
		return maxDamage;
	}

	public void setDamage(int minDamage, int maxDamage) {
		this.minDamage = minDamage;
		this.maxDamage = maxDamage;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = new ArrayList<String>(lore);
	}

	/**
	 * Lines count from 1. A line past the end is reached by filling the gap with blank lines.
	 */
	public void setLore(int line, String text) {
		if (line < 1) return;
		while (lore.size() < line)
			lore.add(" ");
		lore.set(line - 1, text);
	}

	/**
	 * Lines count from 1, as in setLore.
	 */
	public void delLineLore(int line) {
		if (line >= 1 && line <= lore.size())
			lore.remove(line - 1);
	}

	public List<String> getEnchantments() {
		return enchantments;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.add(enchantment.getName() + ":" + level);
	}

	public void removeEnchantment(Enchantment enchantment) {
		removeStartingWith(enchantments, enchantment.getName() + ":");
	}

	public boolean containsItemFlag(ItemFlag itemFlag) {
		return itemFlags.contains(itemFlag);
	}

	public void addItemFlag(ItemFlag itemFlag) {
		itemFlags.add(itemFlag);
	}

	public void removeItemFlag(ItemFlag itemFlag) {
		itemFlags.remove(itemFlag);
	}

	public List<String> getDrops() {
		return drops;
	}

	public void addDrops(EntityType entityType, int chance) {
		drops.add(entityType + "-" + chance);
	}

	public void removeDrops(EntityType entityType) {
		removeStartingWith(drops, entityType + "-");
	}

	public List<String> getBlockDrops() {
		return blockDrops;
	}

	public void addBlockDrops(MoreItemsMaterial material, int chance) {
		blockDrops.add(material + "-" + chance);
	}

	public void removeDrops(MoreItemsMaterial material) {
		removeStartingWith(blockDrops, material + "-");
	}

	public List<String> getItemRecipe() {
		return itemRecipe;
	}

	/**
	 * isNew is true for a recipe made in the editor, which is registered and saved here; a recipe
	 * loaded from items.yml was registered by FileManager.loadRecipe.
	 */
	public void setRecipe(MoreItemsRecipe recipe, boolean isNew) {
		if (isNew) {
			deleteRecipe();
			recipe.register();
		}
		this.recipe = recipe;
		itemRecipe = recipe.toList();
		if (isNew) update();
	}

	public void deleteRecipe() {
		if (recipe != null) RecipeList.removeShapedRecipe(recipe);
		recipe = null;
		itemRecipe = new ArrayList<String>();
		removeServerRecipes(ShapedRecipe.class);
	}

	public MoreItemsMaterial getFurnaceMaterial() {
		return furnaceMaterial;
	}

	/**
	 * The furnace recipe is registered whether it comes from the editor or from items.yml; isNew
	 * also saves the item.
	 */
	public void setFurnaceRecipe(MoreItemsMaterial material, boolean isNew) {
		deleteFurnaceRecipe();
		furnaceMaterial = material;
		Bukkit.addRecipe(new FurnaceRecipe(getItem(), material.getMaterial()));
		if (isNew) update();
	}

	public void deleteFurnaceRecipe() {
		furnaceMaterial = null;
		removeServerRecipes(FurnaceRecipe.class);
	}

	/**
	 * Takes off the server every recipe of that kind whose result is this item.
	 */
	private void removeServerRecipes(Class<? extends Recipe> kind) {
		Iterator<Recipe> recipes = Bukkit.recipeIterator();
		while (recipes.hasNext()) {
			Recipe serverRecipe = recipes.next();
			if (kind.isInstance(serverRecipe) && MoreItems.getMoreItems().getItemManager().getIdentifier(serverRecipe.getResult()).equalsIgnoreCase(name))
				recipes.remove();
		}
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public List<String> getPowers() {
		return powers;
	}

	public void addPower(Power power, EventType eventType, String... args) {
		powers.add(power.getName() + "_" + eventType + "_" + String.join("_", args));
	}

	/**
	 * The cooldown goes after the power's own arguments, where its hasCooldown index points.
	 */
	public void addPower(Power power, EventType eventType, int cooldown, String... args) {
		addPower(power, eventType, String.join("_", args) + "_" + cooldown);
	}

	public boolean hasPower(String powerName) {
		for (String power : powers)
			if (power.split("_")[0].equalsIgnoreCase(powerName)) return true;
		return false;
	}

	public void removePower(Power power) {
		removeStartingWith(powers, power.getName() + "_");
	}

	public List<String> getAttributes() {
		return attributes;
	}

	public void addAttribute(Attribute attribute, String... args) {
		attributes.add(attribute.getClass().getSimpleName() + "_" + String.join("_", args));
	}

	public boolean hasAttribute(String attributeName) {
		return getAttributesArgs(attributeName) != null;
	}

	/**
	 * The stored attribute split into its name and arguments, or null when the item lacks it.
	 */
	public String[] getAttributesArgs(String attributeName) {
		for (String attribute : attributes)
			if (attribute.split("_")[0].equalsIgnoreCase(attributeName)) return attribute.split("_");
		return null;
	}

	public void removeAttribute(Attribute attribute) {
		removeStartingWith(attributes, attribute.getClass().getSimpleName() + "_");
	}

	public int getMaxDurability() {
		return maxDurability;
	}

	public void setMaxDurability(int maxDurability) {
		this.maxDurability = maxDurability;
	}

	/**
	 * True for a finite durability that wears down.
	 */
	public boolean hasDurability() {
		return maxDurability > 0;
	}

	public boolean hasInfiniteDurability() {
		return maxDurability == -1;
	}

	public int getArmor() {
		return armor;
	}

	public void setArmor(int armor) {
		this.armor = armor;
	}

	public boolean requiresPermission() {
		return requiresPermission;
	}

	public void setRequiresPermission(boolean requiresPermission) {
		this.requiresPermission = requiresPermission;
	}

	public int getRequiredLevel() {
		return requiredLevel;
	}

	public void setRequiredLevel(int requiredLevel) {
		this.requiredLevel = requiredLevel;
	}

	public boolean displayDescription() {
		return displayDescription;
	}

	public void setDisplayDescription(boolean displayDescription) {
		this.displayDescription = displayDescription;
	}

	/**
	 * Prefixes are compared ignoring case, as names are everywhere else.
	 */
	private static void removeStartingWith(List<String> list, String prefix) {
		Iterator<String> iterator = list.iterator();
		while (iterator.hasNext())
			if (iterator.next().toLowerCase().startsWith(prefix.toLowerCase())) iterator.remove();
	}
}
