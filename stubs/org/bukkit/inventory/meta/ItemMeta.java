// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * An item's name, lore, enchantments and flags. ItemStack hands out copies of it; changes count
 * only once they are set back with setItemMeta.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public boolean hasDisplayName() {
        return displayName != null;
    }

    /**
     * The name, or null when none is set.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * null or an empty name removes the name.
     */
    public void setDisplayName(String name) {
        displayName = name == null || name.isEmpty() ? null : name;
    }

    public boolean hasLore() {
        return lore != null;
    }

    /**
     * A new list with the lore lines, or null when there is no lore.
     */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    /**
     * Stores a copy of the lines; null or an empty list removes the lore.
     */
    public void setLore(List<String> lines) {
        lore = lines == null || lines.isEmpty() ? null : new ArrayList<>(lines);
    }

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    public boolean hasEnchant(Enchantment enchantment) {
        return enchants.containsKey(enchantment);
    }

    /**
     * A copy of the enchantments and their levels.
     */
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    /**
     * Adds or replaces the enchantment. Unless ignoreLevelRestriction is true, a level outside
     * 1..max level is refused. Returns true when the meta changed. A null enchantment is an error.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        if (enchantment == null) {
            throw new IllegalArgumentException("Enchantment cannot be null");
        }
        if (!ignoreLevelRestriction && (level < 1 || level > enchantment.getMaxLevel())) {
            return false;
        }
        Integer old = enchants.put(enchantment, level);
        return old == null || old != level;
    }

    /**
     * Returns true when the enchantment was there.
     */
    public boolean removeEnchant(Enchantment enchantment) {
        return enchants.remove(enchantment) != null;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag flag : itemFlags) {
            flags.add(flag);
        }
    }

    public void removeItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag flag : itemFlags) {
            flags.remove(flag);
        }
    }

    public boolean hasItemFlag(ItemFlag flag) {
        return flags.contains(flag);
    }

    /**
     * A copy of the flags that are set.
     */
    public Set<ItemFlag> getItemFlags() {
        return EnumSet.copyOf(flags);
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Metas are equal when they are of the same kind and every field matches (enchantment order
     * does not matter).
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        ItemMeta other = (ItemMeta) o;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
                && enchants.equals(other.enchants) && flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, flags);
    }

    @Override
    public String toString() {
        return "name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + ", flags=" + flags;
    }
}
