/*
 * Manages one named beacon per player: it hands out that beacon and a tracking compass, records
 * each placed beacon with a floating name hologram, and offers two small chest menus. The shared
 * state is the beacons map keyed by owner UUID, which placing, recolouring, destroying, menu
 * clicks and the compass all read or change. Main-menu clicks become player commands by slot
 * index, so the button order in openBeaconMenu must stay in step with MENU_COMMANDS. saveAll
 * writes the map to beacons.txt in the data folder and loadAll rebuilds it with fresh holograms,
 * so the saved worlds must be loaded first.
 */
package me.alex.hxs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BeaconListener implements Listener {
    /**
     * The handed-out item and the check in onPlace both use this exact string, colour code
     * included; a beacon with any other name is placed as an ordinary block.
     */
    private static final String BEACON_NAME = "§6Survivor Beacon";
    private static final String MENU_TITLE = "§8Survivor Beacon Menu";
    private static final String RESET_TITLE = "§8Reset all beacons?";
    /**
     * Entry i runs when slot i of the main menu is clicked, matching the order of buttons passed
     * in openBeaconMenu.
     */
    private static final String[] MENU_COMMANDS = {"survivorbeacon", "compass", "destroymybeacon", "resetbeacons"};
    private static final Map<String, ChatColor> COLORS = Map.of(
            "yellow", ChatColor.YELLOW, "red", ChatColor.RED, "blue", ChatColor.BLUE, "green", ChatColor.GREEN,
            "aqua", ChatColor.AQUA, "purple", ChatColor.DARK_PURPLE, "pink", ChatColor.LIGHT_PURPLE, "white", ChatColor.WHITE);

    private final HXSPlugin plugin;
    private final Map<UUID, BeaconData> beacons = new HashMap<>();

    public BeaconListener(HXSPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Lower-cases with the root locale before the lookup, so Red gives RED and a name not listed,
     * such as orange, gives null.
     */
    public ChatColor parseColor(String name) {
        return COLORS.get(name.toLowerCase(Locale.ROOT));
    }

    public void giveSurvivorBeacon(Player p) {
        p.getInventory().addItem(item(Material.BEACON, BEACON_NAME));
        p.sendMessage("§aYou got a Survivor Beacon.");
    }

    public void giveTrackingCompass(Player p) {
        p.getInventory().addItem(item(Material.COMPASS, "§bTracking Compass"));
        // Picks the nearest beacon by straight-line distance, skipping the player's own; the
        // compass is handed out even when nothing is found.
        BeaconData nearest = beacons.values().stream().filter(b -> !b.getOwner().equals(p.getUniqueId()))
                .min(Comparator.comparingDouble(b -> b.getLocation().distance(p.getLocation()))).orElse(null);
        if (nearest == null) {
            p.sendMessage("§eNothing to track yet.");
            return;
        }
        p.setCompassTarget(nearest.getLocation());
        p.sendMessage("§aYour compass points at " + nearest.getOwnerName() + "'s beacon.");
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        ItemStack item = e.getItemInHand();
        if (item.getType() != Material.BEACON || !BEACON_NAME.equals(item.getItemMeta().getDisplayName())) return;
        Player p = e.getPlayer();
        // Cancelling stops the placement, which keeps the map at one beacon per owner.
        if (beacons.containsKey(p.getUniqueId())) {
            e.setCancelled(true);
            p.sendMessage("§cYou already have a beacon.");
            return;
        }
        // New beacons start active, yellow and with OAK_SIGN; active and the sign type are only
        // kept for saveAll here.
        addBeacon(p.getUniqueId(), p.getName(), e.getBlockPlaced().getLocation(), true, ChatColor.YELLOW, Material.OAK_SIGN);
        p.sendMessage("§aBeacon placed.");
    }

    public void setOwnBeaconColor(Player p, ChatColor color) {
        BeaconData beacon = beacons.get(p.getUniqueId());
        if (beacon == null) {
            p.sendMessage("§cYou have no beacon.");
            return;
        }
        beacon.setColor(color);
        beacon.getHologram().setCustomName(color + beacon.getOwnerName() + "'s Beacon");
        p.sendMessage("§aBeacon color changed.");
    }

    public void openBeaconMenu(Player p) {
        openMenu(p, MENU_TITLE, item(Material.BEACON, BEACON_NAME), item(Material.COMPASS, "§bTracking Compass"),
                item(Material.TNT, "§cDestroy my beacon"), item(Material.BARRIER, "§4Reset all beacons"));
    }

    public void openResetConfirmMenu(Player p) {
        openMenu(p, RESET_TITLE, item(Material.LIME_WOOL, "§aConfirm"), item(Material.RED_WOOL, "§cCancel"));
    }

    private void openMenu(Player p, String title, ItemStack... buttons) {
        // A 9-slot chest; addItem fills free slots from 0, so button k lands in slot k.
        Inventory menu = Bukkit.createInventory(null, 9, title);
        menu.addItem(buttons);
        p.openInventory(menu);
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        String title = e.getView().getTitle();
        if (!title.equals(MENU_TITLE) && !title.equals(RESET_TITLE)) return;
        // Cancelled first so no button can be taken out of either menu.
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        // Raw slots 0 to 8 are the menu itself; clicks in the player's own inventory give higher
        // numbers and fall through.
        int slot = e.getRawSlot();
        if (title.equals(MENU_TITLE)) {
            if (slot >= 0 && slot < MENU_COMMANDS.length) p.performCommand(MENU_COMMANDS[slot]);
            return;
        }
        // In the reset menu slot 0 confirms and slot 1 cancels; both close it, other slots do
        // nothing.
        if (slot != 0 && slot != 1) return;
        if (slot == 0) {
            // Blocks and holograms go before the map is cleared, since clearing first would lose
            // the records.
            beacons.values().forEach(this::removeFromWorld);
            beacons.clear();
            p.sendMessage("§cAll beacons were reset.");
        }
        p.closeInventory();
    }

    public void destroyBeaconByName(Player p, String name, String reason) {
        // Matches the owner name ignoring case and takes the first hit, so among equal names hash
        // order decides.
        destroy(p, beacons.values().stream().filter(b -> b.getOwnerName().equalsIgnoreCase(name)).findFirst().orElse(null), reason);
    }

    public void destroyOwnBeacon(Player p, String reason) {
        destroy(p, beacons.get(p.getUniqueId()), reason);
    }

    private void destroy(Player p, BeaconData beacon, String reason) {
        if (beacon == null) {
            p.sendMessage("§cNo such beacon.");
            return;
        }
        beacons.remove(beacon.getOwner());
        removeFromWorld(beacon);
        p.sendMessage("§cDestroyed " + beacon.getOwnerName() + "'s beacon (" + reason + ").");
    }

    private void removeFromWorld(BeaconData beacon) {
        beacon.getLocation().getBlock().setType(Material.AIR);
        beacon.getHologram().remove();
    }

    public void saveAll() {
        StringBuilder text = new StringBuilder();
        for (BeaconData b : beacons.values()) {
            Location l = b.getLocation();
            // One line per beacon with fields in this order, e.g. "<uuid> Bo world 9.0 64.0 0.0
            // true YELLOW OAK_SIGN".
            text.append(b.getOwner() + " " + b.getOwnerName() + " " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " "
                    + l.getZ() + " " + b.isActive() + " " + b.getColor().name() + " " + b.getSignType().name() + "\n");
        }
        plugin.getDataFolder().mkdirs();
        try {
            // Overwrites the whole file, so destroyed beacons drop out and an empty map leaves an
            // empty file; a write error is only logged.
            Files.writeString(dataFile(), text);
        } catch (IOException ex) {
            plugin.getLogger().severe(ex.toString());
        }
    }

    public void loadAll() {
        if (!Files.exists(dataFile())) return;
        try {
            for (String line : Files.readAllLines(dataFile())) {
                // Fields are read by position in saveAll's order; only IOException is caught, so a
                // malformed number or name throws out of loadAll.
                String[] f = line.split(" ");
                Location loc = new Location(Bukkit.getWorld(f[2]), Double.parseDouble(f[3]), Double.parseDouble(f[4]), Double.parseDouble(f[5]));
                addBeacon(UUID.fromString(f[0]), f[1], loc, Boolean.parseBoolean(f[6]), ChatColor.valueOf(f[7]), Material.valueOf(f[8]));
            }
        } catch (IOException ex) {
            plugin.getLogger().severe(ex.toString());
        }
    }

    private Path dataFile() {
        return plugin.getDataFolder().toPath().resolve("beacons.txt");
    }

    private void addBeacon(UUID owner, String ownerName, Location loc, boolean active, ChatColor color, Material signType) {
        // The hologram sits over the block's centre: a block at 1, 64, 0 gets it at 1.5, 65.2,
        // 0.5.
        ArmorStand hologram = loc.getWorld().spawn(loc.clone().add(0.5, 1.2, 0.5), ArmorStand.class);
        hologram.setVisible(false);
        hologram.setGravity(false);
        // Not saved with the world, since loadAll spawns a new one on every start.
        hologram.setPersistent(false);
        hologram.setCustomName(color + ownerName + "'s Beacon");
        hologram.setCustomNameVisible(true);
        beacons.put(owner, new BeaconData(owner, ownerName, loc, active, hologram, color, signType));
    }

    private ItemStack item(Material type, String name) {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        // Written back because Bukkit's getItemMeta hands out a copy.
        item.setItemMeta(meta);
        return item;
    }
}
