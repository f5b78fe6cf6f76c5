package me.zallaria.moreitems.Crafting;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.zallaria.moreitems.MoreItems;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * When the vanilla result has the same MoreItems identifier as a registered recipe's output, that
 * recipe decides the result.
 */
public class CraftingEvents implements Listener {

	MoreItems moreItems;

	public CraftingEvents(MoreItems moreItems) {
		this.moreItems = moreItems;
	}

	@EventHandler
	public void prepareItemCraft(PrepareItemCraftEvent event) {

		// The grid matches no server recipe, so there is no result to compare.
		if (event.getRecipe() == null) {
			return;
		}

		// match() writes cleaned copies into a list backed by this array. The clone keeps those
		// writes off the array the inventory returned.
		ItemStack[] items = event.getInventory().getMatrix().clone();

		// The first recipe that matches sets the result and stops the loop. A miss sets air, but a
		// later matching recipe with the same identifier can still override it.
		for (MoreItemsRecipe recipe : RecipeList.getShapedRecipes()) {
			if(moreItems.getItemManager().getIdentifier(event.getRecipe().getResult()).equalsIgnoreCase(moreItems.getItemManager().getIdentifier(recipe.getOutput()))){
				if(match(Arrays.asList(items), recipe)){
					event.getInventory().setResult(recipe.getOutput());
					break;
				} else {
					event.getInventory().setResult(new ItemStack(Material.AIR));
				}
			}
		}

	}
	
	/**
	 * Needs nine entries in slot order 0-8, the same order as recipe.getSlots(), so a smaller grid
	 * (the 2x2 player grid) never matches. Empty slots count as air. Enchantments are removed on
	 * copies. Durability is reset only on items that have meta and a max durability above 30.
	 */
	public boolean match(List<ItemStack> items, MoreItemsRecipe recipe){
		if(items.size() < 9) return false;
		//Clean Items
		for(int i = 0; i < 9; i++){
			ItemStack it = items.get(i) == null ? new ItemStack(Material.AIR) : items.get(i).clone();
			if(it.hasItemMeta()){
				ItemMeta im = it.getItemMeta();
				for(Map.Entry<Enchantment, Integer> enchant : im.getEnchants().entrySet()){
					im.removeEnchant(enchant.getKey());
				}
				
				// The meta goes back before the reset, so it can't bring the old damage back.
				it.setItemMeta(im);
				
				if(it.getType().getMaxDurability() > 30){
					//Reset the damage of materials with a max durability above 30
					it.setDurability((short) 0);
				}
			}
			
			items.set(i, it);
		}
		
		boolean match = true;
		
		for(int j = 0; j < 9; j++){
			// This slot passes the meta test when both sides have lore and the same identifier.
			if(items.get(j).hasItemMeta() && items.get(j).getItemMeta().hasLore() && recipe.getSlots()[j].getItemStack().hasItemMeta() && recipe.getSlots()[j].getItemStack().getItemMeta().hasLore() && moreItems.getItemManager().getIdentifier(recipe.getSlots()[j].getItemStack()).equalsIgnoreCase(moreItems.getItemManager().getIdentifier(items.get(j)))){
			} else {
				if(items.get(j).hasItemMeta() || recipe.getSlots()[j].getItemStack().hasItemMeta()){
					//One of the items has item meta but they are not the same MoreItems item
					if(items.get(j).hasItemMeta() || recipe.getSlots()[j].getItemStack().hasItemMeta() || items.get(j).getItemMeta().hasLore() || recipe.getSlots()[j].getItemStack().getItemMeta().hasLore()){
						match = false;
					}
				}
			}
			// The material must also match in every slot, whatever the meta test found.
			if(items.get(j).getType() != recipe.getSlots()[j].getMaterial()){
				match = false;
			}
			
		}
		
		
		return match;
	}
}
