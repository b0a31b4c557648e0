package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;

/**
 * Stand-in for Bukkit's static entry point: the one server, its menus and its item factory.
 */
public final class Bukkit {
    private static final Server server = new Server();
    private static final ItemFactory itemFactory = new ItemFactory();

    public static Server getServer() {
        return server;
    }

    /**
     * The owner is dropped; Bukkit keeps it as the inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static ItemFactory getItemFactory() {
        return itemFactory;
    }
}
