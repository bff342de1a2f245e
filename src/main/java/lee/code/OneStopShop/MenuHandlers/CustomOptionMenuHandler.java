/*
 * Handles clicks in the custom spawner confirmation menu, which is recognised only by its view
 * title matching the formatted CustomSpawnerMenuTitle. Every click in that view is cancelled, then
 * empty slots, clicks in the player's own inventory and players under a click delay are ignored.
 * The cancel icon returns the player to the spawner shop. The confirm icon charges the price of
 * the item stored earlier through Utils.setPlayerSelectedItem, runs the configured spawner command
 * from the console and reports the cost. A failed or successful purchase both set a click delay
 * and schedule a ClickDelayTask.
 */
package lee.code.OneStopShop.MenuHandlers;

import java.text.DecimalFormat;
import java.util.UUID;

import lee.code.OneStopShop.PluginMain;
import lee.code.OneStopShop.Tasks.ClickDelayTask;
import lee.code.OneStopShop.Utils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class CustomOptionMenuHandler implements Listener {

    PluginMain plugin;

    public CustomOptionMenuHandler(PluginMain plugin) {
        this.plugin = plugin;
    }

    private String lookupConfig(final String value) {
        return new Utils().lookupConfig(value);
    }

    /**
     * One Utils instance serves formatting, click delays, selected items and prices, while
     * lookupConfig builds a fresh one on each call.
     */
    private final Utils getUtils = new Utils();

    /**
     * Schedules a ClickDelayTask for the player 5 server ticks from now; callers set the delay
     * with setClickDelay first.
     */
    private void addToClickDelay(Player p) {
        new ClickDelayTask(p).runTaskLater(plugin, 5L);
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {

        // Menu Handler
        Player p = (Player) e.getWhoClicked();
        UUID uuid = p.getUniqueId();

        // Custom Spawner Menu
        if (e.getView().getTitle().equalsIgnoreCase(getUtils.format(lookupConfig("CustomSpawnerMenuTitle")))) {
            Economy economy = PluginMain.getEconomy();
            // Cancelling before any early return stops items in this menu from moving even when
            // the click is otherwise ignored.
            e.setCancelled(true);

            // Ignore null or air
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
                // This check also keeps the getItemMeta calls below from running on a null item.
                return;
            }

            // No clicking in player inventory
            if (e.getClickedInventory() == p.getInventory()) {
                return;
            }

            // Cooldown
            if (getUtils.containsClickDelay(uuid)) {
                return;
            }

            // Cancel
            if (e.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("CustomSpawnerCancelIconTitle")))) {
                p.playSound(p.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1.0F, 1.0F);
                // Going back sets no click delay, unlike both purchase outcomes.
                plugin.openSpawnerShop(uuid);
            }
            // Confirm
            else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("CustomSpawnerConfirmIconTitle")))) {

                // Store in ItemStack
                final ItemStack item = new ItemStack(getUtils.getPlayerSelectedItem(uuid));
                final String displayName = item.getItemMeta().getDisplayName();
                // Price and command come from the stored selection, not from the clicked confirm
                // icon.
                final double buyValue = getUtils.getBuyItemValue(item);

                // Player has no money
                if (economy.getBalance(p) < buyValue) {
                    // Reached only when the balance is strictly below the price, so a balance of
                    // 250.0 against a price of 250.0 still buys.
                    p.sendMessage(getUtils.format(lookupConfig("MessageNoMoneyError").replace("{Prefix}", lookupConfig("prefix"))));
                    p.playSound(p.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);

                    // A failed attempt is throttled too, so rapid clicks don't repeat the error
                    // message and sound.
                    getUtils.setClickDelay(uuid);
                    addToClickDelay(p);
                    return;
                }

                // Transaction
                economy.withdrawPlayer(p, buyValue);

                // Give Spawner
                final ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                // Runs after the money is withdrawn; each {Player} placeholder in the configured
                // command becomes the buyer's name.
                final String command = getUtils.getSpawnerCommand(item).replace("{Player}", p.getName());
                Bukkit.dispatchCommand(console, command);

                // Currency Format
                // The pattern comes from config. For example, "#,##0.00" formats 1500.0 as
                // "1,500.00".
                DecimalFormat format = new DecimalFormat(lookupConfig("CurrencyFormat"));
                String money = format.format(buyValue);

                // Sounds
                p.playSound(p.getLocation(), Sound.valueOf(lookupConfig("SellItemSound")), 1.0F, 1.0F);
                // Message
                p.sendMessage(getUtils.format(lookupConfig("MessageBuyItem")
                        .replace("{Prefix}", lookupConfig("prefix"))
                        .replace("{ItemAmount}", "1")
                        .replace("{ItemName}", displayName)
                        .replace("{CurrencySymbol}", lookupConfig("CurrencySymbol"))
                        .replace("{BuyCost}", money)));

                // Set Cooldown
                getUtils.setClickDelay(uuid);
                addToClickDelay(p);
            }
        }
    }

}
