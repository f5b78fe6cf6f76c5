// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.projectiles;

/**
 * Something that can shoot a projectile (a living entity).
 */
public interface ProjectileSource {
}
