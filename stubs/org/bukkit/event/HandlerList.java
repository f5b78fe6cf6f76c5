// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.event;

import org.bukkit.Bukkit;

/**
 * The handlers live in the server's plugin manager; this only removes a listener's.
 */
public final class HandlerList {
    private HandlerList() {
    }

    public static void unregisterAll(Listener listener) {
        Bukkit.getPluginManager().unregisterEvents(listener);
    }
}
