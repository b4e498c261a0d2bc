// Stand-in for Bukkit's PluginDescriptionFile (Spigot 1.8.8 API): what a plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A missing name, version or main reads as the text "null", where Bukkit's constructor throws
 * InvalidDescriptionException.
 */
public class PluginDescriptionFile {

  private final Map<String, Object> yaml;

  public PluginDescriptionFile(InputStream stream) {
    this.yaml = new Yaml().load(stream);
  }

  public String getName() {
    return String.valueOf(yaml.get("name"));
  }

  public String getVersion() {
    return String.valueOf(yaml.get("version"));
  }

  public String getMain() {
    return String.valueOf(yaml.get("main"));
  }

  @SuppressWarnings("unchecked")
  public Map<String, Object> getCommands() {
    Object commands = yaml.get("commands");
    return commands instanceof Map ? (Map<String, Object>) commands : Collections.<String, Object>emptyMap();
  }
}
