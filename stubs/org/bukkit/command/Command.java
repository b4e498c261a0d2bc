// Stand-in for Bukkit's Command (Spigot 1.8.8 API): a command known by its name.
package org.bukkit.command;

public class Command {

  private final String name;

  public Command(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
