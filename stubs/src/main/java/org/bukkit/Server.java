// Stand-in Minecraft server: it loads the plug-in from plugin.yml and runs the lines players type.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new HashMap<>();
    final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (String name : ((Map<String, ?>) yml.get("commands")).keySet()) commands.put(name, new PluginCommand(name));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine());
        server.stop();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public void stop() { plugin.onDisable(); }

    public void run(String line) throws Exception {
        String[] w = line.split(" ", 3);
        if (w.length < 2) return;
        Player p = players.computeIfAbsent(w[0], name -> new Player(name, this));
        switch (w[1]) {
            case "tab" -> command(p, w[2].substring(1), true);
            case "place" -> place(p, w[2].split(" "));
            case "click" -> {
                if (p.getOpenInventory() != null) pluginManager.callEvent(new InventoryClickEvent(p, Integer.parseInt(w[2])));
            }
            default -> command(p, line.substring(w[0].length() + 2), false);
        }
    }

    public boolean command(CommandSender sender, String line, boolean tab) {
        String[] words = line.split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand c = commands.get(words[0]);
        // Calls the executor directly, with no permission test and no usage message on false,
        // unlike Bukkit's PluginCommand.
        if (!tab) return c.getExecutor().onCommand(sender, c, words[0], args);
        System.out.println(sender.getName() + " tab: " + c.getTabCompleter().onTabComplete(sender, c, words[0], args));
        return true;
    }

    private void place(Player p, String[] xyz) throws Exception {
        if (p.getInventory().getItem(0) == null) return;
        Location at = new Location(world, Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
        BlockPlaceEvent e = new BlockPlaceEvent(p, at.getBlock());
        pluginManager.callEvent(e);
        // Clears the whole slot after a place, while Bukkit takes one item from the stack.
        if (!e.isCancelled()) p.getInventory().setItem(0, null);
    }
}
