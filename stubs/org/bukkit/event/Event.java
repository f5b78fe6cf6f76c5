// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.event;

/**
 * Something that happened on the server; the plugin manager passes it to the listeners.
 */
public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
