/*
 * Gives the starting home icon: a new one-item red bed on every call, so callers never share a
 * stack.
 */
package me.dradezo.homeGUI;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Item helpers for the home menus.
 */
public class ItemUtil {

    /**
     * A fresh one-item bed, the icon a home starts with.
     */
    public static ItemStack createDefaultHomeItem() {
        return new ItemStack(Material.RED_BED, 1);
    }
}
