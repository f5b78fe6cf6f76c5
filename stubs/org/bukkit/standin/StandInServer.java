// Stand-in server for the MoreItems plugin: the host side. Not the real server.
package org.bukkit.standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server core: one flat world "world", the players, recipes, scheduler and plugins, all kept
 * in a folder (plugins/<name> are the data folders; players.txt remembers who joined before).
 */
public class StandInServer implements Server {
    private final File folder;
    private final PrintStream out;
    private final ConsoleSender console;
    private final BukkitScheduler scheduler;
    private final PluginManager pluginManager;
    private final World world = new World("world");
    private final List<Recipe> recipes = new ArrayList<>();

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        new File(folder, "plugins").mkdirs();
        console = new ConsoleSender(out);
        scheduler = new BukkitScheduler(out);
        pluginManager = new PluginManager(this, new File(folder, "plugins"), out);
        Bukkit.setServer(this);
    }

    /** Loads every plugin.yml on the class path, then enables the plugins. */
    public void start() throws IOException {
        // WorldGuard, when installed, comes up first, as the plugin's softdepend asks.
        pluginManager.getPlugin("WorldGuard");
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                PluginDescriptionFile description = new PluginDescriptionFile(in);
                out.println("[Server] Loading " + description.getName() + " v" + description.getVersion());
                pluginManager.loadPlugin(description);
            } catch (ReflectiveOperationException | RuntimeException e) {
                out.println("[Server] Could not load plugin.yml at " + url);
                e.printStackTrace(out);
            }
        }
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (!plugin.isEnabled()) {
                pluginManager.enablePlugin(plugin);
            }
        }
    }

    /** Disables every plugin, last loaded first. */
    public void shutdown() {
        List<Plugin> plugins = Arrays.asList(pluginManager.getPlugins());
        Collections.reverse(plugins);
        plugins.forEach(pluginManager::disablePlugin);
    }

    public File getFolder() {
        return folder;
    }

    /**
     * The player with that name joins at (0.5, 64, 0.5) facing +z (or is returned if online):
     * hasPlayedBefore tells whether the name joined this folder's server before; then
     * PlayerJoinEvent.
     */
    public Player join(String name) throws IOException {
        Player online = getPlayer(name);
        if (online != null) {
            return online;
        }
        File known = new File(folder, "players.txt");
        List<String> names = known.exists() ? Files.readAllLines(known.toPath(), StandardCharsets.UTF_8) : List.of();
        boolean playedBefore = names.stream().anyMatch(name::equalsIgnoreCase);
        if (!playedBefore) {
            Files.writeString(known.toPath(), name + System.lineSeparator(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        Player player = world.addEntity(new Player(name, getSpawn(), playedBefore, out));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public Location getSpawn() {
        return new Location(world, 0.5, 64, 0.5, 0, 0);
    }

    /** One tick: the scheduler runs what is due and burning entities count down. */
    public void tick() {
        // Burning entities here only count their fire ticks down and take no fire damage, unlike
        // the real server, where an entity on fire is also hurt while it burns.
        scheduler.tick();
        for (Entity entity : world.getEntities()) {
            if (entity.getFireTicks() > 0) {
                entity.setFireTicks(entity.getFireTicks() - 1);
            }
        }
    }

    /**
     * The damager damages the target through EntityDamageByEntityEvent; unless it is cancelled the
     * event's damage lands and a player damager's held tool wears.
     */
    public EntityDamageByEntityEvent attack(Entity damager, Entity target, DamageCause cause, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target, cause, damage);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            if (target instanceof LivingEntity) {
                ((LivingEntity) target).damage(event.getDamage(), damager);
            }
            if (damager instanceof Player) {
                wearTool((Player) damager);
            }
        }
        return event;
    }

    /** A held item with a max durability wears by PlayerItemDamageEvent's damage and breaks past its max. */
    private void wearTool(Player player) {
        ItemStack tool = player.getItemInHand();
        short max = tool.getType().getMaxDurability();
        if (max <= 0) {
            return;
        }
        PlayerItemDamageEvent event = new PlayerItemDamageEvent(player, tool, 1);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            tool.setDurability((short) (tool.getDurability() + event.getDamage()));
            if (tool.getDurability() > max) {
                tool.setAmount(0);
                player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
            }
        }
    }

    /** BlockBreakEvent; unless cancelled the block drops its item, turns to air and the tool wears. */
    public BlockBreakEvent breakBlock(Player player, Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            block.breakNaturally();
            wearTool(player);
        }
        return event;
    }

    /** A click with the held item (null for an empty hand) on the block, or in the air for null. */
    public PlayerInteractEvent interact(Player player, boolean left, Block block) {
        // Every click raises an event here, even a right click in the air with an empty hand,
        // which the real game does not report to the server at all.
        Action action = left ? (block == null ? Action.LEFT_CLICK_AIR : Action.LEFT_CLICK_BLOCK)
                : (block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK);
        ItemStack held = player.getItemInHand();
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, held.getType() == Material.AIR ? null : held, block);
        pluginManager.callEvent(event);
        return event;
    }

    public PlayerToggleSneakEvent toggleSneak(Player player) {
        PlayerToggleSneakEvent event = new PlayerToggleSneakEvent(player, !player.isSneaking());
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.setSneaking(event.isSneaking());
        }
        return event;
    }

    /** PlayerItemConsumeEvent for the held item; unless cancelled one of it is used up. */
    public PlayerItemConsumeEvent consume(Player player) {
        ItemStack eaten = player.getItemInHand().clone();
        if (eaten.getType() == Material.AIR) {
            throw new IllegalStateException("nothing in hand to eat");
        }
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, eaten);
        pluginManager.callEvent(event);
        ItemStack held = player.getItemInHand();
        if (!event.isCancelled() && held.isSimilar(eaten)) {
            held.setAmount(held.getAmount() - 1);
        }
        return event;
    }

    /** The player's arrow lands on the ground below the spot: ProjectileHitEvent. */
    public Arrow shoot(Player player, Location target) {
        Location at = target.clone();
        // The arrow has no flight here. It drops straight down from the target spot to the first
        // solid block, hits no entity on the way, and raises ProjectileHitEvent at once.
        while (at.getBlockY() > 0 && at.clone().subtract(0, 1, 0).getBlock().getType() == Material.AIR) {
            at.subtract(0, 1, 0);
        }
        Arrow arrow = world.spawn(at, Arrow.class);
        arrow.setShooter(player);
        pluginManager.callEvent(new ProjectileHitEvent(arrow));
        return arrow;
    }

    /** InventoryClickEvent on a raw slot of the open view. */
    public InventoryClickEvent click(Player player, int rawSlot) {
        InventoryView view = player.getOpenInventory();
        if (rawSlot < 0 || rawSlot >= view.countSlots()) {
            throw new IllegalArgumentException("raw slot must be 0 to " + (view.countSlots() - 1));
        }
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
        pluginManager.callEvent(event);
        return event;
    }

    /** PlayerRespawnEvent, then the dead player is back at full health at the respawn location. */
    public void respawn(Player player) {
        if (!player.isDead()) {
            throw new IllegalStateException(player.getName() + " is not dead");
        }
        PlayerRespawnEvent event = new PlayerRespawnEvent(player, getSpawn());
        pluginManager.callEvent(event);
        player.respawn(event.getRespawnLocation());
    }

    /**
     * Puts the nine stacks in a workbench grid, finds the first shaped recipe whose shape fits the
     * grid's materials (meta ignored), puts its result in, and calls PrepareItemCraftEvent.
     */
    public CraftingInventory craft(Player player, ItemStack[] grid) {
        CraftingInventory inventory = new CraftingInventory(InventoryType.WORKBENCH, "Crafting", player);
        inventory.setMatrix(grid);
        ShapedRecipe match = null;
        for (Recipe recipe : recipes) {
            if (recipe instanceof ShapedRecipe && fits((ShapedRecipe) recipe, inventory.getMatrix())) {
                match = (ShapedRecipe) recipe;
                break;
            }
        }
        inventory.setResult(match == null ? null : match.getResult());
        pluginManager.callEvent(new PrepareItemCraftEvent(new InventoryView(inventory, player.getInventory(), player), match));
        return inventory;
    }

    /**
     * Only the shape as written is tried, at every offset that fits in the 3x3 grid. A vanilla
     * shaped recipe also matches its left-to-right mirror image, which this stub does not check.
     */
    private static boolean fits(ShapedRecipe recipe, ItemStack[] matrix) {
        String[] shape = recipe.getShape();
        Map<Character, ItemStack> ingredients = recipe.getIngredientMap();
        for (int top = 0; top + shape.length <= 3; top++) {
            for (int left = 0; left + shape[0].length() <= 3; left++) {
                boolean fits = true;
                for (int slot = 0; slot < 9 && fits; slot++) {
                    int row = slot / 3 - top;
                    int column = slot % 3 - left;
                    Material wanted = Material.AIR;
                    if (row >= 0 && row < shape.length && column >= 0 && column < shape[0].length()) {
                        ItemStack ingredient = ingredients.get(shape[row].charAt(column));
                        wanted = ingredient == null ? Material.AIR : ingredient.getType();
                    }
                    fits = (matrix[slot] == null ? Material.AIR : matrix[slot].getType()) == wanted;
                }
                if (fits) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the furnace recipes give for that input. */
    public List<ItemStack> smelt(Material input) {
        List<ItemStack> results = new ArrayList<>();
        for (Recipe recipe : recipes) {
            if (recipe instanceof FurnaceRecipe && ((FurnaceRecipe) recipe).getInput().getType() == input) {
                results.add(recipe.getResult());
            }
        }
        return results;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0];
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = null;
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (command == null && plugin instanceof JavaPlugin) {
                command = ((JavaPlugin) plugin).getCommand(label);
            }
        }
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (!command.getPlugin().isEnabled()) {
            sender.sendMessage("Cannot execute command '" + label + "' in plugin " + command.getPlugin().getName()
                    + " - plugin is disabled.");
            return true;
        }
        try {
            if (!command.execute(sender, label, args) && !command.getUsage().isEmpty()) {
                for (String line : command.getUsage().replace("<command>", label).split("\n")) {
                    sender.sendMessage(line);
                }
            }
        } catch (Throwable e) {
            out.println("[Server] Unhandled exception executing command '" + commandLine + "' in plugin "
                    + command.getPlugin().getName());
            e.printStackTrace(out);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Only an exact name match counts here, ignoring case. The real server first looks for an
     * exact name and then falls back to the online player whose name starts with the given text.
     */
    @Override
    public Player getPlayer(String name) {
        for (Player player : world.getPlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    @Override
    public String getVersion() {
        // A fixed text. On a real server this gives that server's own version string.
        return "StandIn (MC: 1.16.5)";
    }

    @Override
    public int broadcastMessage(String message) {
        // Every player in the one world gets the message here with no permission check. The real
        // server sends a broadcast only to receivers that hold the bukkit.broadcast.user
        // permission.
        List<Player> players = world.getPlayers();
        players.forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size <= 0 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9 up to 54, not " + size);
        }
        return new Inventory(size, title, InventoryType.CHEST, owner);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        if (type == InventoryType.WORKBENCH || type == InventoryType.CRAFTING) {
            return new CraftingInventory(type, title, owner);
        }
        return new Inventory(type.getDefaultSize(), title, type, owner);
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    @Override
    public Iterator<Recipe> recipeIterator() {
        return recipes.iterator();
    }
}
