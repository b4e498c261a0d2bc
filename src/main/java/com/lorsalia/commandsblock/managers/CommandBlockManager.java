/*
 * Keeps a static map from a key to CommandBlock settings and sends players the configured
 * block-list notice. The map is created in the constructor, so a manager must be built before the
 * static addCommandBlocked is called. Building a second manager discards every entry added so far.
 */
package com.lorsalia.commandsblock.managers;

import com.lorsalia.commandsblock.Main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandBlockManager{
	
	protected Main main;
	private FileConfiguration config;
	
	private static Map<String, CommandBlock> commandBlocked;
	
	public CommandBlockManager(Main main) {
		this.main = main;
		this.config = main.getConfig();
		commandBlocked = new HashMap<>();
	}
	
	public static void addCommandBlocked(String path, CommandBlock commandBlock) {
		commandBlocked.put(path, commandBlock);
	}
	
	public Map<String, CommandBlock> getCommandBlock() {
		return commandBlocked;
	}
	
	public void blockList(Player p) {
		// Values are read from the config on each call, with & turned into the § colour prefix; a
		// missing string path gives null, so replace throws.
		String chatMessage = config.getString("Settings.BloquearComandos.Lista.Chat").replace("&","§");
		String titleLine1 = config.getString("Settings.BloquearComandos.Lista.Title.Linha1").replace("&","§");
		String titleLine2 = config.getString("Settings.BloquearComandos.Lista.Title.Linha2").replace("&","§");
		boolean useChat = config.getBoolean("Settings.BloquearComandos.Lista.Chat-Active");
		boolean useTitle = config.getBoolean("Settings.BloquearComandos.Lista.Title-Active");
		if(useChat) p.sendMessage(chatMessage);
		if(useTitle) p.sendTitle(titleLine1, titleLine2);
	}

}
