// Stand-in for Bukkit's PluginCommand (Spigot 1.8.8 API): a command plugin.yml declares, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

  private CommandExecutor executor;

  public PluginCommand(String name) {
    super(name);
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  /**
   * Null until set, unlike Bukkit, which starts with the owning plugin.
   */
  public CommandExecutor getExecutor() {
    return executor;
  }
}
