// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;

/**
 * The meta of leather armour: an ItemMeta that also has a dye colour.
 */
public class LeatherArmorMeta extends ItemMeta {
    /** The colour undyed leather armour shows. */
    private static final Color UNDYED = Color.fromRGB(0xA06540);

    /** null while the armour is undyed. */
    private Color color;

    /**
     * The dye colour, or the undyed leather colour when none is set.
     */
    public Color getColor() {
        return color == null ? UNDYED : color;
    }

    /**
     * null, or the undyed colour itself, makes the armour undyed again.
     */
    public void setColor(Color color) {
        this.color = color == null || color.equals(UNDYED) ? null : color;
    }

    @Override
    public LeatherArmorMeta clone() {
        return (LeatherArmorMeta) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(color, ((LeatherArmorMeta) o).color);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(color);
    }

    @Override
    public String toString() {
        return super.toString() + ", color=" + (color == null ? "none" : String.format("#%06X", color.asRGB()));
    }
}
