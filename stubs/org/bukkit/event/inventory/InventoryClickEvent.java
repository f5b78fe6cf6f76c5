// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a raw slot of the view (see InventoryView for the numbering).
 */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        super(view);
        this.rawSlot = rawSlot;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The slot number inside the clicked inventory. */
    public int getSlot() {
        return getView().convertSlot(rawSlot);
    }

    /** The live stack in the clicked slot, or null when it is empty. */
    public ItemStack getCurrentItem() {
        return getView().getItem(rawSlot);
    }

    public HumanEntity getWhoClicked() {
        return getView().getPlayer();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
