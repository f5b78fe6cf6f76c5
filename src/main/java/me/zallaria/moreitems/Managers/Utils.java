/*
 * Static helpers shared across the plugin: hiding and colouring text, turning config names into
 * potion effects and enchantments, finding entities in an area, parsing and drawing numbers, and a
 * shadowstep teleport behind a target. Shadowstep computes a spot one block behind the target and
 * checks it and the block above with isPathable before moving the player. The only state is one
 * shared Random used by randInt. logMessage needs the plugin instance to be available.
 */
package me.zallaria.moreitems.Managers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.zallaria.moreitems.MagicSpells.BoundingBox;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Utils {

    /**
     * Puts '§' before every character, e.g. "ab" becomes "§a§b"; Minecraft reads each pair as a
     * format code, so the text is not displayed. String concatenation in the loop builds a new
     * string per character.
     */
    public static String convertToInvisibleString(String s) {
        String hidden = "";
        for (char c : s.toCharArray()) hidden += "§"+c;

        return hidden;
    }
    /**
     * Returns all entities that are not dead and lie inside a bounding box of the given range
     * around the given location.
     *
     * @param location The center location to search around.
     * @param range    How many blocks around the location to search.
     *
     * @return List
     */
    public static List<Entity> nearbyEntitiesWithLocation(Location location, int range) {
        List<Entity> nearby = new ArrayList<>();

        // Scans every entity in the world, so cost grows with the world's entity count, not with
        // range.
        final List<Entity> entities = location.getWorld().getEntities();
        final BoundingBox boundingBox = new BoundingBox(location, range);

        for (Entity entity : entities) {
            // Dead entities are dropped before the box test.
            if (!entity.isDead())
                if (boundingBox.contains(entity)) {
                    nearby.add(entity);
                }
        }
        return nearby;
    }

    /**
     * Returns a List<LivingEntity> of all living entities that are not dead and lie inside a bounding box
     * of the given range around the given location.
     *
     * @param location The center location to search around.
     * @param range    How many blocks around the location to search.
     *
     * @return List
     */
    public static List<LivingEntity> nearbyEntities(Location location, int range) {
        List<LivingEntity> nearby = new ArrayList<>();

        final List<LivingEntity> livingEntities = location.getWorld().getLivingEntities();
        final BoundingBox boundingBox = new BoundingBox(location, range);

        for (LivingEntity livingEntity : livingEntities) {
            if (!livingEntity.isDead())
                if (boundingBox.contains(livingEntity)) {
                    nearby.add(livingEntity);
                }
        }
        return nearby;
    }
    /**
     * Unlike the Location overload, this uses Bukkit's getNearbyEntities with half-size range on
     * each axis, keeps only living entities, and does no isDead check.
     */
    public static List<LivingEntity> nearbyEntities(Entity user, int range) {
        List<LivingEntity> result = new ArrayList<>();

        for (Entity entity : user.getNearbyEntities(range, range, range)) {
            if (entity instanceof LivingEntity) {
                result.add((LivingEntity) entity);
            }
        }
        return result;
    }

    /**
     * Names checked with equalsIgnoreCase match in any case, but prefix checks use case-sensitive
     * startsWith: "jump_boost" gives JUMP, while "Jump_boost" falls through to getByName.
     */
    public static PotionEffectType convertToPotionType(String type) {

        if (type.equalsIgnoreCase("speed")) {

            return PotionEffectType.SPEED;

        } else if (type.equalsIgnoreCase("slowness")) {

            return PotionEffectType.SLOW;

        } else if (type.equalsIgnoreCase("haste")) {

            return PotionEffectType.FAST_DIGGING;

        } else if (type.startsWith("mining")) {

            return PotionEffectType.SLOW_DIGGING;

        } else if (type.equalsIgnoreCase("strength")) {

            return PotionEffectType.INCREASE_DAMAGE;

        } else if (type.equalsIgnoreCase("instant_damage")) {

            return PotionEffectType.HARM;

        } else if (type.equalsIgnoreCase("instant_health")) {

            return PotionEffectType.HEAL;

        } else if (type.startsWith("jump")) {

            return PotionEffectType.JUMP;

        } else if (type.equalsIgnoreCase("nausea")) {

            return PotionEffectType.CONFUSION;

        } else if (type.equalsIgnoreCase("regeneration")) {

            return PotionEffectType.REGENERATION;

        } else if (type.equalsIgnoreCase("resistance")) {

            return PotionEffectType.DAMAGE_RESISTANCE;

        } else if (type.startsWith("fire")) {

            return PotionEffectType.FIRE_RESISTANCE;

        } else if (type.startsWith("water")) {

            return PotionEffectType.WATER_BREATHING;

        } else if (type.equalsIgnoreCase("invisibility")) {

            return PotionEffectType.INVISIBILITY;

        } else if (type.equalsIgnoreCase("blindness")) {

            return PotionEffectType.BLINDNESS;

        } else if (type.equalsIgnoreCase("hunger")) {

            return PotionEffectType.HUNGER;

        } else if (type.startsWith("night")) {

            return PotionEffectType.NIGHT_VISION;

        } else if (type.equalsIgnoreCase("poison")) {

            return PotionEffectType.POISON;

        } else if (type.equalsIgnoreCase("wither")) {

            return PotionEffectType.WITHER;

        } else if (type.startsWith("health")) {

            return PotionEffectType.HEALTH_BOOST;

        } else if (type.equalsIgnoreCase("absorption")) {

            return PotionEffectType.ABSORPTION;

        } else if (type.equalsIgnoreCase("saturation")) {

            return PotionEffectType.SATURATION;

        } else {

            // Unlisted names go to Bukkit's own lookup in upper case, e.g. "luck" becomes "LUCK";
            // an unknown name returns null.
            return PotionEffectType.getByName(type.toUpperCase());

        }

    }

    /**
     * Removes every '§', so translate(convertToInvisibleString("ab")) gives "ab" again; real
     * colour codes lose their '§' too and leave their code letters behind.
     */
    public static String translate(String string) {
        return string.replace("§", "");
    }

    /**
     * Translates '&' color and format codes.
     *
     * @param message A string to colorize.
     * @return A string with color.
     */
    public static String colorize(String message) {

        // '&' followed by a valid code character becomes '§', e.g. "&cHi" turns into "§cHi"; the
        // replaceAll calls then act on any "&l", "&n", "&m", "&o" or "&k" still left.
        return ChatColor.translateAlternateColorCodes('&', message)
                .replaceAll("&l", ChatColor.BOLD + "")
                .replaceAll("&n", ChatColor.UNDERLINE + "")
                .replaceAll("&m", ChatColor.STRIKETHROUGH + "")
                .replaceAll("&o", ChatColor.ITALIC + "")
                .replaceAll("&k", ChatColor.MAGIC + "");
    }

    public static boolean isLeatherArmor(ItemStack itemStack) {

        Material[] leather = {Material.LEATHER_CHESTPLATE,
                Material.LEATHER_HELMET,
                Material.LEATHER_LEGGINGS,
                Material.LEATHER_BOOTS};

        // Only the four leather armour pieces match; any other material returns false.
        for (Material leatherArmor : leather)
            if (itemStack.getType() == leatherArmor)
                return true;

        return false;

    }

    public static LivingEntity getTargetEntity(Player player, int distance) {
        // A null result fails the instanceof test, so no target gives null.
        Entity target = Targeter.getTargetEntity(player);

        if (target instanceof LivingEntity) {

            // The bound is strict: with distance 10, a target exactly 10.0 blocks away yields
            // null.
            if (target.getLocation().distance(player.getLocation()) < distance) {

                return (LivingEntity) target;

            }

        }

        return null;
    }

    /**
     * Joins arguments with underscores, e.g. {"give","sword"} gives "give_sword". args must hold
     * at least one element; with none, lastIndexOf returns -1 and substring throws.
     */
    public static String convertUsagesToString(String[] args) {
        String fin = "";

        for (String arg : args) {
            fin += arg + "_";
        }

        return fin.substring(0, fin.lastIndexOf("_"));
    }

    /**
     * Non-numeric or null input prints the stack trace and returns 0, so callers cannot tell "0"
     * from a bad value.
     */
    public static int getInt(String value) {

        try {

            return Integer.parseInt(value);

        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Same pattern as convertToPotionType: full names ignore case, prefix checks such as "silk" or
     * "unbreak" are case-sensitive.
     */
    public static Enchantment getEnchant(String ench) {

        Enchantment enchantment;

        if (ench.equalsIgnoreCase("protection")) {

            enchantment = Enchantment.PROTECTION_ENVIRONMENTAL;

        } else if (ench.equalsIgnoreCase("fire_protection")) {

            enchantment = Enchantment.PROTECTION_FIRE;

        } else if (ench.startsWith("feather")) {

            enchantment = Enchantment.PROTECTION_FALL;

        } else if (ench.startsWith("blast")) {

            enchantment = Enchantment.PROTECTION_EXPLOSIONS;

        } else if (ench.startsWith("projectile")) {

            enchantment = Enchantment.PROTECTION_PROJECTILE;

        } else if (ench.equalsIgnoreCase("respiration")) {

            enchantment = Enchantment.OXYGEN;

        } else if (ench.equalsIgnoreCase("thorns")) {

            enchantment = Enchantment.THORNS;

        } else if (ench.equalsIgnoreCase("sharpness")) {

            enchantment = Enchantment.DAMAGE_ALL;

        } else if (ench.equalsIgnoreCase("smite")) {

            enchantment = Enchantment.DAMAGE_UNDEAD;

        } else if (ench.startsWith("bane")) {

            enchantment = Enchantment.DAMAGE_ARTHROPODS;

        } else if (ench.equalsIgnoreCase("knockback")) {

            enchantment = Enchantment.KNOCKBACK;

        } else if (ench.equalsIgnoreCase("fire_aspect")) {

            enchantment = Enchantment.FIRE_ASPECT;

        } else if (ench.equalsIgnoreCase("looting")) {

            enchantment = Enchantment.LOOT_BONUS_MOBS;

        } else if (ench.equalsIgnoreCase("efficiency")) {

            enchantment = Enchantment.DIG_SPEED;

        } else if (ench.startsWith("silk")) {

            enchantment = Enchantment.SILK_TOUCH;

        } else if (ench.startsWith("unbreak")) {

            enchantment = Enchantment.DURABILITY;

        } else if (ench.equalsIgnoreCase("fortune")) {

            enchantment = Enchantment.LOOT_BONUS_BLOCKS;

        } else if (ench.equalsIgnoreCase("power")) {

            enchantment = Enchantment.ARROW_DAMAGE;

        } else if (ench.equalsIgnoreCase("punch")) {

            enchantment = Enchantment.ARROW_KNOCKBACK;

        } else if (ench.equalsIgnoreCase("flame")) {

            enchantment = Enchantment.ARROW_FIRE;

        } else if (ench.equalsIgnoreCase("infinity")) {

            enchantment = Enchantment.ARROW_INFINITE;

        } else if (ench.startsWith("luck")) {

            enchantment = Enchantment.LUCK;

        } else if (ench.equalsIgnoreCase("lure")) {

            enchantment = Enchantment.LURE;

        } else if (ench.startsWith("aqua")) {

            enchantment = Enchantment.WATER_WORKER;

        } else if (ench.startsWith("depth")) {

            enchantment = Enchantment.DEPTH_STRIDER;

        } else {

            // Other names are upper-cased for Bukkit's lookup, which returns null for an unknown
            // name.
            enchantment = Enchantment.getByName(ench.toUpperCase());

        }

        return enchantment;

    }

    /**
     * Shared by every randInt call.
     */
    static Random rand = new Random();

    /**
     * Both bounds are inclusive: randInt(2, 5) draws nextInt(4), giving 0 to 3, then adds 2 for 2
     * to 5. max must be at least min, or nextInt gets a bound of zero or less and throws.
     */
    public static int randInt(int min, int max) {

        return rand.nextInt((max - min) + 1) + min;

    }

    public static void logMessage(String message) {

        MoreItems.getMoreItems().getLogger().info(message);

    }

    public static void shadowstep(Player player, LivingEntity target) {
        Location targetLoc = target.getLocation();
        // The view direction with Y zeroed and reversed points behind the target; a target at yaw
        // 0 and pitch 0 faces (0,0,1), giving (0,0,-1). A pitched view leaves a horizontal part
        // shorter than one block.
        Vector facing = targetLoc.getDirection().setY(0).multiply(-1);
        Location loc = targetLoc.toVector().add(facing).toLocation(targetLoc.getWorld());
        loc.setPitch(0F);
        // Pitch 0 and the target's yaw make the player look the same way as the target, toward its
        // back.
        loc.setYaw(targetLoc.getYaw());
        Block b = loc.getBlock();
        // Both the feet block and the block above must be passable; otherwise the method returns
        // without teleporting.
        if (isPathable(b.getType()) && isPathable(b.getRelative(BlockFace.UP))) {
            player.teleport(loc);
            return;
        }
    }

    public static boolean isPathable(Block block) {
        return isPathable(block.getType());
    }

    /**
     * Whitelist of passable materials: air, water, plants, rails, torches, redstone parts, signs,
     * ladders, buttons, levers, plates, snow, sugar cane and vines; any other material counts as
     * blocking.
     */
    @SuppressWarnings("deprecation")
    private static boolean isPathable(Material material) {
        return material == Material.AIR
                || material == Material.OAK_SAPLING
                || material == Material.WATER
                || material == Material.POWERED_RAIL
                || material == Material.DETECTOR_RAIL
                || material == Material.TALL_GRASS
                || material == Material.DEAD_BUSH
                || material == Material.DANDELION
                || material == Material.CORNFLOWER
                || material == Material.BROWN_MUSHROOM
                || material == Material.RED_MUSHROOM
                || material == Material.TORCH
                || material == Material.FIRE
                || material == Material.REDSTONE_WIRE
                || material == Material.RAIL
                || material == Material.OAK_SIGN
                || material == Material.LADDER
                || material == Material.POWERED_RAIL
                || material == Material.LEVER
                || material == Material.LIGHT_WEIGHTED_PRESSURE_PLATE
                || material == Material.OAK_PRESSURE_PLATE
                || material == Material.REDSTONE_TORCH
                || material == Material.STONE_BUTTON
                || material == Material.SNOW
                || material == Material.SUGAR_CANE
                || material == Material.VINE;
    }
}
