/*
 * Drives a three-level chest menu for homes, routing every click and drag by the open view's
 * title. In the home list, a click on a home icon teleports the player there, and the paper button
 * opens a list of homes to edit. Picking a home there opens a paged grid of every item material.
 * In that grid the arrows reopen it on a neighbouring page, and any other item becomes that home's
 * icon. Screens pass state only through item display names and the window title, which carries the
 * home name and the page number.
 */
package me.dradezo.homeGUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * HomeGUIListener:
 * - Handles clicks in the main home GUI:
 *      • Clicking a home icon teleports.
 *      • Clicking the Edit GUI paper opens a selection GUI.
 * - Handles clicks in the selection GUI:
 *      • Clicking “Select: ...” opens the icon selection GUI.
 * - Handles clicks in the icon-selection GUI (paged):
 *      • Clicking an icon updates the home icon and closes the inventory.
 *      • Supports “Next Page” and “Previous Page” buttons.
 */
public class HomeGUIListener implements Listener {

    /**
     * Each of the three menus cancels the click so items cannot be taken out, and icons are
     * recognised only by their colour-stripped display names, so the prefixes checked here must
     * match those written when the menus are built.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        String title = event.getView().getTitle();

        // 1) Main GUI: “Your Homes”
        if (title.equals("Your Homes")) {
            event.setCancelled(true);

            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || !clicked.hasItemMeta())
                return;
            String displayName = ChatColor.stripColor(clicked.getItemMeta().getDisplayName());
            Player player = (Player) event.getWhoClicked();

            if (displayName.startsWith("Home: ")) {
                // Takes the text after the "Home: " prefix and lowercases it to match the keys
                // HomeManager stores.
                String homeName = displayName.replace("Home: ", "").toLowerCase();
                HomeEntry entry = HomeManager.getHome(player.getUniqueId(), homeName);
                if (entry == null) {
                    player.sendMessage(ChatColor.RED + "Home not found.");
                    return;
                }
                player.closeInventory();
                player.teleport(entry.getLocation());
                player.sendMessage(ChatColor.GREEN + "Teleported to home '" + homeName + "'.");

            } else if (displayName.equalsIgnoreCase("Edit GUI")) {
                // The paper button is the one placed by /homes, and clicking it swaps the home
                // list for the edit-selection menu.
                player.closeInventory();
                openEditSelectionGUI(player);
            }

        // 2) Selection GUI: “Select Home to Edit”
        } else if (title.equals("Select Home to Edit")) {
            event.setCancelled(true);

            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || !clicked.hasItemMeta())
                return;
            String displayName = ChatColor.stripColor(clicked.getItemMeta().getDisplayName());
            if (displayName.startsWith("Select: ")) {
                // The name keeps its case here and goes into the icon menu's title, and the
                // handler below lowercases it again when reading it back.
                String homeName = displayName.replace("Select: ", "");
                Player player = (Player) event.getWhoClicked();
                player.closeInventory();
                openIconSelectionGUI(player, homeName, 0);
            }

        // 3) Icon-Selection GUI: “Edit Home: <homeName> [Page: X]”
        } else if (title.startsWith("Edit Home: ")) {
            event.setCancelled(true);

            ItemStack clicked = event.getCurrentItem();
            // Unlike the other menus, items without meta are not rejected here, and missing meta
            // is filled in before the icon is stored.
            if (clicked == null)
                return;
            Player player = (Player) event.getWhoClicked();

            // Extract page number from title, if present.
            int page = 0;
            String baseTitle = title;
            if (title.contains("[Page: ")) {
                // The offset 7 is the length of "[Page: ", so for "Edit Home: base [Page: 3]" the
                // digits before "]" give page 3 and the base title becomes "Edit Home: base".
                int start = title.indexOf("[Page: ") + 7;
                int end = title.indexOf("]", start);
                try {
                    page = Integer.parseInt(title.substring(start, end));
                } catch (NumberFormatException e) {
                    // A malformed page number falls back to the first page.
                    page = 0;
                }
                baseTitle = title.substring(0, title.indexOf("[Page: ")).trim();
            }
            String homeName = baseTitle.replace("Edit Home: ", "").trim().toLowerCase();

            // Handle navigation controls.
            String clickedName = "";
            // clickedName stays empty for items without a display name, so those fall through to
            // the icon-update path.
            if (clicked.hasItemMeta() && clicked.getItemMeta().hasDisplayName()) {
                clickedName = ChatColor.stripColor(clicked.getItemMeta().getDisplayName());
            }
            if (clickedName.equalsIgnoreCase("Next Page")) {
                // A page past the end is clamped inside openIconSelectionGUI.
                openIconSelectionGUI(player, homeName, page + 1);
                return;
            } else if (clickedName.equalsIgnoreCase("Previous Page")) {
                // Math.max keeps the page from dropping below 0.
                openIconSelectionGUI(player, homeName, Math.max(0, page - 1));
                return;
            }

            // Otherwise, assume the clicked icon is meant to update the home.
            HomeEntry entry = HomeManager.getHome(player.getUniqueId(), homeName);
            if (entry == null) {
                player.sendMessage(ChatColor.RED + "Home not found.");
                return;
            }

            // The change is made on a copy of the clicked stack, so the item shown in the menu is
            // left as it is.
            ItemStack newIcon = clicked.clone();
            ItemMeta meta = newIcon.getItemMeta();
            if (meta == null) {
                // If the copy has no meta, fresh meta is created for its material so a display
                // name can still be set.
                meta = Bukkit.getItemFactory().getItemMeta(newIcon.getType());
            }
            meta.setDisplayName(ChatColor.GOLD + "Home: " + homeName);
            newIcon.setItemMeta(meta);
            entry.setIcon(newIcon);
            player.closeInventory();
            player.sendMessage(ChatColor.GREEN + "Home icon updated for '" + homeName + "'.");
        }
    }

    /**
     * Blocks drags in the same three menus, because a drag is a separate event that the click
     * handler does not cancel.
     */
    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        String title = event.getView().getTitle();
        if (title.equals("Your Homes") ||
            title.equals("Select Home to Edit") ||
            title.startsWith("Edit Home: ")) {
            event.setCancelled(true);
        }
    }

    private void openEditSelectionGUI(Player player) {
        Map<String, HomeEntry> homes = HomeManager.getHomes(player.getUniqueId());
        // Rounds the home count up to whole rows of nine: 10 homes give 18 slots, 9 homes give 9,
        // and an empty map also gives 9 because Java's -1 / 9 is 0.
        int size = ((homes.size() - 1) / 9 + 1) * 9;
        Inventory selectGUI = Bukkit.createInventory(null, size, "Select Home to Edit");

        for (String homeName : homes.keySet()) {
            HomeEntry entry = homes.get(homeName);
            if (entry == null)
                continue;
            ItemStack item = entry.getIcon().clone();
            ItemMeta meta = item.getItemMeta();
            if (meta == null) {
                meta = Bukkit.getItemFactory().getItemMeta(item.getType());
            }
            meta.setDisplayName(ChatColor.AQUA + "Select: " + homeName);
            item.setItemMeta(meta);
            selectGUI.addItem(item);
        }
        player.openInventory(selectGUI);
    }

    private void openIconSelectionGUI(Player player, String homeName, int page) {
        int inventorySize = 54; // 54 slots: 45 for items and 9 for navigation.
        int itemsPerPage = 45;
        List<ItemStack> items = new ArrayList<>();
        // The list is rebuilt on every call from Material.values(), leaving out AIR and any
        // material that is not an item.
        for (Material mat : Material.values()) {
            if (mat == Material.AIR || !mat.isItem())
                continue;
            items.add(new ItemStack(mat));
        }
        int totalItems = items.size();
        // Index of the last page: with 1000 items, (1000 - 1) / 45 = 22, so pages run from 0 to 22
        // and any larger request becomes 22.
        int maxPage = (totalItems - 1) / itemsPerPage;
        if (page > maxPage)
            page = maxPage;
        Inventory iconGUI = Bukkit.createInventory(null, inventorySize, "Edit Home: " + homeName + " [Page: " + page + "]");
        int startIndex = page * itemsPerPage;
        int endIndex = Math.min(startIndex + itemsPerPage, totalItems);
        // The new inventory starts empty, so addItem fills slots 0 to 44 in order and leaves the
        // bottom row free; page 2, for example, shows items 90 to 134.
        for (int i = startIndex; i < endIndex; i++) {
            iconGUI.addItem(items.get(i));
        }
        // Add navigation controls.
        if (page > 0) {
            ItemStack prev = new ItemStack(Material.ARROW);
            ItemMeta meta = prev.getItemMeta();
            meta.setDisplayName(ChatColor.RED + "Previous Page");
            prev.setItemMeta(meta);
            // Slot 45 is the bottom-left corner and holds an arrow only after the first page.
            iconGUI.setItem(45, prev);
        }
        if (page < maxPage) {
            ItemStack next = new ItemStack(Material.ARROW);
            ItemMeta meta = next.getItemMeta();
            meta.setDisplayName(ChatColor.GREEN + "Next Page");
            next.setItemMeta(meta);
            // Slot 53 is the bottom-right corner and holds an arrow only before the last page.
            iconGUI.setItem(53, next);
        }
        player.openInventory(iconGUI);
    }
}
