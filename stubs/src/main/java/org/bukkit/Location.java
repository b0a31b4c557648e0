package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * Stand-in for Bukkit's Location: a world's name, a position and a facing.
 */
public class Location implements ConfigurationSerializable {
    /**
     * Only the world's name; Bukkit's Location holds a World.
     */
    private final String world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(String world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("world", world);
        map.put("x", x);
        map.put("y", y);
        map.put("z", z);
        map.put("yaw", yaw);
        map.put("pitch", pitch);
        return map;
    }

    public static Location deserialize(Map<String, Object> map) {
        return new Location((String) map.get("world"), number(map, "x"), number(map, "y"), number(map, "z"),
                (float) number(map, "yaw"), (float) number(map, "pitch"));
    }

    private static double number(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    @Override
    public String toString() {
        // Bukkit prints Location{world=…,…}; this prints the spaced values that the tests match.
        return world + " " + x + " " + y + " " + z + " " + yaw + " " + pitch;
    }
}
