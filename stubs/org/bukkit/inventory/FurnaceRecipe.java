// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * A smelting recipe: one input material gives the result.
 */
public class FurnaceRecipe implements Recipe {
    private final ItemStack result;
    private final Material input;

    public FurnaceRecipe(ItemStack result, Material input) {
        this.result = result.clone();
        this.input = input;
    }

    public ItemStack getInput() {
        return new ItemStack(input);
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }
}
