/*
 * Builds a furnace-shaped editor inventory for one custom item and saves a smelting recipe from it
 * when the editor is closed. The constructor titles the inventory with the item's name, puts the
 * item in the result slot and coal in the fuel slot, and then registers itself as a listener. A
 * caller opens the editor with showInventory. When it closes, whatever sits in the input slot
 * becomes the item's furnace recipe.
 */
package me.zallaria.moreitems.Crafting.Furnace;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.MoreItemsMaterial;
import me.zallaria.moreitems.MoreItems;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FurnaceManager implements Listener {

    /**
     * Created once per manager and reused, so every player shown this editor opens the same
     * inventory and sees its current contents.
     */
    private Inventory inventory;
    private MoreItems moreItems;
    private MoreItemsItem moreItemsItem;

    public FurnaceManager(MoreItems moreItems, MoreItemsItem moreItemsItem) {
        this.moreItems = moreItems;
        this.moreItemsItem = moreItemsItem;
        // A null holder ties the inventory to no block or entity. The title set here is checked
        // against the item's name when the editor closes.
        this.inventory = Bukkit.getServer().createInventory(null, InventoryType.FURNACE, moreItemsItem.getName());

        // In a furnace inventory, slot 2 is the result and slot 1 the fuel. Slot 0, the input, is
        // left empty for the player to fill.
        inventory.setItem(2, moreItemsItem.getItem());
        inventory.setItem(1, new ItemStack(Material.COAL));

        // Registration happens per instance, so each editor that is built adds another listener.
        Bukkit.getPluginManager().registerEvents(this, moreItems);
    }

    public void showInventory(Player player) {
        player.openInventory(inventory);
    }

    public Inventory getInventory() {
        return inventory;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (!(e.getPlayer() instanceof Player)) return;

        Player player = (Player) e.getPlayer();

        // Every editor stays registered, so each one handles only its own inventory.
        if (e.getInventory() != inventory) return;

        if (e.getInventory().getType() == InventoryType.FURNACE) {
            // If the player took the result item out, or it has no meta or lore, closing the
            // editor saves nothing.
            if (e.getInventory().getItem(2) != null) {

                if (e.getInventory().getItem(2).getItemMeta() != null) {

                    if (e.getInventory().getItem(2).getItemMeta().hasLore()) {
                        // The custom item is resolved from the result slot rather than taken from
                        // the field, and the title check below requires its name to match the
                        // editor's title.
                        MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(e.getInventory().getItem(2));

                        if (moreItemsItem == null)
                            return;

                        if (e.getView().getTitle().equalsIgnoreCase(moreItemsItem.getName())) {
                            if (e.getInventory().getItem(0) != null) {

                                // The recipe input keeps both the input's type and its legacy data
                                // byte.
                                MoreItemsMaterial moreItemsMaterial = new MoreItemsMaterial(e.getInventory().getItem(0).getType(), e.getInventory().getItem(0).getData().getData());

                                moreItemsItem.setFurnaceRecipe(moreItemsMaterial, true);

                                player.sendMessage(ChatColor.GREEN + "Set the material to " + moreItemsMaterial.getMaterial().toString().toLowerCase());
                            }
                            else {
                                // An empty input slot leaves the existing recipe as it was and
                                // only warns the player.
                                player.sendMessage(ChatColor.RED + "Input cannot be null!");
                            }
                        }
                    }
                }
            }
        }
    }
}
