/*
 * Runs the anti-operator checks with the default config, where UseMovimento is false. The tests
 * run in name order, so the join test goes before the sweep test, which stops the server.
 */
package com.lorsalia.commandsblock.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorsalia.commandsblock.ServerTest;

import org.bukkit.Bukkit;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** With UseMovimento: false; the last test disables the plugin. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AntiOPEventsTest extends ServerTest {

  @BeforeClass
  public static void enable() throws Exception {
    start();
  }

  @Test
  public void aJoiningOperatorIsDeoppedAndKickedUnlessAllowed() throws Exception {
    // Ana is deopped and kicked, while Admin keeps operator status and stays, so the default
    // config must let Admin keep it.
    String out = run("op Ana", "join Ana", "op Admin", "join Admin");
    assertFalse(server.isOp("Ana"));
    assertTrue(out, out.contains("[Ana] (kicked) " + main.getConfig().getString("Settings.AntiOP.KickMessage").replace("&", "§")));
    assertNull(Bukkit.getPlayerExact("Ana"));
    assertTrue(server.isOp("Admin"));
    assertFalse(out, out.contains("[Admin] (kicked)"));
  }

  @Test
  public void theSweepDeopsOnlineOperatorsUntilThePluginIsDisabled() throws Exception {
    run("join Steve", "op Steve");
    // Waits up to 60 × 50 ms = 3 s for the plugin's sweep to deop Steve, who stays online.
    for (int wait = 0; wait < 60 && server.isOp("Steve"); wait++) {
      Thread.sleep(50);
    }
    assertFalse(server.isOp("Steve"));
    assertNotNull(Bukkit.getPlayerExact("Steve"));

    server.stop();
    // After stop, an op must survive 2.5 s, which shows the sweep ended along with the plugin.
    run("op Steve");
    Thread.sleep(2500);
    assertTrue(server.isOp("Steve"));
  }
}
