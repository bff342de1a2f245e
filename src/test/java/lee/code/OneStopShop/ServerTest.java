/*
 * Base of the plug-in's tests. Before each test it creates a new temporary plugins folder under
 * target and lets a subclass seed the data folder. It then starts a fresh Server with the
 * in-memory Economy, loads and enables the plug-in, and joins a player named Steve. The helpers
 * send that player's actions to the plug-in as Bukkit events and read back the open menu, its lore
 * and the chat, with colour codes stripped. Every spawner helper uses the same block at 0,64,1,
 * one step in z from the player's spawn point.
 */
package lee.code.OneStopShop;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plug-in as the example host does: the in-memory Economy registered, plugin.yml's main
 * loaded into a fresh data folder and enabled, one player joined. Subclasses may write their own
 * entries into the data folder in writeData before the plug-in starts.
 */
abstract class ServerTest {
    Server server;
    Economy economy;
    Player player;
    File dataFolder;

    /**
     * Order matters here: files are written before loadPlugin enables the plug-in, and the Economy
     * is registered before that as well.
     */
    @BeforeEach
    void start() throws Exception {
        // The target folder must already exist, or Files.createTempDirectory throws an
        // IOException.
        File plugins = Files.createTempDirectory(Path.of("target"), "server").toFile();
        // This must match the name in plugin.yml, since Server.loadPlugin joins that name to the
        // plugins folder to get the data folder.
        dataFolder = new File(plugins, "OneStopShop");
        dataFolder.mkdirs();
        writeData();
        // The constructor also makes this Bukkit's static server, replacing the previous test's.
        server = new Server();
        economy = new Economy();
        server.getServicesManager().register(Economy.class, economy);
        server.loadPlugin(plugins);
        player = server.addPlayer("Steve");
    }

    void writeData() throws Exception {
    }

    void write(String name, String yaml) throws Exception {
        Files.writeString(new File(dataFolder, name).toPath(), yaml);
    }

    /** The player clicks a raw slot of the open menu; then the click delay runs out. */
    InventoryClickEvent click(int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot);
        server.getPluginManager().callEvent(event);
        server.tick(20);
        return event;
    }

    /** Runs /shop, goes to the given item shop page and picks the item in the given slot. */
    void pick(int page, int slot) {
        server.dispatchCommand(player, "shop");
        // Each click on 51, the Next Page button, moves one page: page 3 takes two clicks, and
        // page 1 takes none.
        for (int next = 1; next < page; next++) {
            click(51);
        }
        click(slot);
    }

    int amountOf(Material material) {
        return new Utils().getItemAmount(player, new ItemStack(material));
    }

    String lore(int slot) {
        // Colour is stripped after joining, so a two-line lore reads like "Amount: 1 | Cost:
        // $15,000".
        return ChatColor.stripColor(String.join(" | ", menuItem(slot).getItemMeta().getLore()));
    }

    ItemStack menuItem(int slot) {
        return player.getOpenInventory().getTopInventory().getItem(slot);
    }

    String title() {
        return player.getOpenInventory().getTitle();
    }

    String message(int index) {
        return ChatColor.stripColor(player.getMessages().get(index));
    }

    String lastMessage() {
        // With no messages the index is -1, and List.get throws IndexOutOfBoundsException.
        return message(player.getMessages().size() - 1);
    }

    /** A zombie spawner in front of the player, as a player would place it. */
    Block zombieSpawner() {
        Block spawner = new Location(server.getWorld(), 0, 64, 1).getBlock();
        spawner.setType(Material.SPAWNER);
        CreatureSpawner state = (CreatureSpawner) spawner.getState();
        state.setSpawnedType(EntityType.ZOMBIE);
        // The state is a snapshot; update writes the zombie type back to the block.
        state.update();
        return spawner;
    }

    BlockBreakEvent silkTouchBreak() {
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        pickaxe.addEnchantment(Enchantment.SILK_TOUCH, 1);
        player.getInventory().setItem(0, pickaxe);
        BlockBreakEvent event = new BlockBreakEvent(zombieSpawner(), player, 29);
        server.getPluginManager().callEvent(event);
        return event;
    }

    void explode() {
        // The list is mutable because explosion listeners may remove blocks from it, which a
        // List.of list would refuse.
        server.getPluginManager().callEvent(new EntityExplodeEvent(new ArrayList<>(List.of(zombieSpawner()))));
    }

    PlayerInteractEvent rightClick() {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, zombieSpawner(), EquipmentSlot.HAND);
        server.getPluginManager().callEvent(event);
        return event;
    }

    InventoryClickEvent takeAnvilResult() {
        Inventory anvil = new Inventory(InventoryType.ANVIL, 3, "Repair & Name");
        // Input slot 0 and result slot 2 both hold a zombie spawner; the click on raw slot 2 takes
        // the result.
        anvil.setItem(0, new Utils().CreateSpawnerItemStack(EntityType.ZOMBIE));
        anvil.setItem(2, new Utils().CreateSpawnerItemStack(EntityType.ZOMBIE));
        InventoryClickEvent event = new InventoryClickEvent(player.openInventory(anvil), 2);
        server.getPluginManager().callEvent(event);
        return event;
    }
}
