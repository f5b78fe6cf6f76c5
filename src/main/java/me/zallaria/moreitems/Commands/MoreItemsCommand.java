package me.zallaria.moreitems.Commands;

import org.bukkit.command.CommandSender;

/**
 * Base of every /mi subcommand. CommandManager lists the message and usage in its help and finds a
 * subcommand by its class name or any of its aliases.
 */
public abstract class MoreItemsCommand {

	private String message;
	private String usage;
	private String[] aliases;

	public MoreItemsCommand(String message, String usage, String... aliases) {
		this.message = message;
		this.usage = usage;
		this.aliases = aliases;
	}

	/**
	 * args holds only the subcommand's own arguments; the subcommand name is already removed.
	 */
	public abstract void onCommand(CommandSender sender, String[] args);

	public String getMessage() {
		return message;
	}

	public String getUsage() {
		return usage;
	}

	public String[] getAliases() {
		return aliases;
	}
}
