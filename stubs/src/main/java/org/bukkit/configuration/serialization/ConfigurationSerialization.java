package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Bukkit's ConfigurationSerialization: the aliases under which serializable classes are
 * saved, and loading a saved map back into its object.
 */
public class ConfigurationSerialization {
    private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new HashMap<>();

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz, String alias) {
        aliases.put(alias, clazz);
    }

    /**
     * The alias the class was registered under, else its full name.
     */
    public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
        for (Map.Entry<String, Class<? extends ConfigurationSerializable>> entry : aliases.entrySet()) {
            if (entry.getValue() == clazz) {
                return entry.getKey();
            }
        }
        return clazz.getName();
    }

    /**
     * The object that the map's "==" alias names, or the map itself when no serializable class has it.
     */
    public static Object deserializeObject(Map<String, Object> map) {
        String alias = String.valueOf(map.get("=="));
        try {
            Class<?> clazz = aliases.containsKey(alias) ? aliases.get(alias) : Class.forName(alias);
            if (ConfigurationSerializable.class.isAssignableFrom(clazz)) {
                return clazz.getMethod("deserialize", Map.class).invoke(null, map);
            }
        } catch (ReflectiveOperationException e) {
            // No such class: the value stays a plain map.
        }
        // An unknown or missing alias gives the map back here; Bukkit throws
        // IllegalArgumentException.
        return map;
    }
}
