// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class WitherSkull extends Fireball {
    public WitherSkull(Location location) {
        super(EntityType.WITHER_SKULL, location);
    }
}
