// Stand-in for Bukkit's ItemMeta (Spigot 1.8.8 API): an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {

  private String displayName;
  private List<String> lore;

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /** A copy of the lore, or null when there is none. */
  public List<String> getLore() {
    return lore == null ? null : new ArrayList<>(lore);
  }

  public void setLore(List<String> lore) {
    this.lore = lore == null ? null : new ArrayList<>(lore);
  }

  @Override
  public ItemMeta clone() {
    ItemMeta meta = new ItemMeta();
    meta.displayName = displayName;
    meta.setLore(lore);
    return meta;
  }
}
