/*
 * Sells a chest's contents when a player right-clicks it with the sell wand. onInteract drops
 * empty-hand block clicks, denied interactions and off-hand calls, then recognises the wand by
 * display name. It totals the value and count of every chest item that has a sell value, removing
 * each one, deposits the sum through the Vault economy and sends a summary message. Running totals
 * live in two per-player maps reset at the start of each wand click.
 */
package lee.code.OneStopShop.ItemHandlers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.UUID;

import lee.code.OneStopShop.PluginMain;
import lee.code.OneStopShop.Utils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class WandHandler implements Listener {

    /**
     * Keyed by player UUID and set back to zero before each chest is scanned, so totals never
     * carry over between clicks.
     */
    private final HashMap<UUID, Double> TotalSell = new HashMap<>();
    private final HashMap<UUID, Integer> TotalAmount = new HashMap<>();

    /**
     * Each call builds a fresh Utils and passes the key through unchanged.
     */
    private String lookupConfig(String string) {
        return new Utils().lookupConfig(string);
    }

    private final Utils getUtils = new Utils();

    /**
     * MONITOR runs after the other listeners, so the Result checks below see their final decision.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onInteract(PlayerInteractEvent event) {
        // Leaving here on an empty hand keeps getItemMeta from being read for air on block clicks;
        // for other actions the action test below fails before the name is read.
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getPlayer().getInventory().getItemInMainHand().getType() == Material.AIR) {
            return;
        }
        if ( event.useInteractedBlock() == Event.Result.DENY || event.useItemInHand() == Event.Result.DENY) {
            return;
        }
        // The interact event fires once per hand, so only the main-hand call goes on and one click
        // is not sold twice.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("SellWandTitle")))) {
            Economy economy = PluginMain.getEconomy();
            Player player = event.getPlayer();
            UUID playerUUID = event.getPlayer().getUniqueId();
            TotalSell.put(playerUUID, 0.0);
            TotalAmount.put(playerUUID, 0);
            if (event.getClickedBlock().getType().equals(Material.CHEST) || event.getClickedBlock().getType().equals(Material.TRAPPED_CHEST)) {
                // Cancelling stops the chest from opening while its contents are sold.
                event.setCancelled(true);
                Location loc = event.getClickedBlock().getLocation();
                Chest chest = (Chest) loc.getBlock().getState();
                ItemStack air = new ItemStack(Material.AIR);
                for (ItemStack item : chest.getInventory()) {
                    // Empty slots come back as null and are skipped.
                    if (item != air && item != null) { // find items other than air
                        ItemStack CurrentItem = item.clone();
                        int ItemStackAmount = item.getAmount();
                        // Prices are per unit, e.g. a stack of 16 priced at 2.5 adds 16 to the
                        // count and 40.0 to the total.
                        CurrentItem.setAmount(1); // single item for the sell value lookup
                        if (getUtils.containsSellItemValue(CurrentItem)) { // check if the item has a sell value and if not continue to next items
                            double SellPrice = getUtils.getSellItemValue(CurrentItem);
                            int TotalPlayerAmount = TotalAmount.get(playerUUID);
                            TotalAmount.put(playerUUID, TotalPlayerAmount + ItemStackAmount);
                            double ItemStackSellValue = (ItemStackAmount * SellPrice);
                            double TotalSellValue = TotalSell.get(playerUUID);
                            TotalSell.put(playerUUID, TotalSellValue + ItemStackSellValue);
                            // Only items with a sell value are removed; the rest stay in the
                            // chest.
                            chest.getInventory().removeItem(item);
                        }
                    }
                }
                // A zero total means nothing sellable was found, so the player gets the error
                // message and sound and no deposit is made.
                if (TotalSell.get(playerUUID) == 0) {
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellWandError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1, 1);
                    return;
                }
                economy.depositPlayer(player, TotalSell.get(playerUUID));
                player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("SellItemSound")), 1, 1);
                DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));
                // The item count always uses grouping with no decimals, e.g. 1234 becomes "1,234",
                // whatever CurrencyFormat says.
                DecimalFormat countFormatter = new DecimalFormat("#,###");

                player.sendMessage(getUtils.format(lookupConfig("MessageSellWandSell")
                        .replace("{Prefix}", lookupConfig("prefix"))
                        .replace("{ItemAmount}", countFormatter.format(TotalAmount.get(playerUUID)))
                        .replace("{CurrencySymbol}", lookupConfig("CurrencySymbol"))
                        .replace("{SellCost}", formatter.format(TotalSell.get(playerUUID)))));
            }
        }
    }
}
