// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit;

/**
 * Block and item types. Blocks are built with (true); tools and armour with their vanilla maximum
 * durability; plain items with no argument.
 */
public enum Material {
    // Blocks
    AIR(true), STONE(true), GRANITE(true), DIORITE(true), ANDESITE(true), GRASS_BLOCK(true),
    /**
     * The enum holds fewer constants than Bukkit's Material, so ordinals and values() differ from
     * the server's.
     */
    DIRT(true), COARSE_DIRT(true), COBBLESTONE(true), MOSSY_COBBLESTONE(true), BEDROCK(true),
    OAK_PLANKS(true), SPRUCE_PLANKS(true), BIRCH_PLANKS(true), OAK_LOG(true), SPRUCE_LOG(true),
    BIRCH_LOG(true), OAK_LEAVES(true), OAK_SAPLING(true), WATER(true), LAVA(true), SAND(true),
    RED_SAND(true), GRAVEL(true), SANDSTONE(true), CLAY(true), GLASS(true), GLASS_PANE(true),
    GRAY_STAINED_GLASS_PANE(true), COAL_ORE(true), IRON_ORE(true), GOLD_ORE(true),
    DIAMOND_ORE(true), EMERALD_ORE(true), LAPIS_ORE(true), REDSTONE_ORE(true), COAL_BLOCK(true),
    IRON_BLOCK(true), GOLD_BLOCK(true), DIAMOND_BLOCK(true), EMERALD_BLOCK(true), LAPIS_BLOCK(true),
    REDSTONE_BLOCK(true), WHITE_WOOL(true), ORANGE_WOOL(true), MAGENTA_WOOL(true),
    LIGHT_BLUE_WOOL(true), YELLOW_WOOL(true), LIME_WOOL(true), PINK_WOOL(true), GRAY_WOOL(true),
    LIGHT_GRAY_WOOL(true), CYAN_WOOL(true), PURPLE_WOOL(true), BLUE_WOOL(true), BROWN_WOOL(true),
    GREEN_WOOL(true), RED_WOOL(true), BLACK_WOOL(true), BRICKS(true), STONE_BRICKS(true),
    NETHER_BRICKS(true), OBSIDIAN(true), NETHERRACK(true), SOUL_SAND(true), GLOWSTONE(true),
    END_STONE(true), ICE(true), SNOW(true), SNOW_BLOCK(true), CACTUS(true), PUMPKIN(true),
    MELON(true), HAY_BLOCK(true), SPONGE(true), TNT(true), BOOKSHELF(true), CHEST(true),
    CRAFTING_TABLE(true), FURNACE(true), ENCHANTING_TABLE(true), ANVIL(true), SPAWNER(true),
    OAK_FENCE(true), OAK_STAIRS(true), COBBLESTONE_STAIRS(true), STONE_SLAB(true), TORCH(true),
    FIRE(true), LADDER(true), VINE(true), OAK_SIGN(true), RAIL(true), POWERED_RAIL(true),
    DETECTOR_RAIL(true), LEVER(true), STONE_BUTTON(true), STONE_PRESSURE_PLATE(true),
    OAK_PRESSURE_PLATE(true), LIGHT_WEIGHTED_PRESSURE_PLATE(true), REDSTONE_WIRE(true),
    REDSTONE_TORCH(true), TALL_GRASS(true), DEAD_BUSH(true), DANDELION(true), POPPY(true),
    CORNFLOWER(true), CHORUS_FLOWER(true), BROWN_MUSHROOM(true), RED_MUSHROOM(true),
    SUGAR_CANE(true),

    // Tools and weapons
    WOODEN_SWORD(59), WOODEN_SHOVEL(59), WOODEN_PICKAXE(59), WOODEN_AXE(59), WOODEN_HOE(59),
    STONE_SWORD(131), STONE_SHOVEL(131), STONE_PICKAXE(131), STONE_AXE(131), STONE_HOE(131),
    IRON_SWORD(250), IRON_SHOVEL(250), IRON_PICKAXE(250), IRON_AXE(250), IRON_HOE(250),
    GOLDEN_SWORD(32), GOLDEN_SHOVEL(32), GOLDEN_PICKAXE(32), GOLDEN_AXE(32), GOLDEN_HOE(32),
    DIAMOND_SWORD(1561), DIAMOND_SHOVEL(1561), DIAMOND_PICKAXE(1561), DIAMOND_AXE(1561),
    DIAMOND_HOE(1561), NETHERITE_SWORD(2031), NETHERITE_SHOVEL(2031), NETHERITE_PICKAXE(2031),
    NETHERITE_AXE(2031), NETHERITE_HOE(2031), BOW(384), CROSSBOW(465), TRIDENT(250),
    FISHING_ROD(64), SHEARS(238), FLINT_AND_STEEL(64), SHIELD(336), ELYTRA(432),

    // Armour
    LEATHER_HELMET(55), LEATHER_CHESTPLATE(80), LEATHER_LEGGINGS(75), LEATHER_BOOTS(65),
    CHAINMAIL_HELMET(165), CHAINMAIL_CHESTPLATE(240), CHAINMAIL_LEGGINGS(225), CHAINMAIL_BOOTS(195),
    IRON_HELMET(165), IRON_CHESTPLATE(240), IRON_LEGGINGS(225), IRON_BOOTS(195),
    GOLDEN_HELMET(77), GOLDEN_CHESTPLATE(112), GOLDEN_LEGGINGS(105), GOLDEN_BOOTS(91),
    DIAMOND_HELMET(363), DIAMOND_CHESTPLATE(528), DIAMOND_LEGGINGS(495), DIAMOND_BOOTS(429),
    NETHERITE_HELMET(407), NETHERITE_CHESTPLATE(592), NETHERITE_LEGGINGS(555), NETHERITE_BOOTS(481),
    TURTLE_HELMET(275),

    // Plain items
    COAL, CHARCOAL, DIAMOND, EMERALD, IRON_INGOT, GOLD_INGOT, NETHERITE_INGOT, IRON_NUGGET,
    GOLD_NUGGET, REDSTONE, LAPIS_LAZULI, QUARTZ, GLOWSTONE_DUST, STICK, STRING, FEATHER, GUNPOWDER,
    FLINT, LEATHER, BONE, ARROW, PAPER, BOOK, ENCHANTED_BOOK, BRICK, CLAY_BALL, SLIME_BALL,
    MAGMA_CREAM, BLAZE_ROD, BLAZE_POWDER, GHAST_TEAR, ENDER_PEARL, NETHER_STAR, EGG, SNOWBALL,
    FIRE_CHARGE, EXPERIENCE_BOTTLE, GLASS_BOTTLE, POTION, BUCKET, WATER_BUCKET, LAVA_BUCKET,
    MILK_BUCKET, COMPASS, CLOCK, MAP, SADDLE, NAME_TAG, TOTEM_OF_UNDYING, WHEAT, WHEAT_SEEDS, SUGAR,
    APPLE, GOLDEN_APPLE, BREAD, COOKIE, MUSHROOM_STEW, CARROT, POTATO, BAKED_POTATO, MELON_SLICE,
    BEEF, COOKED_BEEF, PORKCHOP, COOKED_PORKCHOP, CHICKEN, COOKED_CHICKEN, MUTTON, COOKED_MUTTON,
    COD, COOKED_COD, ROTTEN_FLESH, SPIDER_EYE;

    private final boolean block;
    private final short maxDurability;

    Material() {
        this(false, 0);
    }

    Material(boolean block) {
        this(block, 0);
    }

    Material(int maxDurability) {
        this(false, maxDurability);
    }

    Material(boolean block, int maxDurability) {
        this.block = block;
        this.maxDurability = (short) maxDurability;
    }

    /**
     * How much damage an item of this type takes before it breaks; 0 for types without
     * durability.
     */
    public short getMaxDurability() {
        return maxDurability;
    }

    public boolean isBlock() {
        return block;
    }

    /**
     * The type with exactly this (upper-case) name, or null when there is none.
     */
    public static Material getMaterial(String name) {
        // Scans values() for an exact name match, as Bukkit's lookup does, but a name the server
        // knows and this enum lacks gives null here.
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
