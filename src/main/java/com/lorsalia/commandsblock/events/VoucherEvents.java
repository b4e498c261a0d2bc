package com.lorsalia.commandsblock.events;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.methods.VouchersMethods;
import com.lorsalia.commandsblock.models.LBEvents;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Seeds each player's voucher cache on join, and redeems the voucher a player right-clicks.
 */
public class VoucherEvents
    extends LBEvents {

  private VouchersMethods vouchersMethods;

  public VoucherEvents(Main main) {
    super(main);
    this.vouchersMethods = main.getVouchersMethods();
  }

  @EventHandler
  void playerJoin(PlayerJoinEvent e) {
    // Runs on every join, so each online player has a cache file; StartTest expects
    // cache/Steve.yml right after Steve joins.
    vouchersMethods.createPlayer(e.getPlayer());
  }

  @EventHandler
  void playerInteract(PlayerInteractEvent e) {
    Player p = e.getPlayer();
    ItemStack item = p.getItemInHand();

    // Left clicks and physical triggers never redeem, even with a voucher in hand.
    if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
      return;
    }
    // A voucher is the item VouchersMethods builds, known by its material and name.
    if (item.getType() == vouchersMethods.getMaterial()
        && vouchersMethods.getName().equals(item.getItemMeta().getDisplayName())) {
      // Cancelling keeps the click from also acting as a normal click. The material test comes
      // first, so item meta is read only for items of the voucher material.
      e.setCancelled(true);
      vouchersMethods.saveVouchersPlayer(p);
    }
  }
}
