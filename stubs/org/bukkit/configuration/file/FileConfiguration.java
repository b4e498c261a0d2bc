// Stand-in for Bukkit's FileConfiguration (Spigot 1.8.8 API): a configuration that saves itself as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Dumps the raw map as block YAML and drops the loaded file's leading comment lines, which Bukkit
 * writes back as a header.
 */
public abstract class FileConfiguration extends ConfigurationSection {

  protected FileConfiguration(Map<Object, Object> map) {
    super(map);
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
      new Yaml(options).dump(map, writer);
    }
  }
}
