package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's ItemFactory: makes a fresh meta for a material, none for air.
 */
public class ItemFactory {
    public ItemMeta getItemMeta(Material material) {
        return material == Material.AIR ? null : new ItemMeta();
    }
}
