/*
 * Sets update.latest before starting, so the update check compares 9.9 against the plugin's 1.0.
 * The console then shows both versions, and only a joining operator is told of the update.
 * Afterwards it builds new checkers directly to classify other versions.
 */
package com.lorsalia.commandsblock.utils.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsalia.commandsblock.ServerTest;
import com.lorsalia.commandsblock.utils.checkers.UpdateChecker.UpdateCheckerResult;

import org.junit.Test;

/** The update site's version comes from update.latest; with it unset, StartTest sees no notice. */
public class UpdateCheckerTest extends ServerTest {

  @Test
  public void aNewerVersionIsReportedOnTheConsoleAndToJoiningOperatorsOnly() throws Exception {
    // Must be set before start(), because the check runs while the plugin is enabled.
    System.setProperty("update.latest", "9.9");
    start();

    String out = output();
    assertTrue(out, out.contains("Versão Utilizada: §b1.0") && out.contains("Versão Atual: §b9.9"));
    out = run("op Admin", "join Admin", "join Steve");
    assertTrue(out, out.contains("[Admin] §b[LB_Store] §fVersão Atual: §b9.9"));
    assertFalse(out, out.contains("[Steve]"));

    System.setProperty("update.latest", "1.0");
    // The same version gives UP_TO_DATE, an older one (0.9, 0.10) gives UANRELEASED, and a newer
    // one, even with a -beta suffix, gives OUT_DATED.
    assertEquals(UpdateCheckerResult.UP_TO_DATE, new UpdateChecker(main, 93934).getUpdateCheckerResult());
    System.setProperty("update.latest", "0.9");
    assertEquals(UpdateCheckerResult.UANRELEASED, new UpdateChecker(main, 93934).getUpdateCheckerResult());
    System.setProperty("update.latest", "1.0.1-beta");
    assertEquals(UpdateCheckerResult.OUT_DATED, new UpdateChecker(main, 93934).getUpdateCheckerResult());
    System.setProperty("update.latest", "0.10");
    assertEquals(UpdateCheckerResult.UANRELEASED, new UpdateChecker(main, 93934).getUpdateCheckerResult());
  }
}
