// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/**
 * A crafting recipe laid out as up to 3 rows of up to 3 characters; each character stands for an
 * ingredient, and a character with no ingredient stands for an empty slot.
 */
public class ShapedRecipe implements Recipe {
    private final ItemStack result;
    private String[] rows = new String[0];
    private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(ItemStack result) {
        this.result = result.clone();
    }

    /**
     * Sets the rows (1 to 3, all of the same length, 1 to 3 characters) and forgets ingredients
     * whose character no longer appears.
     */
    public ShapedRecipe shape(String... shape) {
        if (shape == null || shape.length < 1 || shape.length > 3) {
            throw new IllegalArgumentException("A shape has 1 to 3 rows");
        }
        for (String row : shape) {
            if (row == null || row.isEmpty() || row.length() > 3 || row.length() != shape[0].length()) {
                throw new IllegalArgumentException("Shape rows must have the same length of 1 to 3 characters");
            }
        }
        Map<Character, ItemStack> old = new LinkedHashMap<>(ingredients);
        ingredients.clear();
        for (String row : shape) {
            for (char c : row.toCharArray()) {
                ingredients.put(c, old.get(c));
            }
        }
        rows = shape.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, MaterialData ingredient) {
        return set(key, new ItemStack(ingredient.getItemType(), 1, ingredient.getData()));
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        return set(key, new ItemStack(ingredient));
    }

    private ShapedRecipe set(char key, ItemStack ingredient) {
        if (!ingredients.containsKey(key)) {
            throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
        }
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() {
        return rows.clone();
    }

    /**
     * Every character of the shape with a copy of its ingredient, or null for an empty slot.
     */
    public Map<Character, ItemStack> getIngredientMap() {
        Map<Character, ItemStack> copy = new LinkedHashMap<>();
        ingredients.forEach((key, stack) -> copy.put(key, stack == null ? null : stack.clone()));
        return copy;
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }
}
