/*
 * Bootstraps the plugin: on enable it registers HomeEntry for YAML serialization, loads stored
 * homes, binds the three commands and the click listener, and on disable it writes every home back
 * to disk.
 */
package me.dradezo.homeGUI;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class.
 */
public final class HomeGUI extends JavaPlugin {

    @Override
    public void onEnable() {
        // Register the HomeEntry serializable class so that Bukkit can save/load it.
        ConfigurationSerialization.registerClass(HomeEntry.class, "HomeEntry");

        if (!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }
        // Must come after the registration above so stored entries are read back as HomeEntry
        // objects rather than raw maps.
        HomeManager.loadHomes(this);

        getCommand("sethome").setExecutor(new SetHomeCommand());
        getCommand("home").setExecutor(new HomeCommand());
        getCommand("homes").setExecutor(new HomesCommand());

        getServer().getPluginManager().registerEvents(new HomeGUIListener(), this);

        getLogger().info("HomeGUI plugin enabled!");
    }

    @Override
    public void onDisable() {
        // Writes the in-memory homes to homes.yml so in-game changes survive a restart.
        HomeManager.saveHomes(this);
        getLogger().info("HomeGUI plugin disabled!");
    }
}
