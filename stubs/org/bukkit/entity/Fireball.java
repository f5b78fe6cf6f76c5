// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Projectile {
    public Fireball(Location location) {
        this(EntityType.FIREBALL, location);
    }

    protected Fireball(EntityType type, Location location) {
        super(type, location);
    }
}
