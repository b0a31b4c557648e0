package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

/**
 * Stand-in for Bukkit's InventoryDragEvent: an item dragged over slots of the open menu.
 */
public class InventoryDragEvent extends InventoryInteractEvent {
    /**
     * Holds no slots, unlike Bukkit.
     */
    public InventoryDragEvent(InventoryView view, Player who) {
        super(view, who);
    }
}
