/*
 * Starts the plugin once with the bundled files and checks the console greeting, the default files
 * copied byte for byte and the cache folder. It then checks that a joining operator is deopped
 * through a console command, that a joining player gets a cache file and that /fly is cancelled,
 * and finally stops the server.
 */
package com.lorsalia.commandsblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsalia.commandsblock.utils.FileManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** Enabling with the default files, then a join, a blocked command and stop. */
public class StartTest extends ServerTest {

  private static String enabling;

  @BeforeClass
  public static void enable() throws Exception {
    start();
    // Captured right after start, because output() clears the buffer and the test's later run()
    // calls would discard these enable messages.
    enabling = output();
  }

  @Test
  public void enableWritesDefaultsLoadsCommandsAndWiresListeners() throws Exception {
    assertTrue(enabling, enabling.contains("Obrigado por utilizar o plugin §bLB_ComandosBlock"));
    assertTrue(enabling, enabling.contains("Não há nenhuma atualização no momento."));
    for (String file : new String[] {"config.yml", "commands.yml", "vale.yml"}) {
      byte[] written = Files.readAllBytes(new File(dataFolder, file).toPath());
      assertEquals(resource(file), new String(written, StandardCharsets.UTF_8));
    }
    assertTrue(new File(dataFolder, "cache").isDirectory());
    // The loaded blocked commands must be exactly the keys under ComandosBlocked in commands.yml,
    // no more and no fewer.
    assertEquals(FileManager.getConfig("commands").getConfigurationSection("ComandosBlocked").getKeys(false),
        main.getCommandBlockManager().getCommandBlock().keySet());

    String joins = run("op Ana", "join Ana", "join Steve", "Steve: /fly");
    assertTrue(joins, joins.contains("CONSOLE ran /deop Ana"));
    assertTrue(new File(dataFolder, "cache/Steve.yml").isFile());
    assertTrue(joins, joins.contains("Steve: /fly (cancelled)"));
    assertFalse(joins, joins.contains("atualização disponível"));

    server.stop();
    assertFalse(main.isEnabled());
    assertTrue(output().contains("Obrigado por utilizar o plugin"));
  }
}
