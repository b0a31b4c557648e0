/*
 * Keeps only a display name, unlike Bukkit's fuller ItemMeta.
 */
package org.bukkit.inventory.meta;

/**
 * Stand-in for Bukkit's ItemMeta: an item's display name.
 */
public class ItemMeta {
    private String displayName;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return hasDisplayName() ? displayName : "";
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        return copy;
    }
}
