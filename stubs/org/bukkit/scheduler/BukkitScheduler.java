// Stand-in for Bukkit's BukkitScheduler (Spigot 1.8.8 API): a repeating task runs on its own daemon thread, a tick being 50 ms,
// holding the server, as the main thread does, so that it runs between console lines and not during one.
package org.bukkit.scheduler;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

  /** The server hosts one plugin, so these are all its tasks. */
  private final List<Timer> tasks = new CopyOnWriteArrayList<>();

  public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
    Timer timer = new Timer(true);
    // A period of zero throws here; Bukkit treats it as one tick.
    timer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        try {
          synchronized (Bukkit.getServer()) {
            if (tasks.contains(timer)) {
              task.run();
            }
          }
        } catch (RuntimeException e) {
          e.printStackTrace(System.out);
        }
      }
    }, delay * 50, period * 50);
    tasks.add(timer);
    return tasks.size();
  }

  public void cancelTasks(JavaPlugin plugin) {
    for (Timer timer : tasks) {
      timer.cancel();
    }
    tasks.clear();
  }
}
