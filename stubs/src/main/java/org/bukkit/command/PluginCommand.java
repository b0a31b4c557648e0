package org.bukkit.command;

/**
 * Stand-in for Bukkit's PluginCommand: a command from plugin.yml, run by the executor set on it.
 */
public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // An unset executor returns false; Bukkit falls back to the owning plugin.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
