// Stand-in for the server's own item stack (NMS 1.8.8, v1_8_R3): here a view of a Bukkit stack and its tag.
package net.minecraft.server.v1_8_R3;

public class ItemStack {

  private final org.bukkit.inventory.ItemStack bukkitStack;

  /** Stand-in only: CraftItemStack makes it from a copy of a Bukkit stack. */
  public ItemStack(org.bukkit.inventory.ItemStack bukkitStack) {
    this.bukkitStack = bukkitStack;
  }

  /** Stand-in only: the Bukkit stack behind it, for CraftItemStack. */
  public org.bukkit.inventory.ItemStack getBukkitStack() {
    return bukkitStack;
  }

  public boolean hasTag() {
    return bukkitStack.tag != null;
  }

  public NBTTagCompound getTag() {
    return bukkitStack.tag;
  }

  public void setTag(NBTTagCompound tag) {
    bukkitStack.tag = tag;
  }
}
