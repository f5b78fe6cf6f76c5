/*
 * Builds a per-item recipe editor: a 27-slot chest whose left 3x3 block is open and whose other
 * slots hold grey glass panes. Each instance registers itself as a listener when it is built. When
 * its own inventory is closed, the items in the open block are copied slot by slot into its
 * MoreItemsRecipe, which is then handed to the item with setRecipe. showInventory opens the
 * editor, and the static helpers translate chest slots into grid positions 0-8 and into letters.
 */
package me.zallaria.moreitems.Crafting;

import java.util.Arrays;
import java.util.List;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftingManager implements Listener {

	private Inventory inventory;
	private MoreItemsItem moreItemsItem;
	private MoreItems moreItems;
	/**
	 * Kept across closes, and null slots are skipped on close, so a slot left empty keeps whatever
	 * material an earlier close put there.
	 */
	private MoreItemsRecipe moreItemsRecipe;

	public CraftingManager(MoreItems moreItems, MoreItemsItem moreItemsItem) {
		this.moreItems = moreItems;
		this.moreItemsItem = moreItemsItem;

		this.moreItemsRecipe = new MoreItemsRecipe(moreItemsItem.getItem());

		// The title is the item's name, which the close handler later reads back as the
		// identifier.
		inventory = Bukkit.getServer().createInventory(null, 27, moreItemsItem.getName());

		ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);

		ItemMeta itemMeta = filler.getItemMeta();
		itemMeta.setLore(Arrays.asList(ChatColor.RED + "Please use the slots that don't",
				ChatColor.RED + "have glass panes in them!", ChatColor.GREEN + "Crafting Recipe for: ",
				moreItemsItem.getName()));
		filler.setItemMeta(itemMeta);

		for (int i = 0; i < 27; i++) {
			if (!getChestSlots().contains(i)) {
				inventory.setItem(i, filler);
			}
		}

		Bukkit.getPluginManager().registerEvents(this, moreItems);
	}

	public static List<Integer> getChestSlots() {
		return Arrays.asList(0, 1, 2, 9, 10, 11, 18, 19, 20);
	}

	/**
	 * Maps chest slots of the open block to grid positions row by row; for example, 19 (third row,
	 * second column) becomes 7. Slots 0, 1 and 2, and any other value, come back unchanged.
	 */
	public static int convertToCraftingSlot(int i) {
		if (i == 9) {
			i = 3;
		} else if (i == 10) {
			i = 4;
		} else if (i == 11) {
			i = 5;
		} else if (i == 18) {
			i = 6;
		} else if (i == 19) {
			i = 7;
		} else if (i == 20) {
			i = 8;
		}
	
		return i;
	}
	
	/**
	 * Letters run from a to i for grid positions 0-8, so chest slot 11 gives 'f', and anything
	 * outside the grid gives 'z'.
	 */
	public static char convertToABC(int i){
		i = convertToCraftingSlot(i);
		char result = 'z';
		
		if(i == 0){
			result = 'a';
		}
		if(i == 1){
			result = 'b';
		}
		if(i == 2){
			result = 'c';
		}
		if(i == 3){
			result = 'd';
		}
		if(i == 4){
			result = 'e';
		}
		if(i == 5){
			result = 'f';
		}
		if(i == 6){
			result = 'g';
		}
		if(i == 7){
			result = 'h';
		}
		if(i == 8){
			result = 'i';
		}
		
		return result;
	}
	
	public void showInventory(Player player) {
		player.openInventory(inventory);
	}

	public Inventory getInventory() {
		return inventory;
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if (!(e.getPlayer() instanceof Player)) {
			return;
		}
		Player player = (Player) e.getPlayer();
		// Every editor stays registered, so each one handles only its own inventory.
		if (e.getInventory() != inventory) {
			return;
		}
		if (e.getInventory().getType() == InventoryType.CHEST) {
			String itemIdentifier = player.getOpenInventory().getTitle();
			// A 27-slot chest always passes this size check. Slot 24 lies outside the open block
			// and starts with a filler pane, whose lore lets the following checks go on.
			if ((24 < e.getInventory().getContents().length)) {
				if (e.getInventory().getItem(24) == null) {
					return;
				}
				ItemStack itemStack = e.getInventory().getItem(24);
				ItemMeta itemMeta = itemStack.getItemMeta();
				if ((itemMeta != null) && (itemMeta.hasLore())) {
					String itemIdentifierFromItem = moreItems.getItemManager().getIdentifier(itemStack);
					if ((player.getOpenInventory().getTitle().equalsIgnoreCase(itemIdentifier))
							|| (player.getOpenInventory().getTitle().equalsIgnoreCase(itemIdentifierFromItem))
							|| (itemIdentifier.equalsIgnoreCase(itemIdentifierFromItem))) {

						// The lookup uses the window title, so a title with no registered item
						// ends the handler without any change.
						MoreItemsItem moreItemsItem = moreItems.getItemManager().getItem(itemIdentifier);

						if (moreItemsItem == null) {
							return;
						}

						for (int i = 0; i < 27; i++) {
							if ((getChestSlots().contains(i))) {
								if (e.getInventory().getItem(i) != null) {
									CraftingMaterial craftingMaterial = new CraftingMaterial(e.getInventory().getItem(i));
									moreItemsRecipe.setSlot(convertToCraftingSlot(i), craftingMaterial);
									if (craftingMaterial.getMaterial() != Material.AIR)
										player.sendMessage(ChatColor.GREEN + "Set slot " + convertToCraftingSlot(i) + " to " + craftingMaterial.getMaterial().toString().toLowerCase());
								}
							}
						}

						moreItemsItem.setRecipe(moreItemsRecipe, true);
					}
				}
			}
		}
	}
}
