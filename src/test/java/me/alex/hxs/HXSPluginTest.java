package me.alex.hxs;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Before;
import org.junit.Test;

public class HXSPluginTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final File folder = new File("target/" + System.nanoTime());
    private Server server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(folder);
    }

    /**
     * The buffer is cleared first so only these lines' output counts; an empty text is always
     * found, so it only checks that the lines run without throwing.
     */
    private void expect(String text, String... lines) throws Exception {
        out.reset();
        for (String line : lines) server.run(line);
        assertTrue(out.toString("UTF-8").contains(text));
    }

    @Test
    public void commandsCheckWhoAsks() throws Exception {
        expect("Al: §7/compass", "Al /hxs");
        expect("Al tab: [purple, pink]", "Al tab /hxs color p");
        expect("Admin only.", "Al /compass");
        expect("Owner only.", "Al /resetbeacons");
        expect("Only ServerOwner", "Bo /hxs", "Al /tag admin Bo");
        expect("Al: §aYou got", "ServerOwner /tag admin Al", "Al /givebeacon");
        // A sender that is not a Player, to check the plug-in's console refusal.
        server.command(new CommandSender() {
            public void sendMessage(String message) { System.out.println(message); }
            public String getName() { return "CONSOLE"; }
        }, "hxs", false);
        assertTrue(out.toString().endsWith("Players only.\n"));
    }

    @Test
    public void beaconsArePlacedRecolouredTrackedDestroyedAndSaved() throws Exception {
        expect("§eServerOwner's", "ServerOwner /givebeacon", "ServerOwner place 1 64 0");
        expect("already have", "ServerOwner /givebeacon", "ServerOwner place 2 64 2");
        expect("§cServerOwner's", "ServerOwner /hxs color Red");
        expect("Unknown color.", "ServerOwner /hxs color orange");
        expect("at Bo's beacon", "Al /hxs", "Bo /hxs", "ServerOwner /tag admin Al", "ServerOwner /tag admin Bo",
                "Al /givebeacon", "Al place 90 64 0", "Bo /givebeacon", "Bo place 9 64 0", "ServerOwner /compass");
        expect("Destroyed Bo's beacon (command).", "ServerOwner /destroybeacon bo");
        expect("No such beacon.", "Bo /destroymybeacon");
        server.stop();
        out.reset();
        // stop saves through onDisable and start builds a new server on the same folder, so
        // loading respawns the hologram with the red name set earlier.
        start();
        assertTrue(out.toString("UTF-8").contains("§cServerOwner's"));
    }

    @Test
    public void menusRunTheirButtons() throws Exception {
        expect("You got", "ServerOwner /openbeaconmenu", "ServerOwner click 0");
        expect("beacons?", "ServerOwner place 1 64 1", "ServerOwner click 3");
        // Cancel closes the reset menu, so the next click finds no open view and is dropped.
        expect("", "ServerOwner click 1", "ServerOwner click 0");
        expect("Hologram removed", "ServerOwner /resetbeacons", "ServerOwner click 0");
    }
}
