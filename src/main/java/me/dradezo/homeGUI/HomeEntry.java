/*
 * Holds a home's location and menu icon and turns them into a two-key map and back, for saving to
 * YAML through configuration serialization; the location is fixed once made, and only the icon can
 * change.
 */
package me.dradezo.homeGUI;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;

/**
 * A saved home: where it is and the icon shown for it in the menus. Saved to homes.yml under the
 * alias "HomeEntry".
 */
public class HomeEntry implements ConfigurationSerializable {

    private final Location location;
    private ItemStack icon;

    public HomeEntry(Location location, ItemStack icon) {
        this.location = location;
        this.icon = icon;
    }

    public Location getLocation() {
        return location;
    }

    public ItemStack getIcon() {
        return icon;
    }

    public void setIcon(ItemStack icon) {
        this.icon = icon;
    }

    @Override
    public Map<String, Object> serialize() {
        // Ordered, so location is always saved before icon.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("location", location);
        map.put("icon", icon);
        return map;
    }

    /**
     * Casts without checks: a missing key gives a null field, and a value of another type throws
     * ClassCastException.
     */
    public static HomeEntry deserialize(Map<String, Object> map) {
        return new HomeEntry((Location) map.get("location"), (ItemStack) map.get("icon"));
    }
}
