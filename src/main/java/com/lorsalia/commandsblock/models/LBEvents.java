/*
 * Base for listeners: constructing one registers it with the plugin manager under this plugin,
 * activating its event handlers, and logs its class name.
 */
package com.lorsalia.commandsblock.models;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.utils.logtype.LogType;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class LBEvents implements Listener{

	protected final Main main;
	
	public LBEvents(Main main) {
		this.main = main;
		Bukkit.getPluginManager().registerEvents(this, main);
		LogType.getLogger(LogType.DEBUG, this.getClass().getSimpleName() + " carregado com sucesso");
	}
}
