/*
 * Handles /givevale, which gives a player a stack of voucher items bound to one blocked-command
 * entry. It checks permission, the argument count, that the target is online, that the entry
 * exists in the CommandBlockManager registry, and that the amount and use count are integers. It
 * then clones the voucher template from VouchersMethods, fills the lore placeholders, and writes
 * Command and Times NBT tags through the server's internal item copy before adding the item to the
 * target's inventory.
 */
package com.lorsalia.commandsblock.commands;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.managers.CommandBlock;
import com.lorsalia.commandsblock.managers.CommandBlockManager;
import com.lorsalia.commandsblock.methods.VouchersMethods;
import com.lorsalia.commandsblock.models.LBCommand;

import java.util.List;

import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.NBTTagInt;
import net.minecraft.server.v1_8_R3.NBTTagString;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GiveVoucherCommand
    extends LBCommand {

  private CommandBlockManager commandBlockManager;
  private VouchersMethods vouchersMethods;

  public GiveVoucherCommand(Main main) {
    super(main, "givevale");
    this.vouchersMethods = main.getVouchersMethods();
    this.commandBlockManager = main.getCommandBlockManager();
  }

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    if (!sender.hasPermission("lbcomandosblock.givevale")) {
      sender.sendMessage("§cVocê não tem permissão para executar este comando.");
      return true;
    }

    // Exactly four arguments are accepted, for example /givevale Steve 3 fly 5.
    if (args.length != 4) {
      sender.sendMessage("§cUtilize: /givevale <player> <quantia> <comando> <vezes>");
      return true;
    }

    Player target = Bukkit.getPlayerExact(args[0]);
    if (target == null) {
      sender.sendMessage("§cEste player não existe ou não está online.");
      return true;
    }

    // The list of entry names is built before the lookup so it can be shown when the name is
    // unknown, for example "fly§c, §fgm".
    String commandsBlockeds = String.join("§c, §f", commandBlockManager.getCommandBlock().keySet());
    CommandBlock commandBlocked = this.commandBlockManager.getCommandBlock().get(args[2]);
    if (commandBlocked == null) {
      sender.sendMessage("§cComandos Disponíveis: §f" + commandsBlockeds);
      return true;
    }

    // Both values are parsed as int; if either one fails, the command stops with the same message.
    int amount = 0; int times = 0;
    try { amount = Integer.parseInt(args[1]);
      try { times = Integer.parseInt(args[3]);
      } catch (Exception e) { sender.sendMessage("§cDigite um número válido."); return true;
      }
    } catch (Exception e) { sender.sendMessage("§cDigite um número válido."); return true;
    }

    String command = commandBlocked.getCommandBlocked();
    // Cloning leaves the shared template from VouchersMethods unchanged.
    ItemStack item = vouchersMethods.getItem().clone();
    ItemMeta meta = item.getItemMeta();
    // The template must carry lore, because the loop calls size() on it.
    List<String> lore = meta.getLore();

    // With command "/fly" and times 5, the lore line "Use {comando} {vezes}x" becomes "Use /fly
    // 5x".
    for (int n = 0; n < lore.size(); n++) {
      lore.set(n, lore.get(n).replace("{comando}"
              , command).replace("{vezes}"
              , ""+times));
    }

    meta.setLore(lore);
    item.setItemMeta(meta);
    item.setAmount(amount);
    // The 1.8 Bukkit API cannot write custom NBT, so the item is converted to its internal form,
    // edited, and converted back with asBukkitCopy.
    net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

    // Reusing the existing tag keeps the display name and lore set above; a fresh compound is
    // created only when the item has no tag.
    NBTTagCompound itemStackTag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
    // Command holds the blocked command text, such as "/fly", and Times holds the number of uses.
    itemStackTag.set("Command", new NBTTagString(command));
    itemStackTag.set("Times", new NBTTagInt(times));
    nmsItem.setTag(itemStackTag);
    target.getInventory().addItem(CraftItemStack.asBukkitCopy(nmsItem));

    sender.sendMessage("§7Você deu §b"
            + amount + " §fvale uso "
            + "§7do comando §b"
            + command + " §7com §b"
            + times + " §fusos "
            + "§7para o player §b"
            + target.getName());
    return true;
  }
}
