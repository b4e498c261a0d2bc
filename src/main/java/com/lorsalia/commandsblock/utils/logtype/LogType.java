package com.lorsalia.commandsblock.utils.logtype;

import org.bukkit.Bukkit;

public enum LogType {

	INFO, DEBUG, ERROR;

	/**
	 * Writes the message to the console, marked with its type.
	 */
	public static void getLogger(LogType type, String message) {
		// Each § starts a Minecraft colour code, so every part gets its own colour.
		Bukkit.getConsoleSender().sendMessage("§b[LB_ComandosBlock] §7[" + type.name() + "] §f" + message);
	}
}
