// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.material;

import org.bukkit.Material;

/**
 * A material with its legacy data byte.
 */
public class MaterialData {
    private final Material type;
    private final byte data;

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public Material getItemType() {
        return type;
    }

    public byte getData() {
        return data;
    }
}
