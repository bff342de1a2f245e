/*
 * Turns spawner blocks into droppable spawner items and blocks some ways of altering them, each
 * behind a flag in the "settings" config that is re-read on every event. Mining with silk touch,
 * or in creative, and placing fire the plugin's own SpawnerBreakEvent and SpawnerPlaceEvent, which
 * this same listener handles below to drop the item or rewrite the spawned type. Explosions drop
 * items directly, while right-clicks on spawners and anvil results made from them are cancelled.
 */
package lee.code.OneStopShop.ItemHandlers;

import lee.code.OneStopShop.Config.ConfigManager;
import lee.code.OneStopShop.Events.SpawnerBreakEvent;
import lee.code.OneStopShop.Events.SpawnerPlaceEvent;
import lee.code.OneStopShop.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SpawnerHandler implements Listener {

    /**
     * Builds the spawner items carrying a mob type, shared by the break and explosion drops.
     */
    private final Utils getUtils = new Utils();


    /**
     * MONITOR with ignoreCancelled means only breaks no other listener cancelled get here;
     * creative players get the drop with no tool or permission, everyone else needs a silk touch
     * main-hand tool and shop.silktouch.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        if (ConfigManager.getConfig("settings").getData().getBoolean("Spawners.SilkTouchDrop")) {
            Block blockBroken = event.getBlock();
            if (blockBroken.getType().equals(Material.SPAWNER)
                    && event.getPlayer().getGameMode() == GameMode.CREATIVE) {
                // Zeroing the experience removes the spawner's XP orbs, since the item drop takes
                // their place.
                event.setExpToDrop(0);
                // callEvent runs listeners synchronously, so onSpawnerBreak reads the block state
                // before the break removes the block.
                Bukkit.getServer().getPluginManager().callEvent(new SpawnerBreakEvent(event.getPlayer(), blockBroken));
            } else if (blockBroken.getType().equals(Material.SPAWNER) && event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH) && event.getPlayer().hasPermission("shop.silktouch")) {
                event.setExpToDrop(0);
                Bukkit.getServer().getPluginManager().callEvent(new SpawnerBreakEvent(event.getPlayer(), blockBroken));
            }
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (ConfigManager.getConfig("settings").getData().getBoolean("Spawners.SilkTouchDrop")) {
            Block blockPlaced = event.getBlock();
            // Placing needs only shop.silktouch, with no check of tool or game mode.
            if (blockPlaced.getType().equals(Material.SPAWNER) && event.getPlayer().hasPermission("shop.silktouch")) {
                Bukkit.getServer().getPluginManager().callEvent(new SpawnerPlaceEvent(event.getPlayer(), blockPlaced));
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockExplode(EntityExplodeEvent event) {
        if (ConfigManager.getConfig("settings").getData().getBoolean("Spawners.ExplosionDrop")) {
            // blockList holds the blocks this explosion destroys, so each spawner in it drops one
            // item of its mob type; no permission applies here.
            for (Block block : event.blockList()) {
                if (block.getType() == Material.SPAWNER) {
                    CreatureSpawner cs = (CreatureSpawner) block.getState();
                    EntityType mob = cs.getSpawnedType();
                    ItemStack spawner = getUtils.CreateSpawnerItemStack(mob);
                    cs.getWorld().dropItemNaturally(cs.getLocation(), spawner);
                }
            }
        }
    }

    @EventHandler
    public void onBlockInteract(PlayerInteractEvent event) {
        if (ConfigManager.getConfig("settings").getData().getBoolean("Spawners.DenyEggChange")) {
            // Testing the action first means getClickedBlock is only read on block clicks, where
            // it is set; every right-click on a spawner is cancelled, whatever the player holds.
            if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && event.getClickedBlock().getType() == Material.SPAWNER) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onAnvilSpawner(InventoryClickEvent event) {
        if (ConfigManager.getConfig("settings").getData().getBoolean("Spawners.DenyAnvilRename")) {
            // Clicks on an empty or air slot leave early, before any anvil check.
            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
                return;
            }
            if (event.getInventory().getType() == InventoryType.ANVIL && event.getSlotType() == InventoryType.SlotType.RESULT) {
                // Slot 0 is the anvil's first input; taking the result is refused whenever that
                // input is a spawner.
                ItemStack clicked = event.getInventory().getItem(0);
                if (clicked.getType() == Material.SPAWNER) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onSpawnerBreak(SpawnerBreakEvent event) {
        // The cast relies on the block still being a spawner, which holds when the event comes
        // from onBlockBreak above.
        CreatureSpawner cs = (CreatureSpawner) event.getSpawner().getState();
        EntityType mob = cs.getSpawnedType();
        ItemStack spawner = getUtils.CreateSpawnerItemStack(mob);
        cs.getWorld().dropItemNaturally(cs.getLocation(), spawner);
    }

    @EventHandler
    public void onSpawnerPlace(SpawnerPlaceEvent event) {
        CreatureSpawner cs = (CreatureSpawner) event.getSpawner().getState();
        EntityType mob = cs.getSpawnedType();
        // The current type is written back, and update() pushes the state to the block in the
        // world.
        cs.setSpawnedType(mob);
        cs.update();
    }
}
