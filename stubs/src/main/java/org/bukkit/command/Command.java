// Stand-in for the Bukkit server API (stubs/): a command, handed to its executor.
package org.bukkit.command;

public abstract class Command {
}
