package com.lorsalia.commandsblock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the stand-in server with the plugin once per test class (each class runs in its own JVM),
 * and runs console lines on it, as README's start command does.
 */
public abstract class ServerTest {

  /**
   * One buffer serves the whole JVM. output() empties it, so each read sees only what was printed
   * since the previous read.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  protected static Server server;
  protected static Main main;
  protected static File dataFolder;

  /** A bundled file's text, such as plugin.yml or a default configuration. */
  protected static String resource(String name) throws Exception {
    return new String(Files.readAllBytes(Paths.get("src/main/resources", name)), StandardCharsets.UTF_8);
  }

  /**
   * Loads the plugin from the given plugin.yml text; an edit (file, text, replacement) is written to
   * the data folder first, over that file's default.
   */
  protected static void startFrom(String pluginYml, String... edit) throws Exception {
    File root = Files.createTempDirectory("server").toFile();
    dataFolder = new File(root, "plugins/LB_ComandosBlock");
    // Only a complete file, text and replacement triple is applied. Otherwise the data folder
    // starts empty.
    if (edit.length == 3) {
      // The edited file must exist before load so that the plugin reads it instead of its default.
      dataFolder.mkdirs();
      Files.write(new File(dataFolder, edit[0]).toPath(),
          resource(edit[0]).replace(edit[1], edit[2]).getBytes(StandardCharsets.UTF_8));
    }
    // Redirected before the server starts, so enabling messages land in OUT too.
    System.setOut(new PrintStream(OUT, true, "UTF-8"));
    server = new Server(root);
    server.load(new ByteArrayInputStream(pluginYml.getBytes(StandardCharsets.UTF_8)));
    // Each start replaces server, main and dataFolder. Tests in one class share whatever the last
    // start made.
    main = JavaPlugin.getPlugin(Main.class);
  }

  protected static void start(String... edit) throws Exception {
    startFrom(resource("plugin.yml"), edit);
  }

  /** Runs console lines, and returns what the server printed since the last call. */
  protected static String run(String... lines) throws Exception {
    for (String line : lines) {
      server.command(line);
    }
    return output();
  }

  protected static String output() throws Exception {
    // Holding OUT's lock makes the read and the reset one step, so a line printed from another
    // thread in between is not lost.
    synchronized (OUT) {
      String text = OUT.toString("UTF-8");
      OUT.reset();
      return text;
    }
  }
}
