// Stand-in for CraftBukkit's CraftItemStack (1.8.8, v1_8_R3): copies between Bukkit and NMS item stacks.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {

  /**
   * CraftBukkit gives null for air; here air is wrapped.
   */
  public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack item) {
    return new net.minecraft.server.v1_8_R3.ItemStack(item.clone());
  }

  public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack item) {
    return item.getBukkitStack().clone();
  }
}
