/*
 * Wraps one LanguageConfig and reads texts and values from it. The constructor builds the config
 * and runs makeFile so defaults exist before any lookup. Each getter calls getConfig anew, so
 * values read after a reload come from the replaced configuration.
 */
package me.zallaria.moreitems.Managers.Language;

import java.io.IOException;

public class LanguageManager {

	private LanguageConfig languageConfig;

	public LanguageManager(){

        this.languageConfig = new LanguageConfig();

		// If makeFile throws before its defaults are set, construction still completes, and
		// lookups of missing keys then return null or zero.
		try {
			languageConfig.makeFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes a raw key such as "heal" and returns null when that key is absent.
	 */
	public String getExactDescription(String name){
	    return languageConfig.getConfig().getString(name);
    }

	public String getString(LanguageVariable languageVariable){
		return languageConfig.getConfig().getString(languageVariable.getPath());
	}

	/**
	 * Bukkit returns 0 when the path is missing or not numeric.
	 */
	public int getInt(LanguageVariable languageVariable){
        return languageConfig.getConfig().getInt(languageVariable.getPath());
	}

	public double getDouble(LanguageVariable languageVariable){
        return languageConfig.getConfig().getDouble(languageVariable.getPath());
	}

	public boolean getBoolean(LanguageVariable languageVariable){
        return languageConfig.getConfig().getBoolean(languageVariable.getPath());
	}

	public LanguageConfig getLanguageConfig() {
		return languageConfig;
	}

}
