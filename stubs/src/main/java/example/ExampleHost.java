// Stand-in for a Minecraft server hosting the plug-in: the example host that the README's start command runs. It loads
// OneStopShop as a server does, registers the in-memory Economy, joins one player and reads that player's actions from
// standard input, one a line.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;

public class ExampleHost {
    private static final String VERBS = "/<command> [args], click <slot>, give <MATERIAL> [amount] [ENCHANTMENT], pay <amount>, "
            + "hold <slot>, inv, chest <MATERIAL> [amount], place, rightclick, break, explode, anvil, quit";

    private final Server server = new Server();
    private final Economy economy = new Economy();
    private Player player;

    public static void main(String[] args) throws Exception {
        new ExampleHost().run();
    }

    private void run() throws Exception {
        server.getServicesManager().register(Economy.class, economy);
        server.loadPlugin(new File("target/server/plugins"));
        player = server.addPlayer("Steve");
        player.setOp(true);
        System.out.println(player.getName() + " joined. One action a line: " + VERBS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                act(line.trim().split(" +"));
            } catch (RuntimeException e) {
                System.out.println("Cannot do that: " + e);
            }
            server.tick(20);
            show();
        }
    }

    private void act(String[] words) {
        ItemStack held = player.getInventory().getItemInMainHand();
        Block front = new Location(server.getWorld(), 0, 64, 1).getBlock();
        switch (words[0]) {
            case "click":
                InventoryView view = player.getOpenInventory();
                if (view == null) {
                    System.out.println("No menu is open.");
                } else {
                    server.getPluginManager().callEvent(new InventoryClickEvent(view, Integer.parseInt(words[1])));
                }
                break;
            case "give":
                ItemStack item = new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                if (words.length > 3) {
                    item.addEnchantment(Enchantment.valueOf(words[3].toUpperCase()), 1);
                }
                player.getInventory().addItem(item);
                break;
            case "pay":
                economy.depositPlayer(player, Double.parseDouble(words[1]));
                break;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
                System.out.println("Holding " + player.getInventory().getItemInMainHand());
                break;
            case "inv":
                for (int slot = 0; slot < 36; slot++) {
                    if (player.getInventory().getItem(slot) != null) {
                        System.out.println("  inventory " + slot + ": " + player.getInventory().getItem(slot));
                    }
                }
                break;
            case "chest":
                front.setType(Material.CHEST);
                ((Chest) front.getState()).getInventory().addItem(new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1));
                System.out.println("A chest stands in front of you.");
                break;
            case "place":
                place(front, held);
                break;
            case "rightclick":
                PlayerInteractEvent interact = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, front, EquipmentSlot.HAND);
                server.getPluginManager().callEvent(interact);
                System.out.println("Right-click on " + front.getType() + (interact.isCancelled() ? ": denied" : ": allowed"));
                break;
            case "break":
                // Any spawner gives a fixed 29 experience here, where a Minecraft server gives a
                // random amount for a broken spawner.
                BlockBreakEvent breaking = new BlockBreakEvent(front, player, front.getType() == Material.SPAWNER ? 29 : 0);
                server.getPluginManager().callEvent(breaking);
                if (breaking.isCancelled()) {
                    System.out.println("Breaking " + front.getType() + " was denied.");
                } else {
                    System.out.println("Broke " + front.getType() + " (" + breaking.getExpToDrop() + " xp)");
                    front.setType(Material.AIR);
                }
                break;
            case "explode":
                EntityExplodeEvent explosion = new EntityExplodeEvent(new ArrayList<>(List.of(front)));
                server.getPluginManager().callEvent(explosion);
                System.out.println("An explosion destroyed " + front.getType());
                // The block becomes air even when a listener cancelled the explosion or took the
                // block off its list. A Minecraft server destroys only the listed blocks, and only
                // of an explosion that goes ahead.
                front.setType(Material.AIR);
                break;
            case "anvil":
                Inventory anvil = new Inventory(InventoryType.ANVIL, 3, "Repair & Name");
                // The held item is put in as both input and result, where a real anvil computes
                // its result from the inputs.
                anvil.setItem(0, held);
                anvil.setItem(2, held);
                InventoryClickEvent take = new InventoryClickEvent(player.openInventory(anvil), 2);
                server.getPluginManager().callEvent(take);
                player.closeInventory();
                System.out.println("Taking the anvil's result " + (take.isCancelled() ? "was denied." : "worked."));
                break;
            default:
                if (words[0].startsWith("/")) {
                    server.dispatchCommand(player, String.join(" ", words).substring(1));
                } else {
                    System.out.println("Unknown action. One a line: " + VERBS);
                }
        }
    }

    // The held block goes in front of the player; a spawner keeps the mob its item holds.
    private void place(Block front, ItemStack held) {
        if (held.getType() == Material.AIR) {
            System.out.println("Nothing is held.");
            return;
        }
        front.setType(held.getType());
        if (held.getItemMeta() instanceof BlockStateMeta) {
            CreatureSpawner state = (CreatureSpawner) front.getState();
            state.setSpawnedType(((CreatureSpawner) ((BlockStateMeta) held.getItemMeta()).getBlockState()).getSpawnedType());
            state.update();
        }
        BlockPlaceEvent placing = new BlockPlaceEvent(front, player);
        server.getPluginManager().callEvent(placing);
        if (placing.isCancelled()) {
            front.setType(Material.AIR);
            System.out.println("Placing was denied.");
            return;
        }
        held.setAmount(held.getAmount() - 1);
        if (held.getAmount() == 0) {
            player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
        }
        String mob = front.getType() == Material.SPAWNER ? " spawning " + ((CreatureSpawner) front.getState()).getSpawnedType() : "";
        System.out.println("Placed " + front.getType() + mob);
    }

    private void show() {
        player.getMessages().forEach(message -> System.out.println("[chat] " + ChatColor.stripColor(message)));
        player.getMessages().clear();
        player.getSounds().forEach(sound -> System.out.println("[sound] " + sound));
        player.getSounds().clear();
        InventoryView view = player.getOpenInventory();
        if (view != null) {
            System.out.println("[menu] " + ChatColor.stripColor(view.getTitle()));
            for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
                if (view.getTopInventory().getItem(slot) != null) {
                    System.out.println("  " + slot + ": " + view.getTopInventory().getItem(slot));
                }
            }
        }
        System.out.println("[balance] " + economy.getBalance(player));
    }
}
