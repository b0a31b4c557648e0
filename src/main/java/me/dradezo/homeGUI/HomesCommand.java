/*
 * Handles /homes by opening an 18-slot home menu whose first row shows up to nine of the player's
 * homes as gold-named icons. The middle of the second row holds the Edit GUI paper, which the
 * listener uses to reach icon editing. A player with no homes gets a message instead.
 */
package me.dradezo.homeGUI;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * /homes command:
 * - Immediately opens a GUI listing up to nine homes plus the Edit GUI paper.
 */
public class HomesCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }
        Player player = (Player) sender;
        Map<String, HomeEntry> homes = HomeManager.getHomes(player.getUniqueId());
        if (homes.isEmpty()) {
            player.sendMessage(ChatColor.RED + "You have no homes set. Use /sethome to set one.");
            return true;
        }
        // Two rows: slots 0 to 8 hold homes and slot 13, the middle of the second row, holds the
        // paper.
        int size = 18;
        Inventory homeGUI = Bukkit.createInventory(null, size, "Your Homes");
        int index = 0;
        for (String homeName : homes.keySet()) {
            // Homes after the ninth are left out, and which nine appear depends on the map's
            // iteration order.
            if (index >= 9) break;
            HomeEntry entry = homes.get(homeName);
            if (entry == null) continue;
            // Renaming a clone means the "Home: " display name is never written onto the stored
            // icon.
            ItemStack homeIcon = entry.getIcon().clone();
            ItemMeta meta = homeIcon.getItemMeta();
            meta.setDisplayName(ChatColor.GOLD + "Home: " + homeName);
            homeIcon.setItemMeta(meta);
            // Placing by index, unlike the addItem used by /home, keeps homes in the first row
            // even if an entry is skipped.
            homeGUI.setItem(index, homeIcon);
            index++;
        }
        ItemStack editPaper = new ItemStack(Material.PAPER, 1);
        ItemMeta paperMeta = editPaper.getItemMeta();
        paperMeta.setDisplayName(ChatColor.AQUA + "Edit GUI");
        editPaper.setItemMeta(paperMeta);
        // The listener matches this button by its stripped name "Edit GUI", so the text must stay
        // in step with it.
        homeGUI.setItem(13, editPaper);
        player.openInventory(homeGUI);
        return true;
    }
}
