// Stand-in for IDLibrary: only what the MoreItems plugin calls. Not the real library.
package me.idlibrary.main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Maps the old numeric item ids to materials (a small table of common ids).
 */
public final class IDLibrary {
    private static final Map<Integer, Material> MATERIALS = new HashMap<>();

    static {
        Material[] blocks = {Material.STONE, Material.GRASS_BLOCK, Material.DIRT, Material.COBBLESTONE,
            Material.OAK_PLANKS, Material.OAK_SAPLING, Material.BEDROCK};
        for (int i = 0; i < blocks.length; i++) {
            MATERIALS.put(i + 1, blocks[i]);
        }
        MATERIALS.put(12, Material.SAND);
        MATERIALS.put(13, Material.GRAVEL);
        MATERIALS.put(14, Material.GOLD_ORE);
        MATERIALS.put(15, Material.IRON_ORE);
        MATERIALS.put(16, Material.COAL_ORE);
        MATERIALS.put(17, Material.OAK_LOG);
        MATERIALS.put(20, Material.GLASS);
        MATERIALS.put(35, Material.WHITE_WOOL);
        MATERIALS.put(46, Material.TNT);
        MATERIALS.put(49, Material.OBSIDIAN);
        MATERIALS.put(56, Material.DIAMOND_ORE);
        MATERIALS.put(58, Material.CRAFTING_TABLE);
        MATERIALS.put(61, Material.FURNACE);
        Material[] items = {Material.IRON_SHOVEL, Material.IRON_PICKAXE, Material.IRON_AXE,
            Material.FLINT_AND_STEEL, Material.APPLE, Material.BOW, Material.ARROW, Material.COAL,
            Material.DIAMOND, Material.IRON_INGOT, Material.GOLD_INGOT, Material.IRON_SWORD,
            Material.WOODEN_SWORD, Material.WOODEN_SHOVEL, Material.WOODEN_PICKAXE, Material.WOODEN_AXE,
            Material.STONE_SWORD, Material.STONE_SHOVEL, Material.STONE_PICKAXE, Material.STONE_AXE,
            Material.DIAMOND_SWORD, Material.DIAMOND_SHOVEL, Material.DIAMOND_PICKAXE, Material.DIAMOND_AXE,
            Material.STICK};
        for (int i = 0; i < items.length; i++) {
            MATERIALS.put(256 + i, items[i]);
        }
        MATERIALS.put(283, Material.GOLDEN_SWORD);
        MATERIALS.put(287, Material.STRING);
        MATERIALS.put(288, Material.FEATHER);
        MATERIALS.put(297, Material.BREAD);
        Material[] armour = {Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS,
            Material.LEATHER_BOOTS, Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE,
            Material.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_BOOTS, Material.IRON_HELMET, Material.IRON_CHESTPLATE,
            Material.IRON_LEGGINGS, Material.IRON_BOOTS, Material.DIAMOND_HELMET, Material.DIAMOND_CHESTPLATE,
            Material.DIAMOND_LEGGINGS, Material.DIAMOND_BOOTS, Material.GOLDEN_HELMET, Material.GOLDEN_CHESTPLATE,
            Material.GOLDEN_LEGGINGS, Material.GOLDEN_BOOTS};
        for (int i = 0; i < armour.length; i++) {
            MATERIALS.put(298 + i, armour[i]);
        }
        MATERIALS.put(364, Material.COOKED_BEEF);
        MATERIALS.put(369, Material.BLAZE_ROD);
    }

    private IDLibrary() {
    }

    /** The material with that old id, or null for an id not in the table. */
    public static Material getMaterial(int id) {
        return MATERIALS.get(id);
    }
}
