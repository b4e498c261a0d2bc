/*
 * Tells staff about an available update when they join. Main creates it only after the update
 * check reports an outdated version, so the checker from getUpdateChecker() is set by then. Only
 * players with the lbminas.admin permission receive the message, which shows the running version
 * from plugin.yml alongside the latest version and the URL that the checker reports.
 */
package com.lorsalia.commandsblock.events;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.models.LBEvents;
import com.lorsalia.commandsblock.utils.checkers.UpdateChecker;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public class StaffJoinEvent
    extends LBEvents {

  public StaffJoinEvent(Main main) {
    super(main);
  }

  @EventHandler
  void playerJoin(PlayerJoinEvent e) {
    Player p = e.getPlayer();
    // The checker is fetched from the plugin at each join, not stored when the listener is built.
    UpdateChecker updateChecker = this.main.getUpdateChecker();

    if (p.hasPermission("lbminas.admin")) {
      p.sendMessage("");
      p.sendMessage("§b[LB_Store] §fO plugin §b"
              + this.main.getDescription().getName()
              + " §ftem uma nova atualização disponível.");
      p.sendMessage("");
      p.sendMessage("§b[LB_Store] §fVersão Utilizada: §b"
            + this.main.getDescription().getVersion());
      p.sendMessage("§b[LB_Store] §fVersão Atual: §b"
            + updateChecker.getLastVersion());
      p.sendMessage("");
      p.sendMessage("§b[LB_Store] §fCaso queira atualizar o plugin, entre neste link:");
      p.sendMessage("§b" + updateChecker.getResourceURL());
      p.sendMessage("");
    }
  }
}
