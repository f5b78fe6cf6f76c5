/*
 * Lists the item settings, each carrying a key string returned by getName. The keys don't follow
 * the constant names: DISPLAY_NAME maps to "Name" and MAX_DURABILITY to "Durability".
 */
package me.zallaria.moreitems.Item;

public enum MoreItemsVariable {
	IDENTIFIER("Identifier"),
	DISPLAY_NAME("Name"),
	MIN_DAMAGE("minDamage"),
	MAX_DAMAGE("maxDamage"),
	LORE("Lore"),
	MATERIAL("Material"),
	ITEM_FLAGS("ItemFlags"),
	ENCHANTS("Enchants"),
	DROPS("Drops"),
	BLOCK_DROPS("BlockDrops"),
	RECIPE("Recipe"),
	FURNACE_RECIPE("Furnace"),
	COLOR("Color"),
	POWERS("Powers"),
	ATTRIBUTES("Attributes"),
	MAX_DURABILITY("Durability"),
	ARMOR("Armor"),
	REQUIRES_PERMISSION("requirePermission"),
	REQUIRED_LEVEL("requiredLevel"),
	DISPLAY_DESCRIPTIONS("displayDescriptions");

	private String name;
	private MoreItemsVariable(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
