/*
 * Holds a 3x3 crafting recipe for one output stack as nine CraftingMaterial slots in row order,
 * each starting as air. Slots are filled with setSlot. register turns them into a Bukkit shaped
 * recipe and records this object in RecipeList, and toList gives one string per slot for saving.
 */
package me.zallaria.moreitems.Crafting;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class MoreItemsRecipe {

	private ItemStack output;

	/**
	 * Index i is grid position i, row by row: 0-2 is the top row, 3-5 the middle and 6-8 the
	 * bottom.
	 */
	private CraftingMaterial[] slots = new CraftingMaterial[9];

	public MoreItemsRecipe(ItemStack output) {
		this.output = output;
		slots[0] = new CraftingMaterial(new ItemStack(Material.AIR));
		slots[1] = new CraftingMaterial(new ItemStack(Material.AIR));
		slots[2] = new CraftingMaterial(new ItemStack(Material.AIR));

		slots[3] = new CraftingMaterial(new ItemStack(Material.AIR));
		slots[4] = new CraftingMaterial(new ItemStack(Material.AIR));
		slots[5] = new CraftingMaterial(new ItemStack(Material.AIR));

		slots[6] = new CraftingMaterial(new ItemStack(Material.AIR));
		slots[7] = new CraftingMaterial(new ItemStack(Material.AIR));
		slots[8] = new CraftingMaterial(new ItemStack(Material.AIR));
	}

	public ItemStack getOutput() {
		return output;
	}

	public void register() {
		ShapedRecipe rec = new ShapedRecipe(output);

		rec.shape("ABC", "DEF", "GHI");
	
		if(slots[0].getMaterial() != Material.AIR)
		rec.setIngredient('A', slots[0].getItemStack().getData());
		if(slots[1].getMaterial() != Material.AIR)
		rec.setIngredient('B', slots[1].getItemStack().getData());
		if(slots[2].getMaterial() != Material.AIR)
		rec.setIngredient('C', slots[2].getItemStack().getData());
		if(slots[3].getMaterial() != Material.AIR)
		rec.setIngredient('D', slots[3].getItemStack().getData());
		if(slots[4].getMaterial() != Material.AIR)
		rec.setIngredient('E', slots[4].getItemStack().getData());
		if(slots[5].getMaterial() != Material.AIR)
		rec.setIngredient('F', slots[5].getItemStack().getData());
		if(slots[6].getMaterial() != Material.AIR)
		rec.setIngredient('G', slots[6].getItemStack().getData());
		if(slots[7].getMaterial() != Material.AIR)
		rec.setIngredient('H', slots[7].getItemStack().getData());
		if(slots[8].getMaterial() != Material.AIR)
		rec.setIngredient('I', slots[8].getItemStack().getData());
		
		// After the server gets the recipe, this object is added to RecipeList, so calling
		// register twice lists it twice there.
		Bukkit.addRecipe(rec);
	
		RecipeList.addShapedRecipe(this);
	}

	public CraftingMaterial[] getSlots() {
		return slots;
	}

	/**
	 * No bounds check is made, so an i outside 0-8 throws ArrayIndexOutOfBoundsException.
	 */
	public void setSlot(int i, CraftingMaterial it) {
		slots[i] = it;
	}

	public List<String> toList() {
		List<String> recipeList = new ArrayList<String>();
		
		// Each entry comes from CraftingMaterial.toString, for example "STICK:0", and fromString
		// reads it back.
		for(int i = 0; i < 9; i ++){
			recipeList.add(slots[i].toString());
		}
		
		return recipeList;
	}

}
