// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads, enables and disables plugins and passes events to their @EventHandler methods.
 * "WorldGuard" and "RPG_Items" are stand-in plugins, present only when their data folder exists.
 */
public class PluginManager {
    private final Server server;
    private final File pluginsFolder;
    private final PrintStream out;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Listener listener, Plugin plugin, Method method, EventHandler info) {
    }

    public PluginManager(Server server, File pluginsFolder, PrintStream out) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
        this.out = out;
    }

    public Plugin getPlugin(String name) {
        Plugin plugin = plugins.get(name);
        // A name that is not loaded gives null in Bukkit; here WorldGuard or RPG_Items is built,
        // stored and enabled on its first lookup when plugins/<name> is a directory, and later
        // lookups return that same object.
        if (plugin == null && (name.equals("WorldGuard") || name.equals("RPG_Items"))
                && new File(pluginsFolder, name).isDirectory()) {
            JavaPlugin standIn = name.equals("WorldGuard") ? new WorldGuardPlugin() : new JavaPlugin() {
            };
            standIn.init(server, new PluginDescriptionFile(name, standIn.getClass().getName(), "0.0-standin"),
                    new File(pluginsFolder, name), out);
            plugins.put(name, standIn);
            enablePlugin(standIn);
            plugin = standIn;
        }
        return plugin;
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    /** Builds the main class by reflection; its data folder is plugins/<name>. */
    public Plugin loadPlugin(PluginDescriptionFile description) throws ReflectiveOperationException {
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()), out);
        plugins.put(description.getName(), plugin);
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        out.println("[Server] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable e) {
            out.println("[Server] Error occurred while enabling " + plugin.getName());
            e.printStackTrace(out);
        }
    }

    /** onDisable, then the plugin's tasks are cancelled and its listeners removed. */
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        out.println("[Server] Disabling " + plugin.getName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable e) {
            out.println("[Server] Error occurred while disabling " + plugin.getName());
            e.printStackTrace(out);
        }
        server.getScheduler().cancelTasks(plugin);
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    /** Every method of the listener marked @EventHandler with one event parameter. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // No check that the plugin is enabled, unlike Bukkit, which throws
        // IllegalPluginAccessException when a disabled plugin registers listeners.
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler info = method.getAnnotation(EventHandler.class);
            if (info != null && !method.isBridge() && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, plugin, method, info));
            }
        }
    }

    public void unregisterEvents(Listener listener) {
        handlers.removeIf(handler -> handler.listener() == listener);
    }

    /**
     * Calls, from LOWEST to MONITOR priority, every handler whose parameter is the event's class
     * or a superclass of it. A handler's exception is printed and the others still run.
     */
    public void callEvent(Event event) {
        // No check of the calling thread, unlike Bukkit, which throws IllegalStateException when a
        // synchronous event is called off the main thread.
        List<Handler> snapshot = new ArrayList<>(handlers);
        snapshot.sort(Comparator.comparing(handler -> handler.info().priority()));
        for (Handler handler : snapshot) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (handler.info().ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                out.println("[Server] Could not pass event " + event.getEventName() + " to " + handler.plugin().getName());
                e.getCause().printStackTrace(out);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
