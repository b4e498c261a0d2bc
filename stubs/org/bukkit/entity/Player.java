// Stand-in for Bukkit's Player (Spigot 1.8.8 API): what reaches the player is printed with its name;
// it is an operator while the server's operator list holds its name, and then has every permission.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

  private final String name;
  private final World world;
  private final PlayerInventory inventory = new PlayerInventory();

  public Player(String name, World world) {
    this.name = name;
    this.world = world;
  }

  @Override
  public String getName() {
    return name;
  }

  public boolean isOp() {
    return Bukkit.getServer().isOp(name);
  }

  @Override
  public boolean hasPermission(String permission) {
    // Ignores the node, so non-operators lack even permissions Bukkit grants everyone by default.
    return isOp();
  }

  @Override
  public void sendMessage(String message) {
    System.out.println("[" + name + "] " + message);
  }

  public void sendTitle(String title, String subtitle) {
    System.out.println("[" + name + "] (title) " + title + " | " + subtitle);
  }

  public void kickPlayer(String message) {
    System.out.println("[" + name + "] (kicked) " + message);
    Bukkit.getServer().kick(this);
  }

  public World getWorld() {
    return world;
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  public ItemStack getItemInHand() {
    return inventory.getItemInHand();
  }
}
