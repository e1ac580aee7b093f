/*
 * Main plugin class that wires the beacon system together. onEnable creates one BeaconListener,
 * registers it for events, binds nine commands to this class for execution and tab completion,
 * then has the listener load its data; onDisable has it save. onCommand checks owner or admin
 * rights and hands the actual work to the listener. Admin status comes from the owner name, a
 * permission, operator status, or a UUID set that /tag admin fills.
 */
package me.alex.hxs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class HXSPlugin extends JavaPlugin implements CommandExecutor, TabCompleter {
    /**
     * The owner is matched by account name, ignoring case, not by UUID.
     */
    private static final String OWNER_NAME = "ServerOwner";
    private BeaconListener beaconListener;
    /**
     * Filled by tagAdmin and emptied only by untagAdmin; isAdmin consults it on every check.
     */
    private final Set<UUID> taggedAdmins = new HashSet<>();

    @Override
    public void onEnable() {
        // The listener must exist before commands are bound and before loadAll, because both
        // delegate to it.
        beaconListener = new BeaconListener(this);
        getServer().getPluginManager().registerEvents(beaconListener, this);

        for (String cmd : Arrays.asList("hxs", "openbeaconmenu", "survivorbeacon", "givebeacon",
                "resetbeacons", "tag", "compass", "destroybeacon", "destroymybeacon")) {
            // getCommand returns null for a command missing from the plugin descriptor;
            // requireNonNull then throws, which stops enable before loadAll runs.
            Objects.requireNonNull(getCommand(cmd)).setExecutor(this);
            Objects.requireNonNull(getCommand(cmd)).setTabCompleter(this);
        }

        beaconListener.loadAll();
        getLogger().info("SurvivorBeacon enabled!");
    }

    @Override
    public void onDisable() {
        // beaconListener is still null if onEnable never reached its assignment, and then nothing
        // is saved.
        if (beaconListener != null) beaconListener.saveAll();
        getLogger().info("SurvivorBeacon disabled, beacon data saved.");
    }

    public boolean isOwner(Player player) {
        return player.getName().equalsIgnoreCase(OWNER_NAME);
    }

    /**
     * The owner passes first, so the owner is an admin even without permission, op or tag.
     */
    public boolean isAdmin(Player player) {
        return isOwner(player)
                || player.hasPermission("hxs.admin")
                || player.isOp()
                || taggedAdmins.contains(player.getUniqueId());
    }

    public void tagAdmin(Player target) {
        taggedAdmins.add(target.getUniqueId());
    }

    public void untagAdmin(Player target) {
        taggedAdmins.remove(target.getUniqueId());
    }

    /**
     * The § codes are legacy Minecraft color and format codes: §8§m draws a struck-through dark
     * gray rule, and §7 and §f give gray and white text.
     */
    private void sendHelp(Player p) {
        p.sendMessage("§8§m---------------------------");
        p.sendMessage("§dSurvivorBeacon Commands");
        p.sendMessage("§7/openbeaconmenu §f- open the main menu");
        p.sendMessage("§7/survivorbeacon §f- get a Survivor Beacon");
        p.sendMessage("§7/givebeacon §f- same as above");
        p.sendMessage("§7/hxs color <color> §f- change your own beacon color");
        p.sendMessage("§7/resetbeacons §f- reset all beacons");
        p.sendMessage("§7/tag admin <player> §f- owner only");
        p.sendMessage("§7/compass §f- give tracking compass");
        p.sendMessage("§7/destroybeacon <player> §f- destroy a player's beacon");
        p.sendMessage("§7/destroymybeacon §f- destroy your own beacon");
        p.sendMessage("§8§m---------------------------");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command blocks are turned away; the pattern binds the player to p for the
        // rest of the method.
        if (!(sender instanceof Player p)) {
            sender.sendMessage("Players only.");
            return true;
        }

        // getName is the registered command name, not the alias typed, so every alias reaches the
        // same case.
        String cmd = command.getName().toLowerCase(Locale.ROOT);
        switch (cmd) {

            case "hxs":
                // No arguments, or "help", falls through to the help text below; any other first
                // word is handled as a subcommand.
                if (args.length != 0 && !args[0].equalsIgnoreCase("help")) {
                    switch (args[0].toLowerCase(Locale.ROOT)) {
                        // This subcommand checks no admin rights, while the standalone
                        // /openbeaconmenu does.
                        case "menu":
                            beaconListener.openBeaconMenu(p);
                            break;
                        // Any player may recolor their own beacon; parseColor returns null for
                        // names it does not know.
                        case "color":
                            if (args.length < 2) {
                                p.sendMessage("§cUse: /hxs color <yellow|red|blue|green|aqua|purple|pink|white>");
                                return true;
                            }
                            ChatColor color = beaconListener.parseColor(args[1]);
                            if (color == null) {
                                p.sendMessage("§cUnknown color.");
                                return true;
                            }
                            beaconListener.setOwnBeaconColor(p, color);
                            break;
                        case "givebeacon":
                            if (!isAdmin(p)) {
                                p.sendMessage("§cAdmin only.");
                                return true;
                            }
                            beaconListener.giveSurvivorBeacon(p);
                            break;
                        case "compass":
                            if (!isAdmin(p)) {
                                p.sendMessage("§cAdmin only.");
                                return true;
                            }
                            beaconListener.giveTrackingCompass(p);
                            break;
                        // Needs owner rights rather than admin rights, and opens a confirmation
                        // menu instead of resetting at once.
                        case "resetbeacons":
                            if (!isOwner(p)) {
                                p.sendMessage("§cOwner only.");
                                return true;
                            }
                            beaconListener.openResetConfirmMenu(p);
                            break;
                        case "destroybeacon":
                            if (!isAdmin(p)) {
                                p.sendMessage("§cAdmin only.");
                                return true;
                            }
                            // Inside /hxs the target name sits at args[1], one place later than in
                            // the standalone /destroybeacon.
                            if (args.length < 2) {
                                p.sendMessage("§cUse: /hxs destroybeacon <player>");
                                return true;
                            }
                            // The "command" string is passed to the listener as the cause of the
                            // destruction.
                            beaconListener.destroyBeaconByName(p, args[1], "command");
                            break;
                        case "destroymybeacon":
                            if (!isAdmin(p)) {
                                p.sendMessage("§cAdmin only.");
                                return true;
                            }
                            beaconListener.destroyOwnBeacon(p, "command");
                            break;
                        case "tag":
                            // args still starts with "tag" here, which is the layout
                            // handleTagCommand expects.
                            handleTagCommand(p, args);
                            break;
                        default:
                            sendHelp(p);
                            break;
                    }
                    // Returning true keeps Bukkit from printing the descriptor's usage text.
                    return true;
                }
                sendHelp(p);
                return true;

            case "openbeaconmenu":
                if (!isAdmin(p)) {
                    p.sendMessage("§cAdmin only.");
                    return true;
                }
                beaconListener.openBeaconMenu(p);
                break;

            case "survivorbeacon":
            case "givebeacon":
                if (!isAdmin(p)) {
                    p.sendMessage("§cAdmin only.");
                    return true;
                }
                beaconListener.giveSurvivorBeacon(p);
                break;

            case "resetbeacons":
                if (!isOwner(p)) {
                    p.sendMessage("§cOwner only.");
                    return true;
                }
                beaconListener.openResetConfirmMenu(p);
                break;

            case "compass":
                if (!isAdmin(p)) {
                    p.sendMessage("§cAdmin only.");
                    return true;
                }
                beaconListener.giveTrackingCompass(p);
                break;

            case "destroybeacon":
                if (!isAdmin(p)) {
                    p.sendMessage("§cAdmin only.");
                    return true;
                }
                if (args.length < 1) {
                    p.sendMessage("§cUse: /destroybeacon <player>");
                    return true;
                }
                beaconListener.destroyBeaconByName(p, args[0], "command");
                break;

            case "destroymybeacon":
                if (!isAdmin(p)) {
                    p.sendMessage("§cAdmin only.");
                    return true;
                }
                beaconListener.destroyOwnBeacon(p, "command");
                break;

            case "tag":
                // Puts "tag" back at index 0 so the standalone command matches the /hxs layout:
                // /tag admin Steve gives ["admin","Steve"], which becomes "tag admin Steve" and
                // then ["tag","admin","Steve"]. With no arguments the string "tag " splits to
                // ["tag"], and usage is shown.
                handleTagCommand(p, ("tag " + String.join(" ", args)).split(" "));
                break;

            default:
                sendHelp(p);
                break;
        }
        return true;
    }


    /**
     * Expects args[0] to be "tag", args[1] to be "admin" and args[2] to be the player; words after
     * that are ignored. The checks run in order: argument count, subcommand, owner, target online.
     * So a non-owner with a bad subcommand sees the subcommand message.
     */
    private void handleTagCommand(Player sender, String[] args) {
        if (args.length < 3) {
            sender.sendMessage("§cUse: /tag admin <player>");
            return;
        }
        if (!args[1].equalsIgnoreCase("admin")) {
            sender.sendMessage("§cOnly /tag admin <player> is set up right now.");
            return;
        }
        if (!isOwner(sender)) {
            sender.sendMessage("§cOnly ServerOwner can tag admin.");
            return;
        }
        // Looks up an online player by full name; partial names do not match.
        Player target = Bukkit.getPlayerExact(args[2]);
        if (target == null) {
            sender.sendMessage("§cThat player is not online.");
            return;
        }
        // Tagging a player who is already tagged changes nothing, because the set keeps one entry
        // per UUID; both players are still told.
        tagAdmin(target);
        sender.sendMessage("§aTagged " + target.getName() + " as admin.");
        target.sendMessage("§aYou were tagged as admin by " + sender.getName() + ".");
    }

    /**
     * args holds the words typed so far, and the last element is the partial word being completed.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        String cmd = command.getName().toLowerCase(Locale.ROOT);

        if (cmd.equals("hxs")) {
            // Completes the subcommand word, including ones that need rights the sender may lack.
            if (args.length == 1) {
                return filter(Arrays.asList(
                                "help", "menu", "color", "givebeacon", "compass", "resetbeacons",
                                "destroybeacon", "destroymybeacon", "tag"
                        ),
                        args[0]
                );
            }
            if (args.length == 2 && args[0].equalsIgnoreCase("color")) {
                return filter(Arrays.asList(
                        "yellow", "red", "blue", "green", "aqua", "purple", "pink", "white"
                ), args[1]);
            }
            // Suggests online player names, although a beacon may belong to an offline player.
            if (args.length == 2 && args[0].equalsIgnoreCase("destroybeacon")) {
                List<String> names = new ArrayList<>();
                for (Player p : Bukkit.getOnlinePlayers()) names.add(p.getName());
                return filter(names, args[1]);
            }
            if (args.length == 2 && args[0].equalsIgnoreCase("tag")) {
                return filter(List.of("admin"), args[1]);
            }
            // Third word of /hxs tag admin: online player names.
            if (args.length == 3 && args[0].equalsIgnoreCase("tag") && args[1].equalsIgnoreCase("admin")) {
                List<String> names = new ArrayList<>();
                for (Player p : Bukkit.getOnlinePlayers()) names.add(p.getName());
                return filter(names, args[2]);
            }
        }

        // For the standalone /tag the word "admin" is at index 0, one place earlier than under
        // /hxs.
        if (cmd.equals("tag")) {
            if (args.length == 1) return filter(List.of("admin"), args[0]);
            if (args.length == 2 && args[0].equalsIgnoreCase("admin")) {
                List<String> names = new ArrayList<>();
                for (Player p : Bukkit.getOnlinePlayers()) names.add(p.getName());
                return filter(names, args[1]);
            }
        }

        if (cmd.equals("destroybeacon") && args.length == 1) {
            List<String> names = new ArrayList<>();
            for (Player p : Bukkit.getOnlinePlayers()) names.add(p.getName());
            return filter(names, args[0]);
        }

        // An empty list offers no suggestions; returning null would let Bukkit fall back to its
        // default player-name completion.
        return List.of();
    }

    /**
     * Keeps options whose lowercase form starts with the lowercase prefix, preserving their
     * original case and order. For example "CO" against the /hxs list yields "color" and
     * "compass", and an empty prefix keeps everything.
     */
    private List<String> filter(List<String> options, String start) {
        String low = start.toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        for (String s : options) {
            if (s.toLowerCase(Locale.ROOT).startsWith(low)) out.add(s);
        }
        return out;
    }
}
