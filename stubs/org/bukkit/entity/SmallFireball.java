// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class SmallFireball extends Fireball {
    public SmallFireball(Location location) {
        super(EntityType.SMALL_FIREBALL, location);
    }
}
