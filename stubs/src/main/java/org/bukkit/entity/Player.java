package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's Player: one named player whose messages, menus and teleports are printed.
 */
public class Player implements CommandSender {
    private final String name;
    private final UUID uuid;
    private final Set<String> permissions = new HashSet<>();
    private Location location = new Location("world", 0, 64, 0, 0, 0);
    private InventoryView view;

    /**
     * The UUID comes from the name, so a player keeps it across restarts.
     */
    public Player(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * The player walks there, with no teleport.
     */
    public void walkTo(Location location) {
        this.location = location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        System.out.println(name + " teleported to " + location);
        // Always true here; Bukkit returns false when the teleport is refused.
        return true;
    }

    public void givePermission(String node) {
        permissions.add(node);
    }

    public boolean hasPermission(String node) {
        // Only nodes given here count; Bukkit also applies permission defaults, such as those for
        // ops.
        return permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }

    public InventoryView getOpenInventory() {
        // Null when no menu is open; Bukkit then returns the player's own inventory view.
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(inventory);
        System.out.println(name + " opens menu \"" + view.getTitle() + "\" of " + inventory.getSize() + " slots");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                String shown = item.hasItemMeta() ? " " + ChatColor.stripColor(item.getItemMeta().getDisplayName()) : "";
                System.out.println("  " + slot + " " + item.getType() + shown);
            }
        }
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            System.out.println(name + " closes menu \"" + view.getTitle() + "\"");
        }
        view = null;
    }
}
