package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's Inventory: a titled menu of slots, each empty or holding an item.
 */
public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /**
     * Puts each item in the first empty slot; an item with no room left is dropped.
     */
    public void addItem(ItemStack... items) {
        // No stacking and no leftover map here; Bukkit merges into like stacks and returns what
        // didn't fit.
        for (ItemStack item : items) {
            for (int slot = 0; slot < slots.length; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = item;
                    break;
                }
            }
        }
    }
}
