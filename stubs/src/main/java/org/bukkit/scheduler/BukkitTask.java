// Stand-in for the Bukkit server API (stubs/): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
}
