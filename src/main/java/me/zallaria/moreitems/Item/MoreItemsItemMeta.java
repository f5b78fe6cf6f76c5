/*
 * Stores and reads a custom durability in an item's lore. The value lives in the second-to-last
 * lore line as the language's durability prefix followed by "current/max". Reading strips the
 * prefix and colour codes, splits on "/" and parses the numbers. Writing that line also sets the
 * vanilla damage value so the durability bar follows, and empties the stack once durability
 * reaches zero. Items without durability, with infinite durability or with two or fewer lore lines
 * are left alone.
 */
package me.zallaria.moreitems.Item;

import java.util.List;

import me.zallaria.moreitems.Managers.Language.LanguageVariable;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MoreItemsItemMeta {
	public MoreItemsItemMeta() {
		
	}
	
	/**
	 * Reports whether the durability line parses: the item needs more than two lore lines and a
	 * number before the first "/".
	 */
	public static boolean hasMoreItemsItemMeta(MoreItemsItem item) {
		if(item.getItem() == null) return false;
		if(item.getItem().hasItemMeta() && item.getItem().getItemMeta().hasLore()) {
			if(2 < item.getItem().getItemMeta().getLore().size()) {
				String durabilityLore = item.getLore().get(item.getLore().size() - 2);
				// The prefix is passed to replaceAll, so it is matched as a regular expression.
				durabilityLore = durabilityLore.replaceAll(Utils.colorize(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.DURABILITY)), "");
				durabilityLore = ChatColor.stripColor(durabilityLore);
				String[] durability = durabilityLore.split("/");
				try {
					Integer.parseInt(durability[0]);
				}
				catch (NumberFormatException e) {
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns null for stacks that aren't plugin items or whose durability is absent or infinite.
	 * Otherwise it writes the durability line, starting at the item's maximum when none can be
	 * read yet.
	 */
	public static MoreItemsItemMeta getItemMeta(ItemStack item) {
		if(item == null || MoreItems.getMoreItems().getItemManager().getFromItem(item) == null) return null;
		
		if(!(MoreItems.getMoreItems().getItemManager().getFromItem(item).hasDurability())) return null;
		if(MoreItems.getMoreItems().getItemManager().getFromItem(item).hasDurability() && MoreItems.getMoreItems().getItemManager().getFromItem(item).hasInfiniteDurability()) return null;
		
		MoreItemsItemMeta meta = new MoreItemsItemMeta();
		if(meta.getDurability(item) == -1) {
			meta.setDurability(item, MoreItems.getMoreItems().getItemManager().getFromItem(item).getMaxDurability());
		}
		else {
			// Rewriting the current value also refreshes the max part and the vanilla damage value
			// from the item's definition.
			meta.setDurability(item, meta.getDurability(item));
		}
		
		return meta;
	}
	
	public void setDurability(ItemStack item, int durability) {
		ItemMeta meta = item.getItemMeta();
		
		if(MoreItems.getMoreItems().getItemManager().getFromItem(item).hasInfiniteDurability()) return;
		
		if(meta == null || !meta.hasLore() || meta.getLore().size() <= 2) return;
		
		List<String> lore = meta.getLore();
			
		// When no line parses, the new line is inserted before the last one, making it the
		// second-to-last line that the getters read.
		if(getDurability(item) == -1) {
			lore.add(lore.size() - 1, Utils.colorize(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.DURABILITY)) + durability + ChatColor.DARK_GRAY + "/" + ChatColor.RED + MoreItems.getMoreItems().getItemManager().getFromItem(item).getMaxDurability());
		}
		else {
			lore.set(lore.size() - 2, Utils.colorize(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.DURABILITY)) + durability + ChatColor.DARK_GRAY + "/" + ChatColor.RED + MoreItems.getMoreItems().getItemManager().getFromItem(item).getMaxDurability());
		}
		
		// The vanilla damage value counts used points, so with a vanilla maximum of 250 and a
		// durability of 100 it becomes 150.
		if(durability < item.getType().getMaxDurability()) {
			item.setDurability((short) (item.getType().getMaxDurability() - durability));
		}
		else {
			item.setDurability((short) -1);
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		
		// Zero or negative durability empties the stack after the lore is written.
		if(durability <= 0) {
			item.setAmount(0);
		}
	}
	
	//TODO: Add better update system (for when there are 2 items of the same durability)
	public void update(Player player, ItemStack item) {
		MoreItemsItem moreItemsItem = MoreItems.getMoreItems().getItemManager().getFromItem(item);
		if(moreItemsItem == null) return;
		int itemDurability = getDurability(item);
		if(itemDurability == -1) return;
		//Main inventory
		for(int i = 0; i < player.getInventory().getSize(); i++) { //Skip other items
			if(player.getInventory().getItem(i) != null) {
				MoreItemsItem slotItem = MoreItems.getMoreItems().getItemManager().getFromItem(player.getInventory().getItem(i));
				// A reference comparison, so matching depends on the item manager returning the
				// same object for both stacks.
				if(slotItem == moreItemsItem) {
					int slotDurability = getDurability(player.getInventory().getItem(i));
					if(slotDurability == -1) continue;
					// Every slot holding the same item with equal durability is overwritten with
					// the given stack.
					if(slotDurability == itemDurability) {
						player.getInventory().setItem(i, item);
					}
				}
			}
		}
		player.updateInventory();
	}
	
	public int getDurability(ItemStack item) {
		if(item == null || !item.hasItemMeta() || !item.getItemMeta().hasLore() || item.getItemMeta().getLore().size() <= 2) return -1;
		String durabilityLore = item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 2);
		durabilityLore = durabilityLore.replaceAll(Utils.colorize(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.DURABILITY)), "");
		durabilityLore = ChatColor.stripColor(durabilityLore);
		String[] durability = durabilityLore.split("/");
		int durabilityInt;
		try {
			durabilityInt = Integer.parseInt(durability[0]);
		}
		catch (NumberFormatException e) {
			return -1;
		}
		return durabilityInt;
	}
	
	public int getMaxDurability(ItemStack item) {
		if(item == null || !item.hasItemMeta() || !item.getItemMeta().hasLore() || item.getItemMeta().getLore().size() <= 2) return -1;
		String durabilityLore = item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 2);
		durabilityLore = durabilityLore.replaceAll(Utils.colorize(MoreItems.getMoreItems().getLanguageManager().getString(LanguageVariable.DURABILITY)), "");
		durabilityLore = ChatColor.stripColor(durabilityLore);
		String[] durability = durabilityLore.split("/");
		int durabilityInt;
		try {
			// Reads the part after "/", so a line reading "37/100" gives 100 while getDurability
			// gives 37; a line with no "/" gives -1.
			durabilityInt = Integer.parseInt(durability[1]);
		}
		catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			return -1;
		}
		return durabilityInt;
	}
}
