// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;

    public void init(Server server, File dataFolder) { this.server = server; this.dataFolder = dataFolder; }
    public void onEnable() { }
    public void onDisable() { }
    public Server getServer() { return server; }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
    /**
     * Plain JDK logger named by the folder, not Bukkit's PluginLogger.
     */
    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }
    public File getDataFolder() { return dataFolder; }
}
