// Stand-in for Bukkit's ConfigurationSection (Spigot 1.8.8 API): dotted paths over the maps that snakeyaml reads.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Walks snakeyaml's raw nested maps by dotted path, where Bukkit stores each child section as a
 * section object.
 */
public class ConfigurationSection {

  protected final Map<Object, Object> map;

  protected ConfigurationSection(Map<Object, Object> map) {
    this.map = map;
  }

  private Object get(String path) {
    Object value = map;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      // Keys are matched as strings, so a key that snakeyaml read as a number or boolean is never
      // found; Bukkit turns every key into a string on load.
      value = ((Map<?, ?>) value).get(key);
    }
    return value;
  }

  /** The keys of this section, in file order; only the shallow form (false) is served. */
  public Set<String> getKeys(boolean deep) {
    Set<String> keys = new LinkedHashSet<>();
    for (Object key : map.keySet()) {
      keys.add(String.valueOf(key));
    }
    return keys;
  }

  public String getString(String path) {
    return getString(path, null);
  }

  public String getString(String path, String def) {
    Object value = get(path);
    return value == null ? def : value.toString();
  }

  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    Object value = get(path);
    if (value instanceof List) {
      for (Object item : (List<?>) value) {
        if (item != null) {
          list.add(item.toString());
        }
      }
    }
    return list;
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(get(path));
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  @SuppressWarnings("unchecked")
  public ConfigurationSection getConfigurationSection(String path) {
    Object value = get(path);
    return value instanceof Map ? new ConfigurationSection((Map<Object, Object>) value) : null;
  }

  public ConfigurationSection createSection(String path) {
    Map<Object, Object> section = new LinkedHashMap<>();
    set(path, section);
    return new ConfigurationSection(section);
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<Object, Object> section = map;
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = section.get(keys[i]);
      if (!(child instanceof Map)) {
        child = new LinkedHashMap<Object, Object>();
        section.put(keys[i], child);
      }
      section = (Map<Object, Object>) child;
    }
    if (value == null) {
      section.remove(keys[keys.length - 1]);
    } else {
      section.put(keys[keys.length - 1], value);
    }
  }
}
