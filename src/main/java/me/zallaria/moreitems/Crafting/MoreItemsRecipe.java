package me.zallaria.moreitems.Crafting;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Nine slots in row-major order, with index 3r+c. Slot 0 is the top left and slot 8 is the bottom
 * right.
 */
public class MoreItemsRecipe {

	private ItemStack output;

	private CraftingMaterial[] itemstacks = new CraftingMaterial[9];

	/**
	 * Every slot starts as air, so getSlots, toList and register never see a null entry unless
	 * setSlot stores one.
	 */
	public MoreItemsRecipe(ItemStack output) {
		this.output = output;
		itemstacks[0] = new CraftingMaterial(new ItemStack(Material.AIR));
		itemstacks[1] = new CraftingMaterial(new ItemStack(Material.AIR));
		itemstacks[2] = new CraftingMaterial(new ItemStack(Material.AIR));

		itemstacks[3] = new CraftingMaterial(new ItemStack(Material.AIR));
		itemstacks[4] = new CraftingMaterial(new ItemStack(Material.AIR));
		itemstacks[5] = new CraftingMaterial(new ItemStack(Material.AIR));

		itemstacks[6] = new CraftingMaterial(new ItemStack(Material.AIR));
		itemstacks[7] = new CraftingMaterial(new ItemStack(Material.AIR));
		itemstacks[8] = new CraftingMaterial(new ItemStack(Material.AIR));
	}

	public ItemStack getOutput() {
		return output;
	}

	public void register() {
		ShapedRecipe rec = new ShapedRecipe(output);

		// Letters follow slot order, slot 0 to 'A' through slot 8 to 'I'. Air slots get no
		// ingredient, so their letters stay empty in the shape.
		rec.shape(new String[] { "ABC", "DEF", "GHI" });
	
		if(itemstacks[0].getMaterial() != Material.AIR)
		rec.setIngredient('A', itemstacks[0].getItemStack().getData());
		if(itemstacks[1].getMaterial() != Material.AIR)
		rec.setIngredient('B', itemstacks[1].getItemStack().getData());
		if(itemstacks[2].getMaterial() != Material.AIR)
		rec.setIngredient('C', itemstacks[2].getItemStack().getData());
		if(itemstacks[3].getMaterial() != Material.AIR)
		rec.setIngredient('D', itemstacks[3].getItemStack().getData());
		if(itemstacks[4].getMaterial() != Material.AIR)
		rec.setIngredient('E', itemstacks[4].getItemStack().getData());
		if(itemstacks[5].getMaterial() != Material.AIR)
		rec.setIngredient('F', itemstacks[5].getItemStack().getData());
		if(itemstacks[6].getMaterial() != Material.AIR)
		rec.setIngredient('G', itemstacks[6].getItemStack().getData());
		if(itemstacks[7].getMaterial() != Material.AIR)
		rec.setIngredient('H', itemstacks[7].getItemStack().getData());
		if(itemstacks[8].getMaterial() != Material.AIR)
		rec.setIngredient('I', itemstacks[8].getItemStack().getData());
		
		Bukkit.addRecipe(rec);
	
		// Each call adds another entry to the list that CraftingEvents scans, so calling this
		// twice lists the recipe twice.
		RecipeList.addShapedRecipe(this);
	}

	public CraftingMaterial[] getSlots() {
		return itemstacks;
	}

	public void setSlot(int i, CraftingMaterial it) {
		itemstacks[i] = it;
	}

	/**
	 * Nine strings in slot order, in the CraftingMaterial.toString format that fromString parses.
	 */
	public List<String> toList() {
		List<String> recipeList = new ArrayList<String>();
		
		for(int i = 0; i < 9; i ++){
			recipeList.add(itemstacks[i].toString());
		}
		
		return recipeList;
	}

}
