// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Projectile {
    public Snowball(Location location) {
        super(EntityType.SNOWBALL, location);
    }
}
