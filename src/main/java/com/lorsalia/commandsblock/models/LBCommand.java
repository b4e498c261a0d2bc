/*
 * Base for command handlers: constructing a subclass binds it as executor of the named command
 * declared by the plugin, then logs its class name at debug level.
 */
package com.lorsalia.commandsblock.models;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.utils.logtype.LogType;

import org.bukkit.command.CommandExecutor;

public abstract class LBCommand implements CommandExecutor{
	
	protected final Main main;
	
	public LBCommand(Main main, String command) {
		this.main = main;
		main.getCommand(command).setExecutor(this);
		LogType.getLogger(LogType.DEBUG, this.getClass().getSimpleName() + " carregado com sucesso");
	}
}
