package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's InventoryView: the menu a player has open, and its title.
 */
public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top.getTitle();
    }
}
