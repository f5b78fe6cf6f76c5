package me.zallaria.moreitems.Crafting;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * One recipe slot: the material, its data byte, and the MoreItems identifier when the stack has
 * one.
 */
public class CraftingMaterial {

	private ItemStack itemStack;
	private String itemIdentifier;
	private Material material;
	private byte data;
	
	public CraftingMaterial(ItemStack itemStack){
		this.itemStack = itemStack;
		
		// "NOT FOUND" is what getIdentifier returns for a stack that is not a MoreItems item. In
		// that case the identifier stays null.
		if(MoreItems.getMoreItems().getItemManager().getIdentifier(itemStack).equalsIgnoreCase("NOT FOUND")){
			//Not a MoreItems item, no identifier
		} else {
			this.itemIdentifier = MoreItems.getMoreItems().getItemManager().getIdentifier(itemStack);
		}
		
		this.material = itemStack.getType();
		this.data = itemStack.getData().getData();
	}
	
	/**
	 * The identifier here is the item's name, not a lookup result.
	 */
	public CraftingMaterial(MoreItemsItem moreItemsItem){
		this.itemIdentifier = moreItemsItem.getName();
		this.itemStack = moreItemsItem.getItem();
		
		this.material = itemStack.getType();
		this.data = itemStack.getData().getData();
	}
	
	public String getItemIdentifier(){
		return this.itemIdentifier;
	}
	
	public ItemStack getItemStack(){
		return this.itemStack;
	}
	
	public Material getMaterial(){
		return this.material;
	}
	
	public byte getData(){
		return this.data;
	}
	
	@Override
	public String toString(){
		if(getMaterial() != null){
			//I.E There is an item in the slot
			if(getItemIdentifier() != null){
				//I.E There is a MoreItems item in that slot
				return getMaterial().toString() + ":" + getData() + ":" + getItemIdentifier();
			} else {
				//I.E There is a normal minecraft material in that slot
				return getMaterial().toString() + ":" + getData();
			}
		}
		
		return "NOT FOUND";
	}

	public static CraftingMaterial fromString(String string) {
		if (string == null) {
			return null;
		}
		String[] array = string.split(":");
		// With three or more parts, the stack is rebuilt from the item found by the identifier,
		// and the material and data fields are ignored.
		if (2 < array.length) {
			return new CraftingMaterial(MoreItems.getMoreItems().getItemManager().getItem(array[2]));
		}
		if (1 < array.length) {
			// The data field must parse as a byte (-128 to 127). Otherwise parseByte throws
			// NumberFormatException.
			return new CraftingMaterial(new ItemStack(Material.getMaterial(array[0]), 1, Byte.parseByte(array[1])));
		}

		return new CraftingMaterial(new ItemStack(Material.getMaterial(array[0])));
	}
}
