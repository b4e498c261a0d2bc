// Stand-in for the Minecraft server (Spigot 1.8.8) that hosts the plugin, and its console: it loads the
// plugin from its plugin.yml, keeps the operator list and the online players, hands the plugin their
// events and commands, and routes the update site to standin.UpdateSite. See README and host.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import standin.UpdateSite;

public class Server {

  private static final Pattern PLAYER_LINE = Pattern.compile("(\\S+): (/.*)");

  private final File root;
  private final ConsoleCommandSender console = new ConsoleCommandSender();
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final Set<String> operators = ConcurrentHashMap.newKeySet();
  private final Map<String, Player> players = new ConcurrentHashMap<>();
  private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
  private JavaPlugin plugin;

  /** A server whose plugins/ folder lies in root. */
  public Server(File root) {
    this.root = root;
    Bukkit.server = this;
    UpdateSite.install();
  }

  /** The console: one line at a time from standard input, until stop or the end of input. */
  public static void main(String[] args) throws Exception {
    System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
    Server server = new Server(new File(args.length > 0 ? args[0] : "."));
    server.load(Server.class.getResourceAsStream("/plugin.yml"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
      if (!line.trim().isEmpty()) {
        server.command(line.trim());
      }
    }
    server.stop();
  }

  /** Loads the plugin that the plugin.yml describes, registers its commands and enables it. */
  public synchronized void load(InputStream pluginYml) throws ReflectiveOperationException {
    PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
    for (String name : description.getCommands().keySet()) {
      commands.put(name.toLowerCase(), new PluginCommand(name));
    }
    plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(description, new File(root, "plugins" + File.separator + description.getName()));
    System.out.println("[Server] Enabling " + description.getName() + " v" + description.getVersion());
    plugin.setEnabled(true);
  }

  public synchronized void stop() {
    System.out.println("[Server] Stopping");
    pluginManager.disablePlugin(plugin);
  }

  /** One console line, as host.md lists them. */
  public synchronized void command(String line) {
    Matcher typed = PLAYER_LINE.matcher(line);
    String[] words = line.split(" +");
    if (typed.matches()) {
      Player player = online(typed.group(1));
      if (player != null) {
        chat(player, typed.group(2));
      }
    } else if (words[0].equals("join") && (words.length == 2 || words.length == 3)) {
      join(words[1], words.length == 3 ? words[2] : "world");
    } else if (words.length == 2 && Arrays.asList("move", "use", "hand").contains(words[0])) {
      Player player = online(words[1]);
      if (player != null && words[0].equals("move")) {
        pluginManager.callEvent(new PlayerMoveEvent(player));
      } else if (player != null && words[0].equals("use")) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
      } else if (player != null) {
        printHand(player);
      }
    } else {
      dispatchCommand(console, line);
    }
  }

  private Player online(String name) {
    Player player = getPlayerExact(name);
    if (player == null) {
      System.out.println("[Server] " + name + " is not online");
    }
    return player;
  }

  private void join(String name, String world) {
    if (getPlayerExact(name) != null) {
      System.out.println("[Server] " + name + " is online already");
      return;
    }
    Player player = new Player(name, new World(world));
    players.put(name.toLowerCase(), player);
    System.out.println("[Server] " + name + " joined " + world);
    // Only PlayerJoinEvent fires here; Bukkit fires login events before it.
    pluginManager.callEvent(new PlayerJoinEvent(player));
  }

  /** A player's line starting with /: the command runs unless a listener cancels it. */
  private void chat(Player player, String message) {
    PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
    pluginManager.callEvent(event);
    if (event.isCancelled()) {
      // Bukkit itself prints nothing for a cancelled command; this stub prints this line.
      System.out.println("[Server] " + player.getName() + ": " + message + " (cancelled)");
    } else {
      run(player, message.substring(1));
    }
  }

  private void printHand(Player player) {
    ItemStack item = player.getItemInHand();
    NBTTagCompound tag = CraftItemStack.asNMSCopy(item).getTag();
    System.out.println("[Server] " + player.getName() + " holds " + item.getType() + " x" + item.getAmount()
        + (item.getItemMeta() == null ? "" : ", name " + item.getItemMeta().getDisplayName()
        + ", lore " + item.getItemMeta().getLore()) + ", tag " + tag);
  }

  /** A plugin command goes to its executor; any other line is printed as run. */
  private boolean run(CommandSender sender, String commandLine) {
    String[] words = commandLine.trim().split(" +");
    PluginCommand command = getPluginCommand(words[0]);
    if (command == null || command.getExecutor() == null || !plugin.isEnabled()) {
      // For an unknown command, Bukkit tells the sender so; this stub only prints the line as run
      // and returns false.
      System.out.println("[Server] " + sender.getName() + " ran /" + commandLine);
      return false;
    }
    try {
      // The executor's boolean result is ignored here; on false, Bukkit would send the command's
      // plugin.yml usage text, if it has one.
      command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    } catch (RuntimeException e) {
      System.out.println("[Server] An internal error occurred while running /" + commandLine);
      e.printStackTrace(System.out);
    }
    return true;
  }

  /** op NAME and deop NAME change the operator list, kept by name, online or not. */
  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.trim().split(" +");
    if (words.length == 2 && (words[0].equals("op") || words[0].equals("deop"))) {
      if (words[0].equals("op")) {
        operators.add(words[1].toLowerCase());
      } else {
        operators.remove(words[1].toLowerCase());
      }
      System.out.println("[Server] " + sender.getName() + " ran /" + commandLine);
      return true;
    }
    return run(sender, commandLine);
  }

  public boolean isOp(String name) {
    // Operators are kept by lowercased name here, while Bukkit keeps them per player UUID.
    return operators.contains(name.toLowerCase());
  }

  /** The kicked player leaves the server. */
  public void kick(Player player) {
    // Only drops the player from the online map; a kick in Bukkit also fires PlayerKickEvent and
    // PlayerQuitEvent.
    players.remove(player.getName().toLowerCase());
  }

  public Player getPlayerExact(String name) {
    return players.get(name.toLowerCase());
  }

  public Collection<Player> getOnlinePlayers() {
    return players.values();
  }

  public PluginCommand getPluginCommand(String name) {
    return commands.get(name.toLowerCase());
  }

  public ConsoleCommandSender getConsoleSender() {
    return console;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }
}
