/*
 * Checks the sell wand: the sellwand command gives a named blaze rod, and right-clicking a chest
 * with it sells every priced stack in the chest, pays the player and leaves unpriced items in
 * place. A chest with nothing priced gives an error and changes nothing.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SellWandTest extends ServerTest {

    /**
     * Places a chest, fills it, gives the wand and fires a right-click on the chest with the main
     * hand.
     */
    private Inventory chestWith(ItemStack... items) {
        Block block = new Location(server.getWorld(), 0, 64, 1).getBlock();
        block.setType(Material.CHEST);
        Inventory inventory = ((Chest) block.getState()).getInventory();
        inventory.addItem(items);
        server.dispatchCommand(player, "sellwand");
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.HAND));
        return inventory;
    }

    @Test
    void theWandSellsTheChestsPricedItemsAndLeavesTheRest() {
        Inventory chest = chestWith(new ItemStack(Material.DIRT, 10), new ItemStack(Material.STONE, 5), new ItemStack(Material.DIAMOND, 3));

        assertEquals(Material.BLAZE_ROD, player.getInventory().getItem(0).getType());
        assertEquals("§e§lSell Wand", player.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals("Shop > Successfully gave Steve 1 Sell Wand.", message(0));
        // Dirt sells for 1 and diamonds for 100, so 10 + 300 = 310 for 13 items; the unpriced
        // stone stays in slot 1.
        assertEquals(310, economy.getBalance(player));
        assertEquals("Shop > You just sold 13 items for $310.", lastMessage());
        assertEquals(new ItemStack(Material.STONE, 5), chest.getItem(1));
        assertEquals(null, chest.getItem(0));
        assertEquals(null, chest.getItem(2));
    }

    @Test
    void aChestWithNothingPricedGivesTheError() {
        Inventory chest = chestWith(new ItemStack(Material.STONE, 5));

        // Only unpriced stone is in the chest, so the balance stays 0 and the stone is left.
        assertEquals("Shop > This chest does not have any items to sell.", lastMessage());
        assertEquals(0, economy.getBalance(player));
        assertEquals(new ItemStack(Material.STONE, 5), chest.getItem(0));
    }

}
