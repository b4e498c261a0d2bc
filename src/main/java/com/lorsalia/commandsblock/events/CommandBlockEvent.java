/*
 * Intercepts every player command before it runs and blocks it according to config.yml and
 * commands.yml. Each command first makes sure the player has a voucher cache file, then lets
 * through players on the PlayersPermitidos list and players in worlds on the MundosPermitidos
 * list. In full mode each registry entry can send a chat message or title and run console
 * commands, and a matching voucher lets the command through. List mode cancels commands found in
 * ListaBlocked. Full mode takes precedence: when UseCompleto is on, the list is never checked.
 */
package com.lorsalia.commandsblock.events;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.managers.CommandBlock;
import com.lorsalia.commandsblock.managers.CommandBlockManager;
import com.lorsalia.commandsblock.methods.VouchersMethods;
import com.lorsalia.commandsblock.models.LBEvents;
import com.lorsalia.commandsblock.utils.DataManager;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlockEvent
    extends LBEvents {

  private FileConfiguration config;
  private FileConfiguration commandsConfig;
  private List<String> allowed;
  private CommandBlockManager commandBlockManager;
  private VouchersMethods vouchersMethods;

  public CommandBlockEvent(Main main) {
    super(main);
    this.config = main.getConfig();
    this.commandsConfig = main.getCommandsConfig();
    this.allowed = config.getStringList("PlayersPermitidos");
    this.commandBlockManager = main.getCommandBlockManager();
    this.vouchersMethods = main.getVouchersMethods();
  }

  @EventHandler
  void playerExecuteCommandBlocked(PlayerCommandPreprocessEvent e) {
    Player p = e.getPlayer();
    // Seeds the cache file's Vales section when the player has none yet, as with vouchers off.
    vouchersMethods.createPlayer(p);
    // Loads the player's own file from the cache folder, named after the player.
    File file = DataManager.getFile(p.getName(), "cache");
    FileConfiguration playerConfig = DataManager.getConfiguration(file);
    Set<String> setPath = playerConfig.getConfigurationSection("Vales").getKeys(false);
    List<String> blockedList = commandsConfig.getStringList("ListaBlocked");
    boolean useComplete = config.getBoolean("Settings.BloquearComandos.UseCompleto");
    boolean useList = config.getBoolean("Settings.BloquearComandos.UseLista");

    // The exemption checks come after the cache work, so exempt players still get a cache entry.
    if (allowed.contains(p.getName())) {
      return;
    }
    if (isWorldAllowed(p)) {
      return;
    }

    if (useComplete == true) {
      // Each key here must also exist in the registry that Main.setup() filled.
      for (String path : commandsConfig.getConfigurationSection("ComandosBlocked").getKeys(false)) {
        CommandBlock commandBlock = this.commandBlockManager.getCommandBlock().get(path);
        String message = e.getMessage();
        String command = commandBlock.getCommandBlocked();
        String chatMessage = commandBlock.getChatMessage();
        String titleLine1 = commandBlock.getTitleLine1();
        String titleLine2 = commandBlock.getTitleLine2();
        boolean useTitle = commandBlock.isUseTitle();
        boolean useChat = commandBlock.isUseChat();
        boolean executeCommand = commandBlock.isExecuteCommands();

        // Removes every slash, so "/fly" becomes "fly", which names the player's Vales subsection.
        String commandPath = command.replace("/", "");
        int times = vouchersMethods.getTimesPlayer(p, commandPath);
        ConfigurationSection key = playerConfig.getConfigurationSection("Vales." + commandPath);

        // A stored voucher with uses left whose Comando equals the typed message exactly, case
        // included, consumes one use and returns without cancelling, so the command runs and no
        // later entries are checked.
        if (setPath.contains(commandPath) && times != 0) {
          if (key.getString("Comando").equals(message)) {
            vouchersMethods.voucherUse(p, commandPath);
            return;
          }
        }
        // The whole message is compared ignoring case, so "/FLY" matches "/fly" but "/fly on" does
        // not.
        if (message.equalsIgnoreCase(command)) {
          e.setCancelled(true);
          if (useChat) {
            p.sendMessage(chatMessage); }
          if (useTitle) {
            p.sendTitle(titleLine1, titleLine2); }
          if (executeCommand) {
            for (String commands : commandBlock.getCommandsExecute()) {
              // {player} is replaced with the sender's name, so "kick {player}" runs as "kick
              // Steve".
              Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                      commands.replace("{player}", p.getName()));
            }
          }
        }
      }
      // This return keeps list mode from running whenever full mode is on.
      return;
    }
    if (useList == true) {
      for (String command : blockedList) {
        // This uses the same whole-message, case-insensitive match as full mode.
        if (e.getMessage().equalsIgnoreCase(command)) {
          commandBlockManager.blockList(p);
          e.setCancelled(true);
        }
      }
    }
  }

  /**
   * Método que define se um command será ou não utilizável de acordo com seu mundo.
   *
   * @param p O player a ser checado.
   * @return true se o mundo do player está na lista de mundos permitidos.
   */
  private boolean isWorldAllowed(Player p) {
    // Matches the world name exactly against MundosPermitidos.
    return config.getStringList("MundosPermitidos").contains(p.getWorld().getName());
  }
}
