// Stand-in for Bukkit's static entry point (Spigot 1.8.8 API): it answers for the one running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

  /**
   * Every new Server replaces this; Bukkit's setServer instead throws once a server is set.
   */
  static Server server;

  public static Server getServer() {
    return server;
  }

  public static ConsoleCommandSender getConsoleSender() {
    return server.getConsoleSender();
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }

  public static PluginManager getPluginManager() {
    return server.getPluginManager();
  }

  public static Player getPlayerExact(String name) {
    return server.getPlayerExact(name);
  }

  public static boolean dispatchCommand(CommandSender sender, String commandLine) {
    return server.dispatchCommand(sender, commandLine);
  }

  public static Collection<Player> getOnlinePlayers() {
    return server.getOnlinePlayers();
  }
}
