// Stand-in for Bukkit's Material (Spigot 1.8.8 API): the materials the plugin and its default vale.yml name.
package org.bukkit;

public enum Material {
  AIR, PAPER
}
