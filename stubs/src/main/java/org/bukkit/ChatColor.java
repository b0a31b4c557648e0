package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours the plugin uses, each as its colour code in text.
 */
public enum ChatColor {
    /**
     * Only four colours; Bukkit's enum has all colours and formats.
     */
    RED('c'), GREEN('a'), GOLD('6'), AQUA('b');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /**
     * The text with every colour or format code taken out.
     */
    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
