// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/**
 * A crafting grid: slot 0 holds the result, the others the grid (2x2 or 3x3) row by row.
 */
public class CraftingInventory extends Inventory {
    public CraftingInventory(InventoryType type, String title, InventoryHolder holder) {
        super(type.getDefaultSize(), title, type, holder);
    }

    /** The grid's stacks, null for empty slots, as the server gives them. */
    public ItemStack[] getMatrix() {
        ItemStack[] matrix = new ItemStack[getSize() - 1];
        for (int i = 0; i < matrix.length; i++) {
            matrix[i] = getItem(i + 1);
        }
        return matrix;
    }

    public void setMatrix(ItemStack[] contents) {
        for (int i = 0; i < getSize() - 1; i++) {
            setItem(i + 1, i < contents.length ? contents[i] : null);
        }
    }

    public ItemStack getResult() {
        return getItem(0);
    }

    public void setResult(ItemStack result) {
        setItem(0, result);
    }
}
