/*
 * Keeps every player's homes in one static in-memory map, keyed by player UUID and then by
 * lowercased home name, and stores it in homes.yml in the plugin's data folder. Loading replaces
 * each listed player's map with the contents of the file. Saving writes the whole map back, with
 * one YAML section per player and one entry per home.
 */
package me.dradezo.homeGUI;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class HomeManager {

    /**
     * Shared by all the commands and the listener, and a player's inner map is created on their
     * first setHome or when the file is loaded.
     */
    private static Map<UUID, Map<String, HomeEntry>> homes = new HashMap<>();

    /**
     * Retrieves all homes for the given player.
     */
    public static Map<String, HomeEntry> getHomes(UUID uuid) {
        // A player with no homes gets a fresh empty map that is not stored, so anything added to
        // it is lost.
        return homes.getOrDefault(uuid, new HashMap<>());
    }

    /**
     * Sets (or updates) a home for the given player.
     */
    public static void setHome(UUID uuid, String name, Location loc) {
        // Reuses the player's stored map if there is one, and otherwise the put below stores the
        // new map.
        Map<String, HomeEntry> playerHomes = homes.getOrDefault(uuid, new HashMap<>());
        // Always use the default home icon.
        HomeEntry entry = new HomeEntry(loc, ItemUtil.createDefaultHomeItem());
        // Lowercasing makes names case-insensitive, and setting an existing name replaces its
        // location and resets its icon to the default.
        playerHomes.put(name.toLowerCase(), entry);
        homes.put(uuid, playerHomes);
    }

    public static HomeEntry getHome(UUID uuid, String name) {
        Map<String, HomeEntry> playerHomes = homes.get(uuid);
        // Lookups lowercase as well, so "Base" and "base" find the same home.
        return (playerHomes != null) ? playerHomes.get(name.toLowerCase()) : null;
    }

    public static boolean hasHome(UUID uuid, String name) {
        Map<String, HomeEntry> playerHomes = homes.get(uuid);
        return (playerHomes != null && playerHomes.containsKey(name.toLowerCase()));
    }

    public static int homeCount(UUID uuid) {
        Map<String, HomeEntry> playerHomes = homes.get(uuid);
        return (playerHomes == null) ? 0 : playerHomes.size();
    }

    /**
     * Saves the homes data to disk.
     */
    public static void saveHomes(JavaPlugin plugin) {
        File file = new File(plugin.getDataFolder(), "homes.yml");
        YamlConfiguration config = new YamlConfiguration();
        // Each home is written under the path uuid.homeName, so each player becomes a YAML section
        // whose keys are that player's home names.
        for (UUID uuid : homes.keySet()) {
            Map<String, HomeEntry> playerHomes = homes.get(uuid);
            for (String homeName : playerHomes.keySet()) {
                HomeEntry entry = playerHomes.get(homeName);
                // Save the HomeEntry object itself.
                // This relies on HomeEntry implementing ConfigurationSerializable.
                config.set(uuid.toString() + "." + homeName, entry);
            }
        }
        try {
            config.save(file);
            plugin.getLogger().info("Homes saved successfully.");
        } catch (IOException e) {
            // A failed write is only logged, and the homes stay in memory.
            plugin.getLogger().severe("Error saving homes: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loads the homes data from disk.
     */
    public static void loadHomes(JavaPlugin plugin) {
        File file = new File(plugin.getDataFolder(), "homes.yml");
        // With no file, the map is left untouched and no success message is logged.
        if (!file.exists()) return;
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        for (String uuidString : config.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(uuidString);
                Map<String, HomeEntry> playerHomes = new HashMap<>();
                // A top-level key that holds a plain value instead of a section gives that player
                // an empty home map.
                if (config.isConfigurationSection(uuidString)) {
                    for (String homeName : config.getConfigurationSection(uuidString).getKeys(false)) {
                        Object obj = config.get(uuidString + "." + homeName);
                        HomeEntry entry = null;
                        if (obj instanceof HomeEntry) {
                            entry = (HomeEntry) obj;
                        } else if (obj instanceof Location) {
                            // If a plain Location is found, convert it to a HomeEntry.
                            Location loc = (Location) obj;
                            entry = new HomeEntry(loc, ItemUtil.createDefaultHomeItem());
                        }
                        // Values of any other type are skipped.
                        if (entry != null) {
                            playerHomes.put(homeName.toLowerCase(), entry);
                        }
                    }
                }
                // Replaces any map already held for this player.
                homes.put(uuid, playerHomes);
            } catch (IllegalArgumentException e) {
                // A key that is not a valid UUID is logged and skipped, and loading continues with
                // the next key.
                plugin.getLogger().severe("Error parsing UUID from homes.yml: " + uuidString);
            }
        }
        plugin.getLogger().info("Homes loaded successfully.");
    }
}
