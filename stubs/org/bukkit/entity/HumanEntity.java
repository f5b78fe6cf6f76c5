// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A human: an inventory, the held slot and the open inventory view. With nothing else open the
 * view is the player's own ("Crafting", a 5-slot crafting grid over the player's inventory).
 */
public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final String name;
    private final PlayerInventory inventory;
    private final InventoryView ownView;
    private InventoryView openView;

    protected HumanEntity(String name, Location location, UUID uniqueId) {
        super(EntityType.PLAYER, location, uniqueId);
        this.name = name;
        inventory = new PlayerInventory(this);
        ownView = new InventoryView(new CraftingInventory(InventoryType.CRAFTING, "Crafting", this), inventory, this);
        openView = ownView;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The live stack in the held hotbar slot, or an AIR stack when that slot is empty. */
    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItem(inventory.getHeldItemSlot(), item);
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    /**
     * Closes what is open, then calls InventoryOpenEvent; unless it is cancelled the inventory
     * is shown over the player's own. Returns null when cancelled.
     */
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        InventoryView view = new InventoryView(top, inventory, this);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return null;
        }
        openView = view;
        return view;
    }

    /** Calls InventoryCloseEvent while the view is still open, then shows the player's own. */
    public void closeInventory() {
        InventoryView closing = openView;
        if (closing == ownView) {
            return;
        }
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closing));
        if (openView == closing) {
            openView = ownView;
        }
    }
}
