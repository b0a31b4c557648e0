package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandSender: whoever typed a command and gets the answers.
 */
public interface CommandSender {
    String getName();

    void sendMessage(String message);
}
