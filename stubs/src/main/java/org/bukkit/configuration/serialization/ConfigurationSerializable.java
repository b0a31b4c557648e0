package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * Stand-in for Bukkit's ConfigurationSerializable: an object saved as a map and loaded back by its
 * class's static deserialize(Map).
 */
public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
