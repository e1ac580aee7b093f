// Bukkit stand-in: it prints its name when named and removed.
package org.bukkit.entity;

public class ArmorStand {
    private String customName;

    /**
     * These setters keep nothing, unlike Bukkit's.
     */
    public void setVisible(boolean visible) { }
    public void setGravity(boolean gravity) { }
    public void setPersistent(boolean persistent) { }
    public void setCustomNameVisible(boolean visible) { }

    public void setCustomName(String customName) {
        this.customName = customName;
        System.out.println("Hologram: " + customName);
    }

    public void remove() { System.out.println("Hologram removed: " + customName); }
}
