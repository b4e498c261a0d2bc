/*
 * Starts the plugin with Steve and Bia online and drives vouchers from the console. /givevale puts
 * tagged voucher items in hand, each "use" right-click redeems one item into the player's cache
 * file, and each later /fly spends one stored use. Other items and bad /givevale input must change
 * nothing.
 */
package com.lorsalia.commandsblock.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsalia.commandsblock.ServerTest;
import com.lorsalia.commandsblock.utils.DataManager;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** /givevale, redeeming a voucher and spending its uses. */
public class VoucherEventsTest extends ServerTest {

  @BeforeClass
  public static void enable() throws Exception {
    start();
    run("join Steve", "join Bia");
  }

  /**
   * Reads cache/<name>.yml from disk on each call, so it shows what the plugin has saved so far.
   */
  private static FileConfiguration cache(String player) {
    return DataManager.getConfiguration(DataManager.getFile(player, "cache"));
  }

  /**
   * Builds the expected vale.yml text, with & colours turned to § and {comando} and {vezes} filled
   * in; for example, message("ValeUso.Mensagem", 3) is the text for 3 uses.
   */
  private static String message(String path, int times) {
    return main.getVoucherConfig().getString(path).replace("&", "§").replace("{comando}", "/fly")
        .replace("{vezes}", String.valueOf(times));
  }

  @Test
  public void vouchersAreGivenRedeemedAndEachUseLetsTheCommandThroughOnce() throws Exception {
    String out = run("givevale Steve 2 fly 3");
    assertTrue(out, out.contains("§7Você deu §b2 §fvale uso §7do comando §b/fly §7com §b3 §fusos §7para o player §bSteve"));
    Player steve = Bukkit.getPlayerExact("Steve");
    assertEquals(2, steve.getItemInHand().getAmount());
    String lore = steve.getItemInHand().getItemMeta().getLore().toString();
    assertTrue(lore, lore.contains("/fly") && lore.contains("3"));
    NBTTagCompound tag = CraftItemStack.asNMSCopy(steve.getItemInHand()).getTag();
    assertEquals("/fly", tag.getString("Command"));
    assertEquals(3, tag.getInt("Times"));

    // Each redeem takes one item from the stack of 2 and adds 3 uses: 3 after the first and 6
    // after the second, which leaves the hand as AIR.
    assertTrue(run("use Steve").contains("[Steve] " + message("ValeUso.Mensagem", 3)));
    assertEquals(1, steve.getItemInHand().getAmount());
    assertEquals("/fly", cache("Steve").getString("Vales.fly.Comando"));
    assertEquals(3, cache("Steve").getInt("Vales.fly.Vezes"));
    assertTrue(run("use Steve").contains("[Steve] " + message("ValeUso.Mensagem", 6)));
    assertEquals(Material.AIR, steve.getItemInHand().getType());

    // 6 stored uses allow 6 runs, with their messages counting down from 5 to 0; the seventh /fly
    // is cancelled again.
    for (int left = 5; left >= 0; left--) {
      out = run("Steve: /fly");
      assertTrue(out, out.contains("Steve ran /fly") && out.contains("[Steve] " + message("Mensagens.Usou", left)));
    }
    assertTrue(run("Steve: /fly").contains("Steve: /fly (cancelled)"));
  }

  @Test
  public void aRightClickWithAnotherItemOrAnEmptyHandChangesNothing() throws Exception {
    Player bia = Bukkit.getPlayerExact("Bia");
    // Right-clicks first with an empty hand, then with plain paper in slot 0, which is the held
    // item.
    String out = run("use Bia");
    bia.getInventory().setItem(0, new ItemStack(Material.PAPER));
    out += run("use Bia");
    assertFalse(out, out.contains("[Bia]"));
    assertEquals(1, bia.getItemInHand().getAmount());
    // The Vales section must exist even though Bia redeemed nothing, because a joined player's
    // cache already has it.
    assertTrue(cache("Bia").getConfigurationSection("Vales").getKeys(false).isEmpty());
  }

  @Test
  public void givevaleAnswersItsErrors() throws Exception {
    assertTrue(run("givevale Steve 1 nada 3").contains("§cComandos Disponíveis: §ffly§c, §fgamemode"));
    for (String wrongNumber : new String[] {"givevale Steve x fly 3", "givevale Steve 1 fly x"}) {
      assertTrue(run(wrongNumber).contains("§cDigite um número válido."));
    }
    assertTrue(run("givevale Ninguem 1 fly 1").contains("§cEste player não existe ou não está online."));
    assertTrue(run("givevale Steve 1 fly").contains("§cUtilize: /givevale <player> <quantia> <comando> <vezes>"));
    assertTrue(run("Bia: /givevale Steve 1 fly 1").contains("[Bia] §cVocê não tem permissão para executar este comando."));
  }
}
