/*
 * Switches vouchers off with Ativar: false in vale.yml and checks that /fly is still cancelled for
 * a joined player, with no event error printed.
 */
package com.lorsalia.commandsblock.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsalia.commandsblock.ServerTest;

import org.junit.Test;

public class VouchersOffTest extends ServerTest {

  @Test
  public void commandsAreStillBlockedWhenVouchersAreSwitchedOff() throws Exception {
    start("vale.yml", "Ativar: true", "Ativar: false");

    String out = run("join Steve", "Steve: /fly");
    assertTrue(out, out.contains("Steve: /fly (cancelled)"));
    assertFalse(out, out.contains("Could not pass event"));
  }
}
