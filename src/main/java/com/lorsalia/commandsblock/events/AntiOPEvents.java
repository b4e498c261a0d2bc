/*
 * Removes operator status from any online player whose name is missing from the PlayersPermitidos
 * list in config.yml. The join handler always checks. The move handler checks only when
 * Settings.AntiOP.UseMovimento is true, and getPlayersOP() schedules a periodic sweep only when it
 * is false. Join and move checks can also kick the player when KickOP is set, but the sweep only
 * deops.
 */
package com.lorsalia.commandsblock.events;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.models.LBEvents;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class AntiOPEvents
    extends LBEvents {

  private FileConfiguration config;
  private List<String> playersAllowed;

  public AntiOPEvents(Main main) {
    super(main);
    this.config = main.getConfig();
    // The allowed list is read once here, and names are matched exactly and case-sensitively
    // against p.getName(). The flags, by contrast, are read from config on every event.
    this.playersAllowed = config.getStringList("PlayersPermitidos");
  }

  @EventHandler
  void playerJoin(PlayerJoinEvent e) {
    Player p = e.getPlayer();

    if (p.isOp() && !playersAllowed.contains(p.getName())) {
      // Removes operator status by running the deop command from the console.
      Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "deop " + p.getName());
      if (config.getBoolean("Settings.AntiOP.KickOP")) {
        String kickMessage = config.getString("Settings.AntiOP.KickMessage").replace("&", "§");
        p.kickPlayer(kickMessage);
      }
    }
  }

  @EventHandler
  void playerMove(PlayerMoveEvent e) {
    Player p = e.getPlayer();
    // Read on every move event, so this handler does nothing unless movement mode is on.
    boolean isUseMoviment = config.getBoolean("Settings.AntiOP.UseMovimento");

    if (isUseMoviment) {
      if (p.isOp() && !playersAllowed.contains(p.getName())) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "deop " + p.getName());
        if (config.getBoolean("Settings.AntiOP.KickOP")) {
          String kickMessage = config.getString("Settings.AntiOP.KickMessage").replace("&", "§");
          p.kickPlayer(kickMessage);
        }
      }
    }
  }

  /**
   * Quando o movimento não é usado, agenda uma tarefa que tira o OP
   * dos players online que não estão na lista de permitidos.
   */
  public void getPlayersOP() {
    boolean isUseMoviment = config.getBoolean("Settings.AntiOP.UseMovimento");

    // The sweep runs only in non-movement mode; it starts immediately and repeats every 40 ticks
    // (2 seconds at 20 TPS), on the main thread.
    if (!isUseMoviment) {
      // The task id is discarded; Main.onDisable cancels all of this plugin's tasks.
      Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
        public void run() {
          for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.isOp() && !playersAllowed.contains(p.getName())) {
              Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "deop " + p.getName());
            }
          }
        }
      }, 0, 40);
    }
  }
}
