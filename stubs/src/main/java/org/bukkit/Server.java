// Stand-in for the Bukkit API (org.bukkit): the part of a Minecraft server that the plug-in and the example host use.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World("world");
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final List<String> consoleCommands = new ArrayList<>();
    private long currentTick;

    public Server() {
        Bukkit.setServer(this);
    }

    /** Loads the plug-in whose plugin.yml is on the classpath, as a server does, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
        InputStream description = getClass().getClassLoader().getResourceAsStream("plugin.yml");
        Map<String, Object> yml = new Yaml().load(description);
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
        Map<String, Object> pluginCommands = (Map<String, Object>) yml.get("commands");
        if (pluginCommands != null) {
            // Only command names are mapped; the aliases in plugin.yml are not, unlike on a Bukkit
            // server.
            pluginCommands.keySet().forEach(name -> commands.put(name, plugin));
        }
        plugin.onEnable();
        return plugin;
    }

    public Player addPlayer(String name) {
        Player player = new Player(UUID.randomUUID(), name, new Location(world, 0, 64, 0));
        players.put(player.getUniqueId(), player);
        return player;
    }

    public Player getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    public World getWorld() {
        return world;
    }

    public Inventory createInventory(Player owner, int size, String title) {
        // The owner is not kept and the size is not checked, where Bukkit makes the owner the
        // holder and requires a multiple of 9.
        return new Inventory(InventoryType.CHEST, size, title);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** The commands that went to the server itself rather than to the plug-in. */
    public List<String> getConsoleCommands() {
        return consoleCommands;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0].toLowerCase();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        JavaPlugin plugin = commands.get(label);
        if (plugin != null) {
            return plugin.onCommand(sender, new Command(label), label, args);
        }
        if (label.equals("gamemode") && sender instanceof Player && args.length == 1) {
            ((Player) sender).setGameMode(GameMode.valueOf(args[0].toUpperCase()));
            sender.sendMessage("Set own game mode to " + args[0].toUpperCase());
            return true;
        }
        // A command that no plug-in registered is only recorded and printed, except a one-argument
        // gamemode from a player; a Minecraft server would run it.
        consoleCommands.add(commandLine);
        System.out.println("[server runs] /" + commandLine);
        return true;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public void runTaskLater(Runnable task, long delay) {
        // Scheduling the same Runnable again moves its due tick, where Bukkit runs it once for
        // each scheduling.
        tasks.put(task, currentTick + delay);
    }

    /** Lets the given number of ticks pass, running each task once it is due. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            List<Runnable> due = new ArrayList<>();
            for (Iterator<Map.Entry<Runnable, Long>> it = tasks.entrySet().iterator(); it.hasNext();) {
                Map.Entry<Runnable, Long> task = it.next();
                if (task.getValue() <= currentTick) {
                    due.add(task.getKey());
                    it.remove();
                }
            }
            due.forEach(Runnable::run);
        }
    }
}
