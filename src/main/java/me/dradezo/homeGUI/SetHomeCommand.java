package me.dradezo.homeGUI;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command to set a home.
 * - Checks that the player hasn’t reached their max allowed homes (based on permissions).
 * - If a home name is provided, uses that name; otherwise defaults to "home".
 */
public class SetHomeCommand implements CommandExecutor {

    /**
     * Checked from highest to lowest, so the largest granted limit wins.
     */
    private int getMaxHomes(Player player) {
        if (player.hasPermission("homegui.max.5")) {
            return 5;
        } else if (player.hasPermission("homegui.max.3")) {
            return 3;
        }
        // Default is 1 if no permission node is found.
        return 1;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can set homes.");
            return true;
        }
        Player player = (Player) sender;
        String homeName = "home";
        if (args.length >= 1) {
            // Only the first argument is used. It is lowercased to match the stored keys.
            homeName = args[0].toLowerCase();
        }
        int currentHomes = HomeManager.homeCount(player.getUniqueId());
        int maxHomes = getMaxHomes(player);
        // Overwriting an existing home is allowed even at the limit. Only new names count against
        // it. Homes above a lowered limit are kept.
        if (!HomeManager.hasHome(player.getUniqueId(), homeName) && currentHomes >= maxHomes) {
            player.sendMessage(ChatColor.RED + "You have reached your maximum number of homes (" + maxHomes + ").");
            return true;
        }
        Location loc = player.getLocation();
        // Stores the player's current position, including the direction they face.
        HomeManager.setHome(player.getUniqueId(), homeName, loc);
        player.sendMessage(ChatColor.GREEN + "Home '" + homeName + "' set!");
        return true;
    }
}
