/*
 * Manages language.yml in the plugin's data folder as a YAML configuration. The constructor loads
 * whatever the file already holds. makeFile then creates the folder and file when absent, adds
 * each default text only where its key is missing, and writes the result back, so texts a server
 * owner has edited survive every start. reload re-reads the file and keeps the previous in-memory
 * texts as defaults. getConfig hands out the current object, which is replaced on reload.
 */
package me.zallaria.moreitems.Managers.Language;

import java.io.File;
import java.io.IOException;

import me.zallaria.moreitems.MoreItems;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageConfig {
	
	private File file;
	private FileConfiguration config;

	public LanguageConfig(){

		file = new File(MoreItems.getMoreItems().getDataFolder() + File.separator + "language.yml");
		// A missing file gives an empty configuration here, so every key counts as missing when
		// makeFile runs on a first start.
		config = YamlConfiguration.loadConfiguration(file);
		
	}
	
	public void makeFile() throws IOException {

		// The parent folder must exist before createNewFile, which cannot create directories.
		if (!file.getParentFile().exists())
			file.getParentFile().mkdirs();

		if (!file.exists())
			file.createNewFile();

		// Placeholder tokens such as %min% and %max% and '&' colour codes are stored literally;
		// nothing in this class replaces or translates them.
		setDefault(LanguageVariable.DAMAGE_MODIFIER.getPath(), "&8Damage: &c%min%&8-&c%max%");
		setDefault(LanguageVariable.DAMAGE_EVENT_TYPE.getPath(), "dealing damage");
		setDefault(LanguageVariable.LEFT_CLICK_EVENT_TYPE.getPath(), "left-clicking");
		setDefault(LanguageVariable.RIGHT_CLICK_EVENT_TYPE.getPath(), "right-clicking");
		setDefault(LanguageVariable.HOLD_EVENT_TYPE.getPath(), "holding/equipped");
		setDefault(LanguageVariable.DAMAGED_EVENT_TYPE.getPath(), "damaged");
		setDefault(LanguageVariable.SNEAK_EVENT_TYPE.getPath(), "toggling sneak");
		setDefault(LanguageVariable.KILLED_EVENT_TYPE.getPath(), "killed");
		setDefault(LanguageVariable.BLOCK_BREAK_EVENT_TYPE.getPath(), "breaking blocks");
		setDefault(LanguageVariable.ARROW_LAND_EVENT_TYPE.getPath(), "an arrow lands");
		setDefault(LanguageVariable.CONSUME_EVENT_TYPE.getPath(), "consumed");
		setDefault(LanguageVariable.DURABILITY.getPath(), "&8Durability: &c");
		setDefault(LanguageVariable.ARMOR.getPath(), "&8Armor: &c%armor%");
		setDefault(LanguageVariable.REQUIRED_LEVEL.getPath(), "&cRequires Level: %level%");


		// These keys are plain strings with no LanguageVariable constant, so they are read by
		// exact name, e.g. LanguageManager.getExactDescription("fireball").
		setDefault("arrow", "Fires an arrow when %event%");
		setDefault("command", "Uses /%command% when %event%");
		setDefault("fire", "Sets the target on fire for %duration% ticks when %event%");
		setDefault("fireball", "Fires a %type% fireball when %event%");
		setDefault("heal", "Heals %amount% hearts when %event%");
		setDefault("lightning", "Strikes lightning at the target when %event%");
		setDefault("potionself", "Gives %type% %amplifier% for %duration%s when %event%");
		setDefault("potiontarget", "Gives target %type% %amplifier% for %duration%s when %event%");
		setDefault("consume", "Consumes %amount% %material% when %event%");
		setDefault("snowball", "Fires a snowball when %event%");
		setDefault("teleport", "Teleports %distance% blocks when %event%");
		setDefault("throw", "Throws when %event%");
		setDefault("tnt", "Throws tnt when %event%");
		setDefault("wither", "Fires a wither skull when %event%");
		setDefault("backstab", "Can backstab");
		setDefault("range", "Range: &c%range%");
		setDefault("speed", "Speed: &c%speed%");
		setDefault("dodge", "Dodge Chance: &c%chance%");
		setDefault("immune", "Immune to %immune%");
		setDefault("soulbound", "Soulbound to %name%");
		setDefault("durabilitycost", "Takes %amount% durability when %event%");
		setDefault("breakspeed", "Break Speed: &c%speed%");

		// Writes the loaded entries together with any newly added defaults; a failed write is only
		// printed, not thrown.
		saveConfig();
	}
	
	/**
	 * An existing value at the path always wins, so a changed text in the file is never
	 * overwritten by the default.
	 */
	public void setDefault(String path, Object value) {
		if (!config.contains(path))
			config.set(path, value);
	}
	
	/**
	 * Rereads language.yml. Keys missing from it fall back to the texts read before.
	 */
	public void reload() {
	    if (file == null) {
            return;
        }
        // Keeping the old object as defaults means a key deleted from the file still resolves to
        // the text read before, and a deleted file leaves every lookup served from defaults.
        FileConfiguration defConfig = config;
        config = YamlConfiguration.loadConfiguration(file);
        config.setDefaults(defConfig);
    }
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public void saveConfig() {
		try {
			// Rewrites the whole file from the in-memory configuration.
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
