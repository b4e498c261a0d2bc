// Stand-in for Bukkit's YamlConfiguration (Spigot 1.8.8 API): reads a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

  private YamlConfiguration(Map<Object, Object> map) {
    super(map);
  }

  /** A missing, empty or unreadable file gives an empty configuration. */
  public static YamlConfiguration loadConfiguration(File file) {
    Map<Object, Object> map = null;
    if (file.isFile()) {
      try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
        map = new Yaml().load(reader);
      } catch (IOException | RuntimeException e) {
        System.out.println("Cannot load " + file + ": " + e);
      }
    }
    return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
  }
}
