// Stands in for Bukkit's BukkitScheduler: a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Timer timer = new Timer(true);

	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, final Runnable task, long delay, long period) {
		timer.schedule(new TimerTask() {
			public void run() {
				task.run();
			}
		}, delay * 50, period * 50);
		// Always 0, unlike Bukkit's task ids.
		return 0;
	}
}
