package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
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

class SettingsTest extends ServerTest {

    @Override
    void writeData() throws Exception {
        write("settings.yml", "Spawners:\n  SpawnerShop: false\n  SilkTouchDrop: false\n  ExplosionDrop: false\n"
                + "  DenyEggChange: false\n  DenyAnvilRename: false\n");
    }

    @Test
    void theSpawnerSwitchesTurnTheirHandlersOff() {
        server.dispatchCommand(player, "shop");
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menuItem(49).getType());

        Block spawner = new Location(server.getWorld(), 0, 64, 1).getBlock();
        spawner.setType(Material.SPAWNER);
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        pickaxe.addEnchantment(Enchantment.SILK_TOUCH, 1);
        player.getInventory().setItem(0, pickaxe);
        player.setOp(true);
        server.getPluginManager().callEvent(new BlockBreakEvent(spawner, player, 29));
        server.getPluginManager().callEvent(new EntityExplodeEvent(new ArrayList<>(List.of(spawner))));
        assertEquals(List.of(), server.getWorld().getDrops());

        PlayerInteractEvent rightClick = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, spawner, EquipmentSlot.HAND);
        server.getPluginManager().callEvent(rightClick);
        assertFalse(rightClick.isCancelled());

        Inventory anvil = new Inventory(InventoryType.ANVIL, 3, "Repair & Name");
        anvil.setItem(0, new ItemStack(Material.SPAWNER));
        anvil.setItem(2, new ItemStack(Material.SPAWNER));
        InventoryClickEvent take = new InventoryClickEvent(player.openInventory(anvil), 2);
        server.getPluginManager().callEvent(take);
        assertFalse(take.isCancelled());
    }
}
