/*
 * Main plugin class, whose onEnable stores the instance in a static field that the rest of the
 * plugin reads through getMoreItems, writes config defaults and builds the managers. It then
 * reports whether WorldGuard is present, registers the listeners, loads saved items and installs
 * the moreitems command executor. Last it starts a repeating task that applies hold powers to
 * items in hand and in armor slots. canPVP and canBreakBlocks ask WorldGuard about region flags at
 * a player's block and answer true when it is absent, and onDisable saves the items.
 */
package me.zallaria.moreitems;

import com.google.common.collect.Lists;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.RegionContainer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.zallaria.moreitems.Commands.MoreItemsData;
import me.zallaria.moreitems.Crafting.CraftingEvents;
import me.zallaria.moreitems.Events.BlockBreak;
import me.zallaria.moreitems.Events.Damage;
import me.zallaria.moreitems.Events.EntityDeath;
import me.zallaria.moreitems.Events.ItemConsume;
import me.zallaria.moreitems.Events.OpenInventory;
import me.zallaria.moreitems.Events.PlayerDeath;
import me.zallaria.moreitems.Events.PlayerInteract;
import me.zallaria.moreitems.Events.PlayerJoin;
import me.zallaria.moreitems.Events.ProjectileFire;
import me.zallaria.moreitems.Events.Sneak;
import me.zallaria.moreitems.Item.Attributes.AttributeManager;
import me.zallaria.moreitems.Item.ItemManager;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Item.Powers.PowerManager;
import me.zallaria.moreitems.Managers.CommandManager;
import me.zallaria.moreitems.Managers.FileManager;
import me.zallaria.moreitems.Managers.Language.LanguageManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class MoreItems extends JavaPlugin {

    /**
     * Set as the first step of onEnable and read everywhere through getMoreItems; it is null until
     * then, so nothing may call getMoreItems before the plugin is enabled.
     */
    private static MoreItems moreItems;

    private FileManager fileManager;
    private MoreItemsData moreItemsData;
    private ItemManager itemManager;
    /**
     * Public and also handed out as-is by getItems, so every caller shares and can change this one
     * list.
     */
    public List<MoreItemsItem> items = new ArrayList<>();
    private LanguageManager languageManager;
    private PowerManager powerManager;
    private AttributeManager attributeManager;

    private WorldGuardPlugin worldGuardPlugin;

    @Override
    public void onEnable() {
        moreItems = this;
        // Runs before the timer is scheduled, so timerInterval already has its default of 5 when
        // it is read at the end of this method.
        addConfigDefaults();

        moreItemsData = new MoreItemsData();
        powerManager = new PowerManager(this);
        attributeManager = new AttributeManager(this);
        languageManager = new LanguageManager();
        itemManager = new ItemManager(this);
        fileManager = new FileManager();


        this.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "**************************************************");
        this.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "------------------- MoreItems --------------------");
        this.getServer().getConsoleSender().sendMessage("");
        this.getServer().getConsoleSender().sendMessage("");
        this.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "---------------- PROBLEM DETECTOR ----------------");
        this.getServer().getConsoleSender().sendMessage("");
        // A failure is only reported on the console; startup carries on and loadItems still runs.
        try {
            fileManager.makeFile();
        } catch (IOException e) {
            this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "> Unable to create config file!");
        }
        // getPlugin returns null when WorldGuard is not installed; if it is installed but
        // disabled, the warning prints yet the field keeps the plugin, and the region checks test
        // only for null.
        worldGuardPlugin = (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard");
        if ((worldGuardPlugin == null) || (!worldGuardPlugin.isEnabled()))
            this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "> Unable to find WorldGuard plugin [WARNING]");
        this.getServer().getConsoleSender().sendMessage("");
        this.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "**************************************************");




        registerEvents(this, new Damage(this), new EntityDeath(this),new BlockBreak(this), new CraftingEvents(this),
                        new PlayerInteract(this), new Sneak(this), new ProjectileFire(this), new PlayerDeath(this),
                            new ItemConsume(this), new PlayerJoin(this), new OpenInventory(this));
        fileManager.loadItems(this);
        // getCommand returns null if plugin.yml declares no moreitems command.
        getCommand("moreitems").setExecutor(new CommandManager(this));
        // Runs on the server thread every timerInterval ticks, starting at once; the default 5
        // fires four times a second at 20 ticks per second. For every player in every world, the
        // stack in hand and each worn armor piece that the item manager recognises go to
        // powerHold.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : getOnlinePlayers()) {
                    if (player.getItemInHand() != null) {
                        MoreItemsItem item = MoreItems.getMoreItems().getItemManager().getFromItem(player.getItemInHand());
                        if (item != null) {
                            MoreItems.getMoreItems().getPowerManager().powerHold(player, item);
                        }
                    }
                    // getArmorContents holds null for empty slots, which the null test skips.
                    for (ItemStack armor : player.getInventory().getArmorContents()) {
                        if (armor != null) {
                            MoreItemsItem item = MoreItems.getMoreItems().getItemManager().getFromItem(armor);
                            if (item != null) {
                                MoreItems.getMoreItems().getPowerManager().powerHold(player, item);
                            }
                        }
                    }
                }
            }
        }.runTaskTimer(this, 0, this.getConfig().getInt("timerInterval"));


    }

    @Override
    public void onDisable() {
        fileManager.saveItems(this);
    }

    /**
     * Asks for the PVP flag at the player's block with no subject, so region membership plays no
     * part. queryState gives null where no region sets the flag and only DENY returns false, so an
     * unflagged area allows PVP.
     */
    public boolean canPVP(Player player){
        if (worldGuardPlugin == null) return true;

        LocalPlayer localPlayer = WorldGuardPlugin.inst().wrapPlayer(player);
        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
        RegionManager regions = container.get(localPlayer.getWorld());
        // A world without region support has no manager, and nothing is protected there.
        if (regions == null) return true;
        BlockVector3 v =  BlockVector3.at(localPlayer.getLocation().getBlockX(),localPlayer.getLocation().getBlockY(),localPlayer.getLocation().getBlockZ());
        ApplicableRegionSet set = regions.getApplicableRegions(v);
        if (set.queryState(null, Flags.PVP) != StateFlag.State.DENY) return true;
        return false;
    }

    /**
     * Same check as canPVP, but on the BUILD flag, asked for the player so that region membership
     * counts.
     */
    public boolean canBreakBlocks(Player player){
        if (worldGuardPlugin == null) return true;

        LocalPlayer localPlayer = WorldGuardPlugin.inst().wrapPlayer(player);
        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
        RegionManager regions = container.get(localPlayer.getWorld());
        if (regions == null) return true;
        BlockVector3 v =  BlockVector3.at(localPlayer.getLocation().getBlockX(),localPlayer.getLocation().getBlockY(),localPlayer.getLocation().getBlockZ());
        ApplicableRegionSet set = regions.getApplicableRegions(v);
        // As with PVP, a null result from an unset flag counts as allowed; only an explicit DENY
        // for this player returns false.
        if (set.queryState(localPlayer, Flags.BUILD) != StateFlag.State.DENY) return true;
        return false;
    }


    public WorldGuardPlugin getWorldGuardPlugin() {
        return worldGuardPlugin;
    }

    public AttributeManager getAttributeManager() {
        return attributeManager;
    }

    public PowerManager getPowerManager() {
        return powerManager;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public MoreItemsData getMoreItemsData() {
        return moreItemsData;
    }

    public List<MoreItemsItem> getItems() {
        return items;
    }

    public static MoreItems getMoreItems() {
        return moreItems;
    }

    /**
     * Adds without a duplicate check, so one item can be listed twice; List.remove in
     * deregisterMoreItemsItem then removes only the first copy.
     */
    public void registerMoreItemsItem(MoreItemsItem item){
        this.items.add(item);
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public void deregisterMoreItemsItem(MoreItemsItem item){
        this.items.remove(item);
    }

    public void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }
    /**
     * Fills in defaults without overwriting existing values: copyDefaults(true) makes them part of
     * the config so saveConfig writes them. joinItems is seeded with one "someItem" entry only
     * when the key is missing, since set would overwrite the server's list.
     */
    public void addConfigDefaults() {
        this.saveConfig();
        this.getConfig().addDefault("timerInterval", 5);
        this.getConfig().addDefault("displayPowersInDescription", true);
        this.getConfig().addDefault("displayAttributesInDescription", true);
        this.getConfig().addDefault("displayCooldown", true);
        this.getConfig().addDefault("itemsRequirePermission", false);
        if (!this.getConfig().contains("joinItems")) {
            List<String> strings = new ArrayList<String>();
            strings.add("someItem");
            this.getConfig().set("joinItems", strings);
        }

        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();
        this.saveConfig();
    }
    /**
     * Gathers players world by world into a new list and wraps it read-only; each player is in one
     * world, so none appears twice.
     */
    public static List<Player> getOnlinePlayers() {
        List<Player> players = Lists.newArrayList();
        for (World world : Bukkit.getWorlds()) {
            players.addAll(world.getPlayers());
        }
        return Collections.unmodifiableList(players);
    }
    /**
     * A plain substring test on the server version text, true whenever "1.7" appears anywhere in
     * it.
     */
    public boolean isVersion17(){
        String version = Bukkit.getVersion();
        if (version.contains("1.7")) return true;
        return false;
    }
}
