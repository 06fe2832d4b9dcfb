// Stand-in for the Bukkit server API (stubs/): a command from plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets plugin.yml's usage, if any. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor.onCommand(sender, this, label, args) || usage == null) {
			return true;
		}
		sender.sendMessage(usage.replace("<command>", label));
		return false;
	}
}
