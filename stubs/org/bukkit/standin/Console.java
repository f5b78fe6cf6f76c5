// Stand-in server for the MoreItems plugin: the host side. Not the real server.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;

/**
 * Drives the stand-in server one line at a time, as a player or the console would. Results of
 * actions are printed as "* text", messages as "[Name] text" and "[console] text".
 */
public class Console {
    private static final String HELP = "Actions: /<command>, console <command>, join <name>, op, "
            + "perm <node> <true|false>, level <n>, slot <0-8>, wear <slot>, inv, status, world, "
            + "left [block], right [block], sneak, eat, hit <entity|player>, hurt <entity|player> [cause], "
            + "kill <entity|player>, die, respawn, break <material>, shoot, tick [n], open, click <raw slot>, "
            + "put <slot> <material|item id>, close, craft <9 x material|item id|air|->, smelt <material>, "
            + "region pvp|build allow|deny, stop";
    private static final String[] ARMOUR_SLOTS = {"boots", "leggings", "chestplate", "helmet", "off hand"};

    private final StandInServer server;
    private final PrintStream out;
    private Player player;
    private boolean stopped;

    /** Starts a server in the folder (WorldGuard installed) and enables the plugin. */
    public Console(File folder, PrintStream out) {
        this.out = out;
        new File(folder, "plugins/WorldGuard").mkdirs();
        server = new StandInServer(folder, out);
        try {
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(new File(args.length > 0 ? args[0] : "server"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !console.stopped; line = in.readLine()) {
            System.out.println("> " + line);
            console.run(line);
        }
        if (!console.stopped) {
            console.run("stop");
        }
    }

    public StandInServer server() {
        return server;
    }

    /** The current player: the one who joined last. */
    public Player player() {
        return player;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Performs one action and prints what follows. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (line.isBlank()) {
            return;
        }
        if (stopped) {
            say("the server is stopped");
            return;
        }
        try {
            if (w[0].startsWith("/")) {
                server.dispatchCommand(needPlayer(), line.trim().substring(1));
                return;
            }
            switch (w[0]) {
                case "console" -> server.dispatchCommand(server.getConsoleSender(),
                        line.trim().substring("console".length()).trim().replaceFirst("^/", ""));
                case "join" -> {
                    boolean online = server.getPlayer(arg(w, 1)) != null;
                    player = server.join(arg(w, 1));
                    say(player.getName() + (online ? " is the current player again"
                            : " joined" + (player.hasPlayedBefore() ? "" : " for the first time")));
                }
                case "op" -> {
                    needPlayer().setOp(true);
                    say(player.getName() + " is op");
                }
                case "perm" -> {
                    needPlayer().setPermission(arg(w, 1), Boolean.parseBoolean(arg(w, 2)));
                    say(player.getName() + " " + arg(w, 1) + " = " + player.hasPermission(arg(w, 1)));
                }
                case "level" -> {
                    needPlayer().setLevel(Integer.parseInt(arg(w, 1)));
                    say(player.getName() + " is level " + player.getLevel());
                }
                case "slot" -> {
                    needPlayer().getInventory().setHeldItemSlot(Integer.parseInt(arg(w, 1)));
                    say(player.getName() + " holds slot " + arg(w, 1));
                }
                case "wear" -> wear(Integer.parseInt(arg(w, 1)));
                case "inv" -> inventory();
                case "status" -> status();
                case "world" -> world();
                case "left", "right" -> {
                    Block block = w.length > 1 && w[1].equals("block") ? blockAhead() : null;
                    String on = block == null ? "" : " on " + block.getType() + " at " + where(block.getLocation());
                    PlayerInteractEvent event = server.interact(needPlayer(), w[0].equals("left"), block);
                    say(player.getName() + " " + event.getAction() + on + (event.isCancelled() ? ": cancelled" : ""));
                }
                case "sneak" -> {
                    PlayerToggleSneakEvent event = server.toggleSneak(needPlayer());
                    say(player.getName() + (event.isSneaking() ? " starts" : " stops") + " sneaking" + (event.isCancelled() ? ": cancelled" : ""));
                }
                case "eat" -> {
                    PlayerItemConsumeEvent event = server.consume(needPlayer());
                    say(player.getName() + " eats " + brief(event.getItem()) + (event.isCancelled() ? ": cancelled" : ""));
                }
                case "hit" -> attack(needPlayer(), target(arg(w, 1)), DamageCause.ENTITY_ATTACK, 1);
                case "hurt" -> attack(target(arg(w, 1)), needPlayer(),
                        w.length > 2 ? named(DamageCause.class, w[2]) : DamageCause.ENTITY_ATTACK, 4);
                case "kill" -> kill(target(arg(w, 1)));
                case "die" -> kill(needPlayer());
                case "respawn" -> {
                    server.respawn(needPlayer());
                    say(player.getName() + " respawns at " + where(player.getLocation()) + ", " + health(player));
                }
                case "break" -> {
                    Material type = material(arg(w, 1));
                    Block block = ahead(2).getBlock();
                    block.setType(type);
                    BlockBreakEvent event = server.breakBlock(needPlayer(), block);
                    say(player.getName() + " breaks " + type + " at " + where(block.getLocation()) + (event.isCancelled() ? ": cancelled" : ""));
                }
                case "shoot" -> {
                    Arrow arrow = server.shoot(needPlayer(), ahead(10));
                    say(player.getName() + "'s arrow lands at " + where(arrow.getLocation()) + (arrow.isDead() ? " and is removed" : ""));
                }
                case "tick" -> {
                    int ticks = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        server.tick();
                    }
                    say("advanced " + ticks + " tick" + (ticks == 1 ? "" : "s"));
                }
                case "open" -> {
                    InventoryView view = needPlayer().openInventory(player.getInventory());
                    say(view == null ? "opening the inventory was cancelled" : "opened \"" + view.getTitle() + "\"");
                }
                case "click" -> click(Integer.parseInt(arg(w, 1)));
                case "put" -> put(Integer.parseInt(arg(w, 1)), item(arg(w, 2)));
                case "close" -> {
                    InventoryView view = needPlayer().getOpenInventory();
                    player.closeInventory();
                    say(view.getTopInventory().getType() == InventoryType.CRAFTING ? "nothing is open" : "closed \"" + view.getTitle() + "\"");
                }
                case "craft" -> craft(w);
                case "smelt" -> {
                    List<ItemStack> results = server.smelt(material(arg(w, 1)));
                    say("smelting " + arg(w, 1) + " gives " + (results.isEmpty() ? "nothing" : results.size() + " result(s)"));
                    results.forEach(result -> printItem("result", result));
                }
                case "region" -> region(arg(w, 1), arg(w, 2));
                case "stop" -> {
                    server.shutdown();
                    stopped = true;
                    say("server stopped");
                }
                default -> say(HELP);
            }
        } catch (NumberFormatException e) {
            say("not a number: " + e.getMessage());
        } catch (IllegalArgumentException | IllegalStateException e) {
            say(e.getMessage());
        } catch (IOException | RuntimeException e) {
            say("failed: " + e);
            e.printStackTrace(out);
        }
    }

    private void say(String text) {
        out.println("* " + text);
    }

    private Player needPlayer() {
        if (player == null) {
            throw new IllegalStateException("no player yet: join <name> first");
        }
        return player;
    }

    private static String arg(String[] words, int index) {
        if (index >= words.length) {
            throw new IllegalArgumentException("missing argument for " + words[0] + " (\"help\" lists the actions)");
        }
        return words[index];
    }

    private static <E extends Enum<E>> E named(Class<E> type, String name) {
        try {
            return Enum.valueOf(type, name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("no " + type.getSimpleName() + " called " + name);
        }
    }

    private static Material material(String name) {
        Material material = Material.getMaterial(name.toUpperCase(Locale.ROOT));
        if (material == null) {
            throw new IllegalArgumentException("no material called " + name);
        }
        return material;
    }

    /** One of that material, or a copy of the plugin's item with that id; null for air or "-". */
    private ItemStack item(String token) {
        if (token.equals("-") || token.equalsIgnoreCase("air")) {
            return null;
        }
        Material material = Material.getMaterial(token.toUpperCase(Locale.ROOT));
        if (material != null) {
            return new ItemStack(material);
        }
        Plugin plugin = server.getPluginManager().getPlugin("MoreItems");
        try {
            Object manager = plugin == null ? null : plugin.getClass().getMethod("getItemManager").invoke(plugin);
            Object found = manager == null ? null : manager.getClass().getMethod("getItem", String.class).invoke(manager, token);
            if (found != null) {
                return (ItemStack) found.getClass().getMethod("getItem").invoke(found);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot look up plugin items: " + e);
        }
        throw new IllegalArgumentException("no material or item called " + token);
    }

    /** The spot n blocks ahead of the player along +z. */
    private Location ahead(double blocks) {
        return needPlayer().getLocation().add(0, 0, blocks);
    }

    /** The block 2 ahead at the player's feet, or the ground under it when that is air. */
    private Block blockAhead() {
        Block block = ahead(2).getBlock();
        return block.getType() == Material.AIR ? block.getRelative(BlockFace.DOWN) : block;
    }

    /** Another online player with that name, or a mob of that type 2 ahead facing the player (spawned if none). */
    private Entity target(String name) {
        Player other = server.getPlayer(name);
        if (other != null && other != player) {
            return other;
        }
        EntityType type = named(EntityType.class, name);
        Location at = ahead(2);
        at.setYaw(180);
        for (LivingEntity entity : at.getWorld().getLivingEntities()) {
            if (entity.getType() == type && !(entity instanceof Player) && entity.getLocation().distanceSquared(at) < 0.01) {
                return entity;
            }
        }
        return at.getWorld().spawnEntity(at, type);
    }

    private static String label(Entity entity) {
        return entity instanceof Player ? entity.getName() : entity.getType().toString();
    }

    private static String where(Location at) {
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", at.getX() + 0.0, at.getY() + 0.0, at.getZ() + 0.0);
    }

    private static String health(Entity entity) {
        LivingEntity living = (LivingEntity) entity;
        return String.format(Locale.ROOT, "health %.1f/%.1f%s", living.getHealth(), living.getMaxHealth(),
                living.isDead() ? ", dead" : "");
    }

    /** Text without colour codes; a line made only of "§x" pairs (a hidden id) shows its letters. */
    private static String readable(String text) {
        boolean hidden = !text.isEmpty() && text.length() % 2 == 0;
        StringBuilder letters = new StringBuilder();
        for (int i = 0; hidden && i < text.length(); i += 2) {
            hidden = text.charAt(i) == '\u00a7';
            letters.append(text.charAt(i + 1));
        }
        return hidden ? "(hidden) " + letters : ChatColor.stripColor(text);
    }

    private static String brief(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        return item.getType() + " x" + item.getAmount()
                + (meta != null && meta.hasDisplayName() ? " \"" + readable(meta.getDisplayName()) + "\"" : "");
    }

    private void printItem(String label, ItemStack item) {
        printItem("  ", label, item);
    }

    private void printItem(String indent, String label, ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        out.println(indent + label + ": " + brief(item) + ", damage " + item.getDurability());
        if (meta == null) {
            return;
        }
        if (meta.hasLore()) {
            meta.getLore().forEach(line -> out.println(indent + "  lore: " + readable(line)));
        }
        meta.getEnchants().forEach((enchantment, level) -> out.println(indent + "  enchantment: " + enchantment.getName() + " " + level));
        if (!meta.getItemFlags().isEmpty()) {
            out.println(indent + "  flags: " + meta.getItemFlags());
        }
        if (meta instanceof LeatherArmorMeta) {
            out.println(String.format("%s  color: #%06X", indent, ((LeatherArmorMeta) meta).getColor().asRGB()));
        }
    }

    private void inventory() {
        PlayerInventory inventory = needPlayer().getInventory();
        InventoryView view = player.getOpenInventory();
        say(player.getName() + "'s inventory, holding slot " + inventory.getHeldItemSlot() + ", open view \"" + view.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                printItem(slot < 36 ? "slot " + slot + (slot == inventory.getHeldItemSlot() ? " (held)" : "") : ARMOUR_SLOTS[slot - 36], item);
            }
        }
        Inventory top = view.getTopInventory();
        if (top != inventory && top.getType() != InventoryType.CRAFTING) {
            out.println("  open \"" + view.getTitle() + "\" (" + top.getType() + ", " + top.getSize() + " slots):");
            for (int slot = 0; slot < top.getSize(); slot++) {
                if (top.getItem(slot) != null) {
                    printItem("    ", "slot " + slot, top.getItem(slot));
                }
            }
        }
    }

    private static String effect(PotionEffect effect) {
        return effect.getType().getName() + " amplifier " + effect.getAmplifier() + " for " + effect.getDuration() + " ticks";
    }

    private void status() {
        Player p = needPlayer();
        Location at = p.getLocation();
        say(p.getName() + " " + health(p) + ", level " + p.getLevel() + ", fire ticks " + p.getFireTicks()
                + (p.isOp() ? ", op" : "") + (p.isSneaking() ? ", sneaking" : ""));
        out.println("  at " + at.getWorld().getName() + " " + where(at) + " yaw " + at.getYaw() + " pitch " + at.getPitch());
        for (PotionEffect effect : p.getActivePotionEffects()) {
            out.println("  effect: " + effect(effect));
        }
        List<String> sounds = p.getPlayedSounds();
        if (!sounds.isEmpty()) {
            out.println("  last sounds: " + String.join(", ", sounds.subList(Math.max(0, sounds.size() - 5), sounds.size())));
        }
    }

    private void world() {
        World world = server.getWorlds().get(0);
        say("world \"" + world.getName() + "\"");
        for (Entity entity : world.getEntities()) {
            StringBuilder line = new StringBuilder("  " + entity.getType() + (entity instanceof Player ? " " + entity.getName() : ""));
            line.append(" at ").append(where(entity.getLocation()));
            if (entity instanceof LivingEntity) {
                line.append(", ").append(health(entity));
            }
            if (entity instanceof Item) {
                line.append(", item ").append(brief(((Item) entity).getItemStack()));
            }
            if (entity instanceof Projectile && ((Projectile) entity).getShooter() instanceof Player) {
                line.append(", shot by ").append(((Player) ((Projectile) entity).getShooter()).getName());
            }
            if (entity.getFireTicks() > 0) {
                line.append(", fire ticks ").append(entity.getFireTicks());
            }
            if (entity.getVelocity().lengthSquared() > 0) {
                line.append(", velocity ").append(where(entity.getVelocity().toLocation(world)));
            }
            if (entity instanceof LivingEntity && !(entity instanceof Player)) {
                for (PotionEffect effect : ((LivingEntity) entity).getActivePotionEffects()) {
                    line.append(", effect ").append(effect(effect));
                }
            }
            out.println(line);
        }
        world.getLightningStrikes().forEach(strike -> out.println("  lightning at " + where(strike)));
    }

    /** Moves the item of a slot into the armour slot its material fits (chestplate otherwise). */
    private void wear(int slot) {
        PlayerInventory inventory = needPlayer().getInventory();
        ItemStack item = inventory.getItem(slot);
        if (item == null) {
            throw new IllegalArgumentException("slot " + slot + " is empty");
        }
        String name = item.getType().name();
        int armour = name.endsWith("_HELMET") ? 39 : name.endsWith("_LEGGINGS") ? 37 : name.endsWith("_BOOTS") ? 36 : 38;
        ItemStack previous = inventory.getItem(armour);
        inventory.setItem(armour, item);
        inventory.setItem(slot, previous);
        say(player.getName() + " wears " + brief(item) + " as " + ARMOUR_SLOTS[armour - 36]);
    }

    private void attack(Entity damager, Entity target, DamageCause cause, double damage) {
        EntityDamageByEntityEvent event = server.attack(damager, target, cause, damage);
        say(String.format(Locale.ROOT, "%s hits %s (%s) for %.1f", label(damager), label(target), cause, event.getDamage())
                + (event.isCancelled() ? ": cancelled" : target instanceof LivingEntity ? ", " + health(target) : ""));
    }

    private void kill(Entity target) {
        if (!(target instanceof LivingEntity)) {
            target.remove();
            say(label(target) + " removed");
        } else if (((LivingEntity) target).isDead()) {
            say(label(target) + " is already dead");
        } else {
            ((LivingEntity) target).setHealth(0);
            say(label(target) + " died");
        }
    }

    private void click(int rawSlot) {
        InventoryView view = needPlayer().getOpenInventory();
        ItemStack item = rawSlot >= 0 && rawSlot < view.countSlots() ? view.getItem(rawSlot) : null;
        String clicked = item == null ? "empty" : brief(item);
        InventoryClickEvent event = server.click(player, rawSlot);
        say(player.getName() + " clicks raw slot " + rawSlot + " of \"" + view.getTitle() + "\" (" + clicked + ")"
                + (event.isCancelled() ? ": cancelled" : ""));
    }

    private void put(int slot, ItemStack item) {
        InventoryView view = needPlayer().getOpenInventory();
        view.getTopInventory().setItem(slot, item);
        say("put " + (item == null ? "nothing" : brief(item)) + " in slot " + slot + " of \"" + view.getTitle() + "\"");
    }

    private void craft(String[] words) {
        if (words.length != 10) {
            throw new IllegalArgumentException("craft needs 9 materials or item ids (air or - for an empty slot)");
        }
        ItemStack[] grid = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            grid[i] = item(words[i + 1]);
        }
        ItemStack result = server.craft(needPlayer(), grid).getResult();
        say("crafting gives " + (result == null ? "nothing" : brief(result)));
        if (result != null) {
            printItem("result", result);
        }
    }

    private void region(String flagName, String value) {
        WorldGuardPlugin worldGuard = WorldGuardPlugin.inst();
        if (worldGuard == null) {
            throw new IllegalStateException("WorldGuard is not installed");
        }
        StateFlag flag = flagName.equalsIgnoreCase("pvp") ? Flags.PVP : flagName.equalsIgnoreCase("build") ? Flags.BUILD : null;
        if (flag == null) {
            throw new IllegalArgumentException("region pvp|build allow|deny");
        }
        StateFlag.State state = named(StateFlag.State.class, value);
        worldGuard.setGlobalFlag(flag, state);
        say("global region: " + flag.getName() + " " + state);
    }
}
