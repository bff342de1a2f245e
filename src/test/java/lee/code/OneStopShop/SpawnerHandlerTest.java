package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SpawnerHandlerTest extends ServerTest {
    Block spawner;

    private Block zombieSpawner() {
        spawner = new Location(server.getWorld(), 0, 64, 1).getBlock();
        spawner.setType(Material.SPAWNER);
        CreatureSpawner state = (CreatureSpawner) spawner.getState();
        state.setSpawnedType(EntityType.ZOMBIE);
        state.update();
        return spawner;
    }

    private BlockBreakEvent silkTouchBreak() {
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        pickaxe.addEnchantment(Enchantment.SILK_TOUCH, 1);
        player.getInventory().setItem(0, pickaxe);
        BlockBreakEvent event = new BlockBreakEvent(zombieSpawner(), player, 29);
        server.getPluginManager().callEvent(event);
        return event;
    }

    private void explode() {
        server.getPluginManager().callEvent(new EntityExplodeEvent(new ArrayList<>(List.of(zombieSpawner()))));
    }

    private PlayerInteractEvent rightClick() {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, zombieSpawner(), EquipmentSlot.HAND);
        server.getPluginManager().callEvent(event);
        return event;
    }

    private InventoryClickEvent takeAnvilResult() {
        Inventory anvil = new Inventory(InventoryType.ANVIL, 3, "Repair & Name");
        anvil.setItem(0, new Utils().CreateSpawnerItemStack(EntityType.ZOMBIE));
        anvil.setItem(2, new Utils().CreateSpawnerItemStack(EntityType.ZOMBIE));
        InventoryClickEvent event = new InventoryClickEvent(player.openInventory(anvil), 2);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void silkTouchCreativeAndExplosionDropTheSpawnerAndChangesAreDenied() {
        ItemStack dropped = new Utils().CreateSpawnerItemStack(EntityType.ZOMBIE);
        player.setOp(true);
        assertEquals(0, silkTouchBreak().getExpToDrop());
        assertEquals(List.of(dropped), server.getWorld().getDrops());

        player.getInventory().setItem(0, null);
        player.setGameMode(GameMode.CREATIVE);
        server.getPluginManager().callEvent(new BlockBreakEvent(zombieSpawner(), player, 29));
        explode();
        assertEquals(List.of(dropped, dropped, dropped), server.getWorld().getDrops());

        assertTrue(rightClick().isCancelled());
        assertTrue(takeAnvilResult().isCancelled());
    }

    @Test
    void withoutThePermissionASilkTouchBreakDropsNothing() {
        assertEquals(29, silkTouchBreak().getExpToDrop());
        assertEquals(List.of(), server.getWorld().getDrops());
    }
}
