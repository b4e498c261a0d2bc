/*
 * Locates and creates the plugin's per-player YAML storage under its data folder: createFolder
 * makes the folder, getFile names <folder>/<name>.yml inside it, createFile makes that file empty
 * and getConfiguration loads it.
 */
package com.lorsalia.commandsblock.utils;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.utils.logtype.LogType;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataManager {

	private static Main main = Main.getPlugin(Main.class);
	
	public static void createFolder(String folder) {
		new File(main.getDataFolder(), folder).mkdirs();
	}
	
	/**
	 * The per-player file: <data folder>/<folder>/<name>.yml.
	 */
	public static File getFile(String name, String folder) {
		return new File(main.getDataFolder() + File.separator + folder + File.separator + name + ".yml");
	}
	
	public static FileConfiguration getConfiguration(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}
	
	public static void createFile(File file) {
		try {
			// An existing file is kept as it is, because createNewFile then just returns false;
			// only an IOException is logged.
			file.createNewFile();
		} catch (IOException e) {
			LogType.getLogger(LogType.ERROR, "§cNão foi possível criar o arquivo §b" + file.getName());
		}
	}
	
}
