package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: a section saved to and loaded from a YAML file through
 * SnakeYAML, serializable values as maps with their alias under "==".
 */
public class YamlConfiguration extends ConfigurationSection {

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Parent folders must already exist here; Bukkit's save creates them.
        Files.writeString(file.toPath(), new Yaml(options).dump(toYaml(this)));
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // Malformed YAML escapes as a SnakeYAML exception; Bukkit logs it and returns an empty
            // config.
            Object data = new Yaml().load(reader);
            if (data instanceof Map) {
                load(config, (Map<?, ?>) data);
            }
        } catch (IOException e) {
            // A missing file prints a stack trace here; Bukkit ignores that case and logs other
            // errors.
            e.printStackTrace();
        }
        return config;
    }

    private static Object toYaml(Object value) {
        Map<String, Object> map;
        if (value instanceof ConfigurationSection) {
            map = ((ConfigurationSection) value).getValues(false);
        } else if (value instanceof ConfigurationSerializable) {
            map = new LinkedHashMap<>();
            map.put("==", ConfigurationSerialization.getAlias(((ConfigurationSerializable) value).getClass()));
            map.putAll(((ConfigurationSerializable) value).serialize());
        } else {
            return value;
        }
        map.replaceAll((key, child) -> toYaml(child));
        return map;
    }

    /**
     * A map with no "==" key becomes a child section; any other value is loaded as an object.
     */
    private static void load(ConfigurationSection section, Map<?, ?> data) {
        data.forEach((key, value) -> {
            if (value instanceof Map && !((Map<?, ?>) value).containsKey("==")) {
                ConfigurationSection child = new ConfigurationSection();
                load(child, (Map<?, ?>) value);
                section.set(String.valueOf(key), child);
            } else {
                section.set(String.valueOf(key), fromYaml(value));
            }
        });
    }

    private static Object fromYaml(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        ((Map<?, ?>) value).forEach((key, child) -> map.put(String.valueOf(key), fromYaml(child)));
        return ConfigurationSerialization.deserializeObject(map);
    }
}
