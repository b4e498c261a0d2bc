/*
 * Starts with UseMovimento switched to true in config.yml and checks that an operator who moves is
 * deopped and kicked. Admin, who joins as an operator and moves, keeps operator status and is not
 * kicked.
 */
package com.lorsalia.commandsblock.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsalia.commandsblock.ServerTest;

import org.junit.Test;

public class MovementAntiOPTest extends ServerTest {

  @Test
  public void aMovingOperatorIsDeoppedAndKickedUnlessAllowed() throws Exception {
    start("config.yml", "UseMovimento: false", "UseMovimento: true");

    String out = run("join Steve", "op Steve", "move Steve", "op Admin", "join Admin", "move Admin");
    assertFalse(server.isOp("Steve"));
    assertTrue(out, out.contains("[Steve] (kicked) " + main.getConfig().getString("Settings.AntiOP.KickMessage").replace("&", "§")));
    assertTrue(server.isOp("Admin"));
    assertFalse(out, out.contains("[Admin] (kicked)"));
  }
}
