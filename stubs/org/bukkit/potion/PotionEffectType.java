// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.potion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A kind of potion effect, known by its constant name. Each constant is the one instance of its
 * kind.
 */
public final class PotionEffectType {
    private static final List<PotionEffectType> ALL = new ArrayList<>();

    /**
     * Only these types exist in this stub; Bukkit's PotionEffectType also has others, such as LUCK
     * and UNLUCK, so getByName("luck") gives null here but a type on a real server.
     */
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType FAST_DIGGING = new PotionEffectType("FAST_DIGGING");
    public static final PotionEffectType SLOW_DIGGING = new PotionEffectType("SLOW_DIGGING");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
    public static final PotionEffectType HEAL = new PotionEffectType("HEAL");
    public static final PotionEffectType HARM = new PotionEffectType("HARM");
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP");
    public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");
    public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType("FIRE_RESISTANCE");
    public static final PotionEffectType WATER_BREATHING = new PotionEffectType("WATER_BREATHING");
    public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");
    public static final PotionEffectType NIGHT_VISION = new PotionEffectType("NIGHT_VISION");
    public static final PotionEffectType HUNGER = new PotionEffectType("HUNGER");
    public static final PotionEffectType WEAKNESS = new PotionEffectType("WEAKNESS");
    public static final PotionEffectType POISON = new PotionEffectType("POISON");
    public static final PotionEffectType WITHER = new PotionEffectType("WITHER");
    public static final PotionEffectType HEALTH_BOOST = new PotionEffectType("HEALTH_BOOST");
    public static final PotionEffectType ABSORPTION = new PotionEffectType("ABSORPTION");
    public static final PotionEffectType SATURATION = new PotionEffectType("SATURATION");
    public static final PotionEffectType GLOWING = new PotionEffectType("GLOWING");
    public static final PotionEffectType LEVITATION = new PotionEffectType("LEVITATION");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
        ALL.add(this);
    }

    public String getName() {
        return name;
    }

    /**
     * The type with this constant name, in any case, or null when there is none.
     */
    public static PotionEffectType getByName(String name) {
        // A null name gives null in this stub, unlike Bukkit, whose getByName throws
        // IllegalArgumentException for a null name.
        if (name == null) {
            return null;
        }
        String upper = name.toUpperCase(Locale.ROOT);
        for (PotionEffectType type : ALL) {
            if (type.name.equals(upper)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "PotionEffectType[" + name + "]";
    }
}
