/*
 * Builds the voucher item from the voucher config and tracks, per player, how many uses of each
 * command they hold, in a cache file that DataManager finds by player name, under a Vales section.
 * createPlayer must run before saveVouchersPlayer, which reads that section's keys.
 * saveVouchersPlayer reads the Command and Times NBT tags of the held item, adds Times to the
 * stored count and consumes one item. voucherUse lowers a stored count by one and getTimesPlayer
 * reads it.
 */
package com.lorsalia.commandsblock.methods;

import com.lorsalia.commandsblock.Main;
import com.lorsalia.commandsblock.utils.DataManager;
import com.lorsalia.commandsblock.utils.logtype.LogType;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VouchersMethods{

	protected Main main;

	private FileConfiguration voucherConfig;
	public ItemStack item;
	private String name;
	private List<String> lore;
	private Material material;
	private int data;

	public VouchersMethods(Main main) {
		this.main = main;

		this.voucherConfig = main.getVoucherConfig();

		// The display name and each lore line get & replaced by the § colour prefix, so config
		// text like &aVoucher shows coloured.
		this.name = voucherConfig.getString("ValeUso.Nome").replace("&", "§");
		this.lore = voucherConfig.getStringList("ValeUso.Lore");
		this.lore = lore.stream().map(l -> l.replace("&", "§")).collect(Collectors.toList());
		// valueOf needs the exact enum constant name, such as PAPER, and throws
		// IllegalArgumentException for anything else.
		this.material = Material.valueOf(voucherConfig.getString("ValeUso.Material"));
		this.data = voucherConfig.getInt("ValeUso.Data");

		// Data is narrowed to a short and used as the item's damage or data value, which picks a
		// variant of the material.
		ItemStack item = new ItemStack(material, 1, (short) data);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public String getName() {
		return name;
	}

	public List<String> getLore() {
		return lore;
	}

	public Material getMaterial() {
		return material;
	}

	public int getData() {
		return data;
	}

	@SuppressWarnings("deprecation")
	public void createPlayer(Player p) {
		File file;
		FileConfiguration config;

		file = DataManager.getFile(p.getName(), "cache");
		config = DataManager.getConfiguration(file);

		// The section is only created for a missing file, so an existing player's counts are never
		// reset here.
		if (!file.exists()) {
			DataManager.createFile(file);
			config.createSection("Vales");

			try {
				config.save(file);
				LogType.getLogger(LogType.DEBUG, p.getName() + " salvo");
			} catch (IOException e) {
				LogType.getLogger(LogType.ERROR, "§cNão foi possivel salvar o player §b" + p.getName());
			}
		}
	}

	public void saveVouchersPlayer(Player player){
		File file;
		FileConfiguration config;

		file = DataManager.getFile(player.getName(), "cache");
		config = DataManager.getConfiguration(file);

		// getConfigurationSection returns null when there is no Vales section, which is why
		// createPlayer has to run first.
		Set<String> path = config.getConfigurationSection("Vales").getKeys(false);
		ItemStack item = player.getItemInHand().clone();
		net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
		// An item with no NBT gets an empty compound, so the reads below fall back to the
		// library's defaults for missing keys.
		NBTTagCompound itemCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		String command = itemCompound.getString("Command");
		int times = itemCompound.getInt("Times");
		// Every slash is removed to form the config key: /fly is stored under Vales.fly.Vezes.
		String commandPath = command.replace("/", "");
		int timesCurrent = config.getInt("Vales." + commandPath + ".Vezes");
		// With 3 uses stored and a voucher worth 5, the new total is 8.
		int timesExists = itemCompound.getInt("Times") + timesCurrent;
		// A new command stores both its text and count; an existing one only has its count raised.
		if(!(path.contains(commandPath))){
			String message = voucherConfig.getString("ValeUso.Mensagem").replace("&", "§").replace("{comando}", command).replace("{vezes}", times+"");
			config.set("Vales." + commandPath + ".Comando", command);
			config.set("Vales." + commandPath + ".Vezes", times);
			player.sendMessage(message);
		}else{
			String message = voucherConfig.getString("ValeUso.Mensagem").replace("&", "§").replace("{comando}", command).replace("{vezes}", timesExists+"");
			config.set("Vales." + commandPath + ".Vezes", timesExists);
			player.sendMessage(message);
		}

		// The voucher is taken from the hand only after the save succeeds, so a failed save leaves
		// it in the inventory.
		try {
			config.save(file);
			removeVoucherInventory(player);
		} catch (IOException e) {
			LogType.getLogger(LogType.ERROR, "§cNão foi possível salvar os vales do player §b" + player.getName());
		}
	}

	public void voucherUse(Player p, String command){
		File file;
		FileConfiguration config;

		file = DataManager.getFile(p.getName(), "cache");
		config = DataManager.getConfiguration(file);

		// The count comes from a separate load in getTimesPlayer; a count of 0 skips both the
		// update and the message.
		int times = getTimesPlayer(p, command);
		String commandPath = command.replace("/", "");
		if(times != 0){
			config.set("Vales." + commandPath + ".Vezes", times-1);
			// With 3 stored uses the file is set to 2 and the message shows 2, with a slash put
			// before the command.
			String message = voucherConfig.getString("Mensagens.Usou").replace("&", "§").replace("{comando}", "/" + command).replace("{vezes}", (times-1)+"");
			try {
				config.save(file);
				p.sendMessage(message);
			} catch (IOException e) {
				LogType.getLogger(LogType.ERROR, "§cNão foi possível salvar o vale do player §b" + p.getName());
			}
		}
	}

	public int getTimesPlayer(Player p, String command){
		File file;
		FileConfiguration config;

		file = DataManager.getFile(p.getName(), "cache");
		config = DataManager.getConfiguration(file);

		String commandPath = command.replace("/", "");
		// A path that is not present reads as 0.
		return config.getInt("Vales." + commandPath + ".Vezes");
	}

	@SuppressWarnings("deprecation")
	private void removeVoucherInventory(Player player){
		// A stack of one is replaced with AIR in the held slot; a larger stack just loses one
		// item.
		if(player.getItemInHand().getAmount()<=1){
			player.getInventory().setItem(player.getInventory().getHeldItemSlot(), new ItemStack(Material.AIR));
		}else{
			player.getItemInHand().setAmount(player.getItemInHand().getAmount()-1);
		}
	}

}
