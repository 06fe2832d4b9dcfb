// Stand-in for the Bukkit server API (stubs/): the one chat colour the plug-in uses.
package org.bukkit;

public enum ChatColor {
	RED;

	@Override
	public String toString() {
		return "§c";
	}
}
