/*
 * Static helpers for the plugin's YAML files in its data folder: copy a bundled default when the
 * file is absent, load a file freshly from disk on each call, and read a string with a fallback
 * message that names the missing path.
 */
package com.lorsalia.commandsblock.utils;

import com.lorsalia.commandsblock.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	private static Main main = Main.getPlugin(Main.class);
	
	public static void createConfig(String file) {
		if (!new File(main.getDataFolder(), file + ".yml").exists())
			main.saveResource(file + ".yml", false);
	}
	
	public static FileConfiguration getConfig(String file) {
		File archive = new File(main.getDataFolder() + File.separator + file + ".yml");
		return YamlConfiguration.loadConfiguration(archive);
	}
	
	public static String getString(FileConfiguration config, String path) {
		return config.getString(path,
				"§cNão foi possível encontrar a mensagem §b" + path + "§c.");
	}
	
}
