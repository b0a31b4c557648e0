/*
 * Loads each plugin jar from plugins/ by its plugin.yml and maps every listed command to that
 * plugin. It then reads console lines until "stop": a line starting with "/" runs as a console
 * command, and otherwise the first word names a player and the rest moves them, grants a
 * permission, fires a click or drag event on their open view, or runs their command. When input
 * ends, it disables every plugin and clears the plugin manager.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, the host's part only: loads plugins as a server does, then lets
 * lines typed at its console play players, and prints what they are shown.
 */
public class StandInServer {
    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("CONSOLE: " + message);
        }
    };

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    /**
     * Starts with each jar in plugins/, then reads the console until "stop" or end of input.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar);
        }
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Loads a plugin jar or classes folder by its plugin.yml: creates its main class, gives it its
     * data folder plugins/name/ and its commands, and enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(File source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Object> listed = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name), listed.keySet());
        listed.keySet().forEach(command -> commands.put(command, plugin));
        plugin.onEnable();
        plugins.add(plugin);
    }

    public Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    /**
     * Runs each line as the console or a player, then disables every plugin.
     */
    public void run(BufferedReader console) throws Exception {
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                play(line.trim().split("\\s+"));
            } catch (Exception e) {
                System.out.println("Error in \"" + line + "\": " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        Bukkit.getServer().getPluginManager().clearPlugins();
    }

    private void play(String[] words) throws Exception {
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].startsWith("/")) {
            command(console, words);
            return;
        }
        Player player = player(words[0]);
        String[] rest = Arrays.copyOfRange(words, 1, words.length);
        InventoryView view = player.getOpenInventory();
        switch (rest[0]) {
            case "move":
                player.walkTo(new Location(rest[1], Double.parseDouble(rest[2]), Double.parseDouble(rest[3]),
                        Double.parseDouble(rest[4]), Float.parseFloat(rest[5]), Float.parseFloat(rest[6])));
                break;
            case "perm":
                player.givePermission(rest[1]);
                break;
            case "click":
                act(player, view == null ? null : new InventoryClickEvent(view, player, Integer.parseInt(rest[1])));
                break;
            case "drag":
                act(player, view == null ? null : new InventoryDragEvent(view, player));
                break;
            default:
                command(player, rest);
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        JavaPlugin plugin = commands.get(label);
        if (plugin == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
    }

    private void act(Player player, InventoryInteractEvent event) throws Exception {
        if (event == null) {
            System.out.println(player.getName() + " has no menu open");
            return;
        }
        Bukkit.getServer().getPluginManager().callEvent(event);
        System.out.println(player.getName() + (event instanceof InventoryClickEvent ? " click " : " drag ")
                + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }
}
