package me.dradezo.homeGUI;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * /home command:
 * - If the player has no homes, notify them.
 * - If they have exactly one home, teleport immediately.
 * - Otherwise, open a GUI with one icon for each home.
 */
public class HomeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }
        Player player = (Player) sender;
        // getHomes returns a new empty map when the player has none, never null.
        Map<String, HomeEntry> homes = HomeManager.getHomes(player.getUniqueId());
        if (homes.isEmpty()) {
            player.sendMessage(ChatColor.RED + "You have no homes set. Use /sethome to set one.");
            return true;
        }
        if (homes.size() == 1) {
            // Only one home: teleport directly.
            Map.Entry<String, HomeEntry> entry = homes.entrySet().iterator().next();
            player.teleport(entry.getValue().getLocation());
            player.sendMessage(ChatColor.GREEN + "Teleported to home '" + entry.getKey() + "'.");
            return true;
        }
        // Multiple homes: open the GUI with home icons.
        int size = ((homes.size() - 1) / 9 + 1) * 9;
        // Rounds the home count up to whole rows of 9 slots. For example, 10 homes give ((10 - 1)
        // / 9 + 1) * 9 = 18. Here there are at least 2 homes, so the size is at least 9.
        Inventory homeGUI = Bukkit.createInventory(null, size, "Your Homes");

        for (String homeName : homes.keySet()) {
            HomeEntry entry = homes.get(homeName);
            if (entry == null) continue;
            // Cloned so the name set below is not written onto the icon object held by the entry.
            ItemStack icon = entry.getIcon().clone();
            ItemMeta meta = icon.getItemMeta();
            // The listener reads the "Home: " prefix back from the name to find the home, so both
            // must match.
            meta.setDisplayName(ChatColor.GOLD + "Home: " + homeName);
            icon.setItemMeta(meta);
            homeGUI.addItem(icon);
        }
        player.openInventory(homeGUI);
        return true;
    }
}
