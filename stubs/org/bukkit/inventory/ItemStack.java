// Stand-in for Bukkit's ItemStack (Spigot 1.8.8 API); it also carries the NMS tag that CraftBukkit keeps on an item.
package org.bukkit.inventory;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** The data value (durability) is not kept. */
public class ItemStack implements Cloneable {

  private final Material type;
  private int amount;
  private ItemMeta meta = new ItemMeta();
  /** Stand-in only: the item's NMS tag, read and written through CraftItemStack. */
  public NBTTagCompound tag;

  public ItemStack(Material type) {
    this(type, 1, (short) 0);
  }

  public ItemStack(Material type, int amount, short durability) {
    this.type = type;
    this.amount = amount;
  }

  public Material getType() {
    return type;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  /** A copy of the item's meta; air has none. */
  public ItemMeta getItemMeta() {
    return type == Material.AIR ? null : meta.clone();
  }

  public boolean setItemMeta(ItemMeta meta) {
    this.meta = meta == null ? new ItemMeta() : meta.clone();
    // Always true, even for air, where Bukkit refuses the meta and returns false.
    return true;
  }

  @Override
  public ItemStack clone() {
    try {
      ItemStack item = (ItemStack) super.clone();
      item.meta = meta.clone();
      item.tag = tag == null ? null : tag.clone();
      return item;
    } catch (CloneNotSupportedException e) {
      throw new Error(e);
    }
  }
}
