package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's InventoryClickEvent: a click on one slot of the open menu.
 */
public class InventoryClickEvent extends InventoryInteractEvent {
    private final int slot;

    public InventoryClickEvent(InventoryView view, Player who, int slot) {
        super(view, who);
        this.slot = slot;
    }

    /**
     * The item in the clicked slot, null when it is empty.
     */
    public ItemStack getCurrentItem() {
        // Looks only in the top menu; Bukkit's raw slots also reach the player's inventory.
        return getView().getTopInventory().getItem(slot);
    }
}
