/*
 * Exercises command blocking with the bundled files, with Steve and Admin in the default world and
 * Bia in the world named staff. In full mode, each entry of the command manager cancels its exact
 * command whatever its case, and sends that entry's chat line, title and console commands. Turning
 * UseCompleto off switches to list mode, which cancels listed commands and sends the list texts
 * whose flags are on.
 */
package com.lorsalia.commandsblock.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsalia.commandsblock.ServerTest;
import com.lorsalia.commandsblock.managers.CommandBlock;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandBlockEventTest extends ServerTest {

  @BeforeClass
  public static void enable() throws Exception {
    start();
    run("join Steve", "join Admin", "join Bia staff");
  }

  @Test
  public void fullModeCancelsAnEntryIgnoringCaseWithItsChatTitleAndConsoleCommands() throws Exception {
    CommandBlock fly = main.getCommandBlockManager().getCommandBlock().get("fly");
    String out = run("Steve: /fly");
    assertTrue(out, out.contains("Steve: /fly (cancelled)"));
    assertTrue(out, out.contains("[Steve] " + fly.getChatMessage()));
    assertTrue(out, out.contains("[Steve] (title) " + fly.getTitleLine1() + " | " + fly.getTitleLine2()));
    assertTrue(out, out.contains("CONSOLE ran /say Steve tentou usar o /fly"));
    assertTrue(run("Steve: /FLY").contains("Steve: /FLY (cancelled)"));
  }

  @Test
  public void allowedPlayersAllowedWorldsAndOtherCommandsPass() throws Exception {
    // Only a bare /fly is blocked for Steve: /fly agora passes, and so does /fly from Admin, an
    // allowed player, and from Bia, in the staff world.
    String out = run("Steve: /fly agora", "Steve: /spawn", "Admin: /fly", "Bia: /fly");
    assertFalse(out, out.contains("cancelled"));
    assertTrue(out, out.contains("Steve ran /fly agora") && out.contains("Admin ran /fly") && out.contains("Bia ran /fly"));
  }

  @Test
  public void listModeCancelsListedCommandsWithTheListTextsItsFlagsSwitchOn() throws Exception {
    FileConfiguration config = main.getConfig();
    String chat = "[Steve] " + config.getString("Settings.BloquearComandos.Lista.Chat").replace("&", "§");
    // Edits the live config in memory, so the test depends on the listener reading these settings
    // on each command. The finally block restores both values, so the other tests see full mode
    // whatever order they run in.
    config.set("Settings.BloquearComandos.UseCompleto", false);
    try {
      String out = run("Steve: /PL", "Steve: /fly");
      assertTrue(out, out.contains("Steve: /PL (cancelled)") && out.contains(chat));
      assertTrue(out, out.contains("[Steve] (title) " + config.getString("Settings.BloquearComandos.Lista.Title.Linha1").replace("&", "§")));
      assertTrue(out, out.contains("Steve ran /fly"));

      // With Chat-Active off, the command is still cancelled, but the list chat text is no longer
      // sent.
      config.set("Settings.BloquearComandos.Lista.Chat-Active", false);
      out = run("Steve: /pl");
      assertTrue(out, out.contains("Steve: /pl (cancelled)") && !out.contains(chat));
    } finally {
      config.set("Settings.BloquearComandos.UseCompleto", true);
      config.set("Settings.BloquearComandos.Lista.Chat-Active", true);
    }
  }
}
