/*
 * Bukkit plugin entry point that, once the name in plugin.yml checks out, writes the default
 * config, prints a console banner and then runs four steps in a fixed order. loading() creates and
 * reads the commands and vale files and builds the shared CommandBlockManager and VouchersMethods.
 * register() attaches listeners and the voucher command according to config flags. setup() fills
 * the blocked-command registry from commands.yml, and checkUpdate() decides whether staff get
 * update notices. The other classes reach the shared configs and helpers through the getters at
 * the end, so these fields must be set before those classes are constructed.
 */
package com.lorsalia.commandsblock;

import com.lorsalia.commandsblock.commands.GiveVoucherCommand;
import com.lorsalia.commandsblock.events.AntiOPEvents;
import com.lorsalia.commandsblock.events.CommandBlockEvent;
import com.lorsalia.commandsblock.events.StaffJoinEvent;
import com.lorsalia.commandsblock.events.VoucherEvents;
import com.lorsalia.commandsblock.managers.CommandBlock;
import com.lorsalia.commandsblock.managers.CommandBlockManager;
import com.lorsalia.commandsblock.methods.VouchersMethods;
import com.lorsalia.commandsblock.utils.DataManager;
import com.lorsalia.commandsblock.utils.FileManager;
import com.lorsalia.commandsblock.utils.checkers.UpdateChecker;
import com.lorsalia.commandsblock.utils.logtype.LogType;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
    extends JavaPlugin {

  private FileConfiguration commandsConfig;
  private FileConfiguration voucherConfig;
  private CommandBlockManager commandBlockManager;
  private VouchersMethods vouchersMethods;
  private UpdateChecker updateChecker;

  @Override
  public void onEnable() {

    // A renamed plugin is disabled and every later step is skipped, so all fields stay null.
    if (!this.getDescription().getName().equals("LB_ComandosBlock")) {
      Bukkit.getConsoleSender()
          .sendMessage("§b[LB_ComandosBlock] §cPlugin desativado, pois o nome na §bplugin.yml §cnao esta correto");
      this.getServer().getPluginManager().disablePlugin(this);
      return;
    }

    // Bukkit writes the bundled config.yml only when no copy exists yet, so edits made on the
    // server are kept.
    this.saveDefaultConfig();

    ConsoleCommandSender console = Bukkit.getConsoleSender();
    console.sendMessage("§b[LB_Store] §7Obrigado por utilizar o plugin §b"
            + this.getDescription().getName()
            + "§7, agradeço a preferencia.");
    console.sendMessage("§b[LB_Store] §fDiscord: §bhttps://chat.example/convite");
    console.sendMessage("§b["
            + this.getDescription().getName() + "] "
            + "§fCriado por §bAutorExemplo");

    // loading() must come first: register() reads voucherConfig, and the listener and command
    // constructors fetch the manager and voucher helper through the getters.
    this.loading();
    this.register();
    this.setup();
    this.checkUpdate();
  }

  @Override
  public void onDisable() {

    ConsoleCommandSender console = Bukkit.getConsoleSender();
    console.sendMessage("§b[LB_Store] §7Obrigado por utilizar o plugin §b"
            + this.getDescription().getName()
            + "§7, agradeço a preferencia.");
    console.sendMessage("§b[LB_Store] §fDiscord: §bhttps://chat.example/convite");
    console.sendMessage("§b["
            + this.getDescription().getName() + "] "
            + "§fCriado por §bAutorExemplo");

    // Also stops the repeating deop sweep that AntiOPEvents schedules.
    Bukkit.getScheduler().cancelTasks(this);
  }

  /**
   * Registra os eventos e-ou comandos.
   */
  private void register() {

    if (this.getConfig().getBoolean("Settings.AntiOP.Usar")) {
      // getPlayersOP() starts the periodic sweep only when movement mode is off.
      new AntiOPEvents(this).getPlayersOP();
    }
    if (this.getConfig().getBoolean("Settings.BloquearComandos.Usar")) {
      new CommandBlockEvent(this);
    }
    // Reads vale.yml rather than config.yml, so the voucher command and its events are switched
    // from that file.
    if (this.voucherConfig.getBoolean("ValeUso.Ativar")) {
      new GiveVoucherCommand(this);
      new VoucherEvents(this);
    }
  }

  /**
   * Carrega Arquivos da Database.
   */
  private void loading() {

    FileManager.createConfig("commands");
    FileManager.createConfig("vale");
    DataManager.createFolder("cache");
    // Cached for the listeners; setup() fetches the same file again by name.
    this.commandsConfig = FileManager.getConfig("commands");
    this.voucherConfig = FileManager.getConfig("vale");
    this.commandBlockManager = new CommandBlockManager(this);
    this.vouchersMethods = new VouchersMethods(this);
  }

  /**
   * Carrega os comandos bloqueados definidos em commands.yml.
   */
  private void setup() {

    FileConfiguration commandsConfig = FileManager.getConfig("commands");
    // commands.yml must have a ComandosBlocked section, and each entry must hold both chat and
    // title message strings. Each child key, for example fly, becomes the registry key that
    // /givevale accepts.
    for (String path : commandsConfig.getConfigurationSection("ComandosBlocked").getKeys(false)) {
      ConfigurationSection key = commandsConfig.getConfigurationSection("ComandosBlocked." + path);
      String commandBlocked = key.getString("Bloquear");
      // Every & becomes §, the Minecraft colour prefix, so "&cNo" is shown as "§cNo".
      String chatMessage = key.getString("Mensagens.Chat").replace("&", "§");
      String titleLine1 = key.getString("Mensagens.Title.Linha1").replace("&", "§");
      String titleLine2 = key.getString("Mensagens.Title.Linha2").replace("&", "§");
      List<String> commandsExecute = key.getStringList("Comandos");
      commandsExecute = commandsExecute.stream()
          .map(cmds -> cmds.replace("&", "§"))
          .collect(Collectors.toList());
      boolean useChat = key.getBoolean("Chat");
      boolean useTitle = key.getBoolean("Title");
      boolean executeCommands = key.getBoolean("ExecutarComandos");
      CommandBlock commandBlock = new CommandBlock(commandBlocked,
              chatMessage,
              titleLine1,
              titleLine2,
              commandsExecute,
              useChat,
              useTitle,
              executeCommands);

      // The key is the section name, not the command text, so an entry fly with Bloquear "/fly" is
      // stored under "fly".
      CommandBlockManager.addCommandBlocked(path, commandBlock);
    }
  }

  /**
   * Checa Atualização.
   */
  private void checkUpdate() {

    // The checker receives the plugin and a fixed number, and its result is read straight away on
    // the next line.
    this.updateChecker = new UpdateChecker(this, 93934);
    if (this.updateChecker.getUpdateCheckerResult().equals(UpdateChecker.UpdateCheckerResult.OUT_DATED)) {
      this.updateChecker.messageOutOfDated(Bukkit.getConsoleSender());
      // The join notifier exists only when an update is reported, so staff are told only in that
      // case.
      new StaffJoinEvent(this);
    } else {
      LogType.getLogger(LogType.INFO, "Não há nenhuma atualização no momento.");
    }

  }

  /**
   * Getters.
   */

  public FileConfiguration getCommandsConfig() {
    return this.commandsConfig;
  }

  public FileConfiguration getVoucherConfig() {
    return this.voucherConfig;
  }

  public CommandBlockManager getCommandBlockManager() {
    return this.commandBlockManager;
  }

  public VouchersMethods getVouchersMethods() {
    return this.vouchersMethods;
  }

  public UpdateChecker getUpdateChecker() {
    return updateChecker;
  }
}
