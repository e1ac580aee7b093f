/*
 * Holds the state of one placed beacon: who owns it, where it stands, whether it is active, its
 * hologram armor stand, and the color and sign material used to show it. Owner, location and
 * hologram are fixed when the object is built, while the active flag, color and sign type can be
 * changed afterward.
 */
package me.alex.hxs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;

public class BeaconData {
    private final UUID owner;
    private final String ownerName;
    private final Location location;
    private boolean active;
    private final ArmorStand hologram;

    private ChatColor color;
    private Material signType;
    /**
     * Starts empty and is never replaced, so every caller sees the same list instance.
     */
    private final List<Location> signLocations = new ArrayList<>();

    public BeaconData(UUID owner, String ownerName, Location location, boolean active, ArmorStand hologram, ChatColor color, Material signType) {
        this.owner = owner;
        this.ownerName = ownerName;
        this.location = location;
        this.active = active;
        this.hologram = hologram;
        this.color = color;
        this.signType = signType;
    }

    public UUID getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ArmorStand getHologram() {
        return hologram;
    }

    public ChatColor getColor() {
        return color;
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }

    public Material getSignType() {
        return signType;
    }

    public void setSignType(Material signType) {
        this.signType = signType;
    }

    /**
     * Returns the live list itself, so callers that add or remove entries change this beacon's
     * stored sign positions directly.
     */
    public List<Location> getSignLocations() {
        return signLocations;
    }

    /**
     * Replaces the stored positions with clones, so later moves of the caller's Location objects
     * do not shift the saved signs.
     */
    public void setSignLocations(List<Location> locations) {
        signLocations.clear();
        for (Location loc : locations) {
            signLocations.add(loc.clone());
        }
    }
}
