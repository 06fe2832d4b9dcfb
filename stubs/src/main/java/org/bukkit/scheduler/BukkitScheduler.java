// Stand-in for the Bukkit server API (stubs/): the server's tick scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	BukkitTask runTask(Plugin plugin, Runnable task);
}
