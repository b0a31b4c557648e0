package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

/**
 * Stand-in for Bukkit's InventoryInteractEvent: a player acting in an open menu, which a listener may cancel.
 */
public abstract class InventoryInteractEvent {
    private final InventoryView view;
    private final Player who;
    private boolean cancelled;

    protected InventoryInteractEvent(InventoryView view, Player who) {
        this.view = view;
        this.who = who;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return who;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
