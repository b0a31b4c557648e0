package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's InventoryHolder: what owns a menu; the plugin's menus have none.
 */
public interface InventoryHolder {
}
