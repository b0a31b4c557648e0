package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command: a command that a sender can type.
 */
public abstract class Command {
}
