// Stand-in for Bukkit's PlayerInventory (Spigot 1.8.8 API): 36 slots, the first one held.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

  private final ItemStack[] slots = new ItemStack[36];

  /** Copies of the items go to the first empty slots; what does not fit is dropped. */
  public void addItem(ItemStack... items) {
    // Does not merge into matching stacks, unlike Bukkit.
    for (ItemStack item : items) {
      for (int slot = 0; slot < slots.length; slot++) {
        if (slots[slot] == null || slots[slot].getType() == Material.AIR) {
          slots[slot] = item.clone();
          break;
        }
      }
    }
  }

  public void setItem(int slot, ItemStack item) {
    slots[slot] = item;
  }

  public int getHeldItemSlot() {
    return 0;
  }

  /** The live stack in the held slot; an empty hand holds air. */
  public ItemStack getItemInHand() {
    if (slots[getHeldItemSlot()] == null) {
      slots[getHeldItemSlot()] = new ItemStack(Material.AIR);
    }
    return slots[getHeldItemSlot()];
  }
}
