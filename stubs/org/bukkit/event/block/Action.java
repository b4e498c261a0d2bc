// Stand-in for Bukkit's Action (Spigot 1.8.8 API): the right-clicks of a PlayerInteractEvent.
package org.bukkit.event.block;

public enum Action {
  RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
