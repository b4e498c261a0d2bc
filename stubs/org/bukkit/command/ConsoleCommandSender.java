// Stand-in for Bukkit's ConsoleCommandSender (Spigot 1.8.8 API): prints to the console, holds every permission.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

  @Override
  public void sendMessage(String message) {
    System.out.println(message);
  }

  @Override
  public boolean hasPermission(String permission) {
    return true;
  }

  @Override
  public String getName() {
    return "CONSOLE";
  }
}
