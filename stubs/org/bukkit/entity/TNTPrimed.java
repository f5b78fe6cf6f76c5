// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Lit TNT; the stand-in does not explode it.
 */
public class TNTPrimed extends Entity {
    public TNTPrimed(Location location) {
        super(EntityType.PRIMED_TNT, location);
    }
}
