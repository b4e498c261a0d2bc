// Stand-in for Bukkit's JavaPlugin (Spigot 1.8.8 API): what the stand-in server gives a plugin it loads.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Registers each constructed plugin by its class, where Bukkit's constructor throws unless a
 * PluginClassLoader loaded the class.
 */
public abstract class JavaPlugin {

  private static final Map<Class<?>, JavaPlugin> PLUGINS = new ConcurrentHashMap<>();

  private PluginDescriptionFile description;
  private File dataFolder;
  private FileConfiguration config;
  private boolean enabled;

  public JavaPlugin() {
    PLUGINS.put(getClass(), this);
  }

  /** Stand-in only: the server hands the plugin its plugin.yml and data folder once it has created it. */
  public final void init(PluginDescriptionFile description, File dataFolder) {
    this.description = description;
    this.dataFolder = dataFolder;
  }

  public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
    // A class that was never constructed gives null here, where Bukkit throws.
    return type.cast(PLUGINS.get(type));
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public final boolean isEnabled() {
    return enabled;
  }

  /** Calls onEnable or onDisable when the state changes. */
  public final void setEnabled(boolean enabled) {
    if (this.enabled != enabled) {
      this.enabled = enabled;
      if (enabled) {
        onEnable();
      } else {
        onDisable();
      }
    }
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public Server getServer() {
    return Bukkit.getServer();
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public PluginCommand getCommand(String name) {
    return getServer().getPluginCommand(name);
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      // Bukkit also sets the bundled config.yml as defaults at this point; this stub does not, so
      // keys missing from the file read as null, false or zero.
      config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
    return config;
  }

  public void saveDefaultConfig() {
    if (!new File(dataFolder, "config.yml").exists()) {
      saveResource("config.yml", false);
    }
  }

  /** Copies a file bundled beside plugin.yml into the data folder. */
  public void saveResource(String name, boolean replace) {
    File file = new File(dataFolder, name);
    if (file.exists() && !replace) {
      return;
    }
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
      if (in == null) {
        throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
      }
      file.getParentFile().mkdirs();
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      System.out.println("Could not save " + file + ": " + e);
    }
  }
}
