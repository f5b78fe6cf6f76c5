// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.event;

/**
 * A class whose @EventHandler methods receive events.
 */
public interface Listener {
}
