/*
 * Runs the compiled plugin in a StandInServer on scripts of one action per line and checks the
 * printed replies, menu dumps and teleports. A line starting with a name acts as that player; one
 * starting with a slash comes from the console, as the CONSOLE replies show.
 */
package me.dradezo.homeGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plugin in the stand-in server, loaded from target/classes by its plugin.yml, and reads what
 * is printed. HomeManager's homes outlive a restart in one JVM, so each test has its own players.
 */
class HomeGUITest {

    /**
     * JUnit makes a new empty folder for each test, so no homes.yml carries over from one test to
     * the next.
     */
    @TempDir
    File plugins;

    private String run(String... lines) throws Exception {
        return run(new StandInServer(plugins), lines);
    }

    /**
     * The finally puts the console back even when loading or the script throws; output is encoded
     * and decoded as UTF-8 so colour codes still match.
     */
    private String run(StandInServer server, String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            server.load(new File("target/classes"));
            server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * Counts literal matches: quote stops characters such as parentheses acting as regex, and
     * limit -1 keeps trailing empty pieces, so count("x.y.", ".") is 3 pieces minus 1, giving 2.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void enablesAndDisables() throws Exception {
        // An empty script still enables and disables the plugin, and the disable line comes last.
        String out = run();
        assertTrue(out.startsWith("[HomeGUI] INFO: HomeGUI plugin enabled!"), out);
        assertTrue(out.endsWith("[HomeGUI] INFO: HomeGUI plugin disabled!\n"), out);
    }

    @Test
    void setHomeNamesAndLimits() throws Exception {
        // Ann has no max node and may keep 1 home: 'Cabin' is refused, while 'HOME' becomes 'home'
        // and replaces it, hence two set lines. Bob's 3 refuses d; Cy, given both 3 and 5, gets 5.
        String out = run("Ann /sethome", "Ann /sethome Cabin", "Ann /sethome HOME", "/sethome",
                "Bob perm homegui.max.3", "Bob /sethome a", "Bob /sethome b", "Bob /sethome c", "Bob /sethome d",
                "Cy perm homegui.max.3", "Cy perm homegui.max.5", "Cy /sethome a", "Cy /sethome b",
                "Cy /sethome c", "Cy /sethome d", "Cy /sethome e", "Cy /sethome f");
        assertEquals(2, count(out, "Ann: " + ChatColor.GREEN + "Home 'home' set!"), out);
        assertTrue(out.contains("Ann: " + ChatColor.RED + "You have reached your maximum number of homes (1)."), out);
        assertTrue(out.contains("CONSOLE: Only players can set homes."), out);
        assertTrue(out.contains("Bob: " + ChatColor.GREEN + "Home 'c' set!") && out.contains("(3)."), out);
        assertTrue(out.contains("Cy: " + ChatColor.GREEN + "Home 'e' set!") && out.contains("(5)."), out);
    }

    @Test
    void homeTeleportsOrOpensMenu() throws Exception {
        // With no homes /home refuses; with one it teleports at once; with two it opens a 9-slot
        // menu, where click 1 is cancelled yet teleports, so there are two teleport lines in all.
        String out = run("Dee /home", "Dee move world 10 64 -5 90 0", "Dee /sethome Base", "Dee move w 0 0 0 0 0",
                "Dee /home", "Dee perm homegui.max.3", "Dee /sethome Attic", "Dee /home", "Dee click 1", "/home");
        assertTrue(out.contains("Dee: " + ChatColor.RED + "You have no homes set."), out);
        assertTrue(out.contains("Dee: " + ChatColor.GREEN + "Teleported to home 'base'."), out);
        assertTrue(out.contains("Dee opens menu \"Your Homes\" of 9 slots\n  0 RED_BED Home: "), out);
        assertTrue(out.contains("  1 RED_BED Home: ") && out.contains("Dee click cancelled"), out);
        assertEquals(2, count(out, "Dee teleported to"), out);
        assertTrue(out.contains("CONSOLE: Only players can use this command."), out);
    }

    @Test
    void homesMenuListsHomesAndEditPaper() throws Exception {
        // With one home, /homes shows it in slot 0 and the edit paper in slot 13 of 18; clicking
        // the home teleports, and the paper opens the picker.
        String out = run("Eve /homes", "Eve move w 1 2 3 0 0", "Eve /sethome", "Eve move w 0 0 0 0 0", "Eve /homes",
                "Eve click 0", "Eve /homes", "Eve click 13");
        assertTrue(out.contains("Eve: " + ChatColor.RED + "You have no homes set."), out);
        assertTrue(out.contains("\"Your Homes\" of 18 slots\n  0 RED_BED Home: home\n  13 PAPER Edit GUI\n"), out);
        assertTrue(out.contains("Eve teleported to w 1.0 2.0 3.0 0.0 0.0"), out);
        assertTrue(out.contains("\"Select Home to Edit\" of 9 slots\n  0 RED_BED Select: home\n"), out);
    }

    @Test
    void iconChangesOverPages() throws Exception {
        // Edit pages hold 45 icons from STONE on in Material order, so page 1 slot 5 is the 51st,
        // MAP, which the homes menu then shows.
        String out = run("Fay /sethome Den", "Fay /homes", "Fay click 13", "Fay click 0", "Fay click 53",
                "Fay click 5", "Fay /home", "Fay /homes");
        assertTrue(out.contains("\"Edit Home: den [Page: 0]\" of 54 slots\n  0 STONE\n"), out);
        assertTrue(out.contains("Fay: " + ChatColor.GREEN + "Home icon updated for 'den'."), out);
        assertTrue(out.contains("\"Your Homes\" of 18 slots\n  0 MAP Home: den\n"), out);
        assertTrue(out.contains("Fay teleported to"), out);
    }

    @Test
    void iconPagesTurnAndStopAtTheEnds() throws Exception {
        // Page 0 fills up to slot 44 with Next at 53; page 1 is last, with Previous at 45 and an
        // empty 53 that does nothing. Going back reprints page 0, hence two copies, and no icon is
        // ever chosen.
        String out = run("Gus /sethome", "Gus /homes", "Gus click 13", "Gus click 0", "Gus click 53", "Gus click 53",
                "Gus click 45");
        String first = "\"Edit Home: home [Page: 0]\" of 54 slots\n";
        String last = "\"Edit Home: home [Page: 1]\" of 54 slots\n";
        assertEquals(2, count(out, first), out);
        String firstPage = out.substring(out.indexOf(first), out.indexOf(last));
        String lastPage = out.substring(out.indexOf(last), out.lastIndexOf(first));
        assertTrue(firstPage.contains("  44 ") && firstPage.contains("  53 ARROW Next Page"), firstPage);
        assertFalse(firstPage.contains("Previous Page"), firstPage);
        assertTrue(lastPage.contains("  45 ARROW Previous Page") && !lastPage.contains("Next Page"), lastPage);
        assertFalse(out.contains("Home icon updated"), out);
    }

    @Test
    void onlyTheMenusAreLocked() throws Exception {
        StandInServer server = new StandInServer(plugins);
        // Opened before run captures System.out, so the output still starts with the enable line;
        // clicks and drags in this plain chest stay uncancelled.
        server.player("Hal").openInventory(Bukkit.createInventory(null, 9, "Chest"));
        // In the plugin's menus all three drags and both clicks after /homes are cancelled.
        String out = run(server, "Hal click 0", "Hal drag 1", "Hal /sethome", "Hal /homes", "Hal drag 0",
                "Hal click 13", "Hal drag 0", "Hal click 0", "Hal drag 0");
        assertTrue(out.startsWith("[HomeGUI] INFO: HomeGUI plugin enabled!\nHal click not cancelled\nHal drag not cancelled\n"), out);
        assertEquals(3, count(out, "Hal drag cancelled"), out);
        assertEquals(2, count(out, "Hal click cancelled"), out);
    }

    @Test
    void stopWritesHomesYml() throws Exception {
        // Saved when the server stops; the expected text follows the key order of HomeEntry,
        // Location and ItemStack serialize, in block style.
        run("Ivy move w 1 2 3 4 5", "Ivy /sethome Spot");
        String yml = Files.readString(new File(plugins, "HomeGUI/homes.yml").toPath());
        // new Player derives the same name-based UUID as the server's player, which names the top
        // key.
        assertTrue(yml.contains(new Player("Ivy").getUniqueId() + ":\n  spot:\n    ==: HomeEntry\n    location:\n"
                + "      ==: org.bukkit.Location\n      world: w\n      x: 1.0\n      y: 2.0\n      z: 3.0\n"
                + "      yaw: 4.0\n      pitch: 5.0\n    icon:\n      ==: org.bukkit.inventory.ItemStack\n"
                + "      type: RED_BED\n"), yml);
    }

    @Test
    void startLoadsHomesYml() throws Exception {
        new File(plugins, "HomeGUI").mkdirs();
        // A top key that is no UUID is logged as SEVERE and skipped; Kim's bare Location still
        // loads as a home, and since Kim's /home teleports instead of opening a menu, 'odd' is no
        // home.
        Files.writeString(new File(plugins, "HomeGUI/homes.yml").toPath(), "not-a-uuid: {}\n"
                + new Player("Jon").getUniqueId() + ":\n  cabin:\n    ==: HomeEntry\n"
                + "    location: {==: org.bukkit.Location, world: w, x: 1.0, y: 2.0, z: 3.0, yaw: 4.0, pitch: 5.0}\n"
                + "    icon: {==: org.bukkit.inventory.ItemStack, type: MAP, amount: 1}\n"
                + new Player("Kim").getUniqueId() + ":\n"
                + "  bare: {==: org.bukkit.Location, world: w, x: 6.0, y: 7.0, z: 8.0, yaw: 0.0, pitch: 0.0}\n"
                + "  odd: {==: Nothing, x: 1}\n");
        String out = run("Jon /home", "Jon /homes", "Kim /home");
        assertTrue(out.contains("[HomeGUI] SEVERE: Error parsing UUID from homes.yml: not-a-uuid"), out);
        assertTrue(out.contains("Jon teleported to w 1.0 2.0 3.0 4.0 5.0") && out.contains("  0 MAP Home: cabin"), out);
        assertTrue(out.contains("Kim teleported to w 6.0 7.0 8.0 0.0 0.0"), out);
    }
}
