// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory;

import java.util.EnumSet;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.material.MaterialData;

/**
 * A stack of items: type, amount, damage (durability) and meta. The meta is kept as a private
 * copy: getItemMeta hands out a copy, setItemMeta stores one. A meta that holds nothing is not
 * kept, so hasItemMeta is true only when there is something in it.
 */
public class ItemStack implements Cloneable {
    private static final EnumSet<Material> LEATHER_ARMOUR = EnumSet.of(Material.LEATHER_HELMET,
            Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS);

    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    /**
     * Changes the type; the meta is carried over into the kind the new type uses (AIR has none).
     */
    public void setType(Material type) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        if (meta != null) {
            store(meta);
        }
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * 1 for items that wear out (tools, weapons, armour), 64 for the rest.
     */
    public int getMaxStackSize() {
        return type.getMaxDurability() > 0 ? 1 : 64;
    }

    /**
     * The type with the damage value as its data byte.
     */
    public MaterialData getData() {
        return new MaterialData(type, (byte) durability);
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * A copy of the meta (an empty one when none is set); a LeatherArmorMeta for leather armour;
     * null for AIR.
     */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : metaFor(type, meta);
    }

    /**
     * Stores a copy of the meta; null removes it. AIR takes no meta and returns false.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) {
            meta = null;
            return true;
        }
        if (type == Material.AIR) {
            return false;
        }
        store(itemMeta);
        return true;
    }

    private void store(ItemMeta itemMeta) {
        if (type == Material.AIR) {
            meta = null;
            return;
        }
        ItemMeta copy = metaFor(type, itemMeta);
        meta = copy.equals(metaFor(type, null)) ? null : copy;
    }

    /**
     * A copy of from, of the kind of meta the type uses; an empty one when from is null. Moving
     * between kinds keeps name, lore, enchantments and flags.
     */
    private static ItemMeta metaFor(Material type, ItemMeta from) {
        ItemMeta to = LEATHER_ARMOUR.contains(type) ? new LeatherArmorMeta() : new ItemMeta();
        if (from == null) {
            return to;
        }
        if (from.getClass() == to.getClass()) {
            return from.clone();
        }
        to.setDisplayName(from.getDisplayName());
        to.setLore(from.getLore());
        from.getEnchants().forEach((enchantment, level) -> to.addEnchant(enchantment, level, true));
        to.addItemFlags(from.getItemFlags().toArray(new ItemFlag[0]));
        return to;
    }

    /**
     * Same type, damage and meta; the amount does not count.
     */
    public boolean isSimilar(ItemStack other) {
        if (other == null) {
            return false;
        }
        return other == this || (type == other.type && durability == other.durability
                && Objects.equals(meta, other.meta));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (durability != 0 ? ", damage " + durability : "")
                + (meta != null ? ", " + meta : "") + "}";
    }
}
