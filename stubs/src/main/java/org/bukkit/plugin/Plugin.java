package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin: a loaded plugin.
 */
public interface Plugin {
}
