/*
 * Handles clicks in the item option menu, where a player buys or sells set amounts of the item
 * they picked earlier in a shop. Every click in a view whose title matches the configured menu
 * title is cancelled. Each click is then filtered (empty slot, the player's own inventory, an
 * active click delay) and dispatched by icon name for the close and back icons, or by slot number
 * for the eight trade buttons. Each trade reads the selected item from the shared Utils instance,
 * checks inventory space or held stock plus the balance through Vault's Economy, then moves money
 * and items and updates the open view. Every trade outcome ends with a message, a sound, a
 * click-delay mark in Utils and a ClickDelayTask scheduled a few ticks later.
 */
package lee.code.OneStopShop.MenuHandlers;

import java.text.DecimalFormat;
import java.util.UUID;

import lee.code.OneStopShop.PluginMain;
import lee.code.OneStopShop.Tasks.ClickDelayTask;
import lee.code.OneStopShop.Utils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class OptionMenuHandler implements Listener {

    /**
     * Plugin instance used as the owner of scheduled ClickDelayTasks and to reopen the shop menus
     * from the back icon.
     */
    PluginMain plugin;

    public OptionMenuHandler(PluginMain plugin) {
        this.plugin = plugin;
    }

    /**
     * Builds a fresh Utils for every lookup, unlike the shared getUtils field below; every config
     * key in this class, including titles, sounds, messages and formats, is read through here at
     * click time.
     */
    private String lookupConfig(String string) {
        return new Utils().lookupConfig(string);
    }

    /**
     * Single Utils instance shared by all clicks handled here; it supplies colour formatting, the
     * player's selected item, prices, free-space and stock counts, and the click-delay marks.
     */
    private final Utils getUtils = new Utils();

    /**
     * Schedules a ClickDelayTask for the player 5 ticks later (a quarter second at the normal 20
     * ticks per second); every call site pairs it with setClickDelay, the mark that the
     * containsClickDelay check tests before handling a click.
     */
    private void addToClickDelay(Player player) {
        new ClickDelayTask(player).runTaskLater(plugin, 5L);
    }

    /**
     * Runs for every inventory click on the server, so the title comparison below is what limits
     * the handling to this menu.
     */
    @EventHandler
    public void onMenuClick(InventoryClickEvent event){
        // getWhoClicked returns a HumanEntity, cast to Player here because messages, sounds and
        // the economy calls all need a Player.
        Player player = (Player) event.getWhoClicked();
        UUID playerUUID = player.getUniqueId();

        // The configured title is colour-formatted and compared with the view title ignoring case;
        // clicks in any other view fall through and are left alone.
        if (event.getView().getTitle().equalsIgnoreCase(getUtils.format(lookupConfig("ItemOptionMenuTitle")))){
            // Getting Eco for buying/selling
            Economy economy = PluginMain.getEconomy();

            //Cancels Move Event
            event.setCancelled(true);

            // Returns for fail-safe's before executing any code
            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) return;
            // Cancellation has already happened above, so clicks in the player's own inventory
            // while this menu is open are blocked as well as ignored.
            if (event.getClickedInventory() == player.getInventory()) return;

            // Checks if player is spam clicking to avoid double text messages
            if (getUtils.containsClickDelay(playerUUID)) return;

            // Close Menu Icon
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("CloseIconTitle")))) {
                // Sound.valueOf needs the configured name to match a Sound constant exactly; an
                // unknown name throws IllegalArgumentException before closeInventory runs, and the
                // same holds for every sound lookup below.
                player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1.0F, 1.0F);
                player.closeInventory();
                return;
            }

            // The two back-icon checks differ only in whether the selected item is a spawner, so
            // at most one of them fires: spawners return to the spawner shop and everything else
            // to the main shop.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("BackIconTitle"))) && getUtils.getPlayerSelectedItem(playerUUID).getType() != Material.SPAWNER) {
                player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1.0F, 1.0F);
                // player.getUniqueId() is the same value as playerUUID, which the spawner branch
                // passes instead.
                plugin.openShop(player.getUniqueId());
                return;
            }

            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("BackIconTitle"))) && getUtils.getPlayerSelectedItem(playerUUID).getType() == Material.SPAWNER) {
                player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1.0F, 1.0F);
                plugin.openSpawnerShop(playerUUID);
                return;
            }

            // BUY ALL
            if (event.getSlot() == 39) {
                // Amount is forced to 1 so the item acts as a one-item template: BuyPrice is
                // treated as a unit price and each addItem below adds one unless the amount is
                // changed first.
                ItemStack CurrentItem = getUtils.getPlayerSelectedItem(playerUUID);
                CurrentItem.setAmount(1);

                double BuyPrice = getUtils.getBuyItemValue(CurrentItem);
                String DisplayName = getUtils.format("&r"+getUtils.getItemDisplayName(CurrentItem));

                // SpaceCheck is used as the amount to buy, so buy all takes exactly that many;
                // e.g. 100 units at a price of 2.5 gives BuyPriceTotal 250.
                int SpaceCheck = getUtils.getAmountOfFreeSpace(player, CurrentItem);
                double BuyPriceTotal = SpaceCheck * BuyPrice;

                // ERROR: NO SPACE
                if (SpaceCheck == 0) {
                    player.sendMessage(getUtils.format(lookupConfig("MessageNoSpaceError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    event.setCancelled(true);
                    return;
                }

                // ERROR: DON'T HAVE ENOUGH MONEY FOR MAX AMOUNT
                if (economy.getBalance(player) < BuyPriceTotal){
                    player.sendMessage(getUtils.format(lookupConfig("MessageNoMoneyError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    return;
                }

                // Used to format the prices and amount properly
                DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));
                // Groups thousands, so an amount of 2304 prints as 2,304.
                DecimalFormat countFormatter = new DecimalFormat("#,###");

                // Executes buy command
                economy.withdrawPlayer(player, BuyPriceTotal);
                // Performs command for items with max stack size of 1 or 16
                if (CurrentItem.getMaxStackSize() == 1 || CurrentItem.getMaxStackSize() == 16){
                    // For max stack sizes 1 and 16, one item is added per pass, SpaceCheck passes
                    // in all, and CurrentItem stays at amount 1 throughout.
                    for(int give = 0; give < SpaceCheck; give++){
                        player.getInventory().addItem(CurrentItem); // Give item
                    }
                    // Both update calls receive the open view after the inventory has changed, so
                    // they work from the post-purchase contents.
                    getUtils.updateSellAll(player, event.getView(), CurrentItem); // Update Sell All
                    getUtils.updateBuyAll(player, event.getView(), CurrentItem); // Update Buy All

                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageBuyItem").replace("{Prefix}",  lookupConfig("prefix")).replace("{ItemAmount}", countFormatter.format(SpaceCheck)).replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{BuyCost}", formatter.format(BuyPriceTotal))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("BuyItemSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }else{
                    // Any other max stack size gets the whole amount as one stack in a single
                    // addItem call.
                    CurrentItem.setAmount(SpaceCheck); // Set amount to free space
                    player.getInventory().addItem(CurrentItem); // Give item
                    // Puts CurrentItem back to amount 1 before the update calls, matching the
                    // state the other branch leaves it in.
                    CurrentItem.setAmount(1); // Reset
                    getUtils.updateSellAll(player, event.getView(), CurrentItem); // Update Sell All
                    getUtils.updateBuyAll(player, event.getView(), CurrentItem); // Update Buy All

                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageBuyItem").replace("{Prefix}",  lookupConfig("prefix")).replace("{ItemAmount}", countFormatter.format(SpaceCheck)).replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{BuyCost}", formatter.format(BuyPriceTotal))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("BuyItemSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }
            }

            // SELL ALL
            if (event.getSlot() == 41) {
                // The same one-item template as the buy buttons; containsAtLeast below then asks
                // whether at least one matching item is held.
                ItemStack CurrentItem = getUtils.getPlayerSelectedItem(playerUUID);
                CurrentItem.setAmount(1); // Make sure item is 1 for compare to player inv

                // Used to see if player has item at all
                if (player.getInventory().containsAtLeast(CurrentItem, 1)) {
                    // Price and name are only read once the player is known to hold the item.
                    double SellPrice = getUtils.getSellItemValue(CurrentItem);
                    String DisplayName = getUtils.format("&r" + getUtils.getItemDisplayName(CurrentItem));

                    // ItemAmount is the player's total count of this item as reported by Utils;
                    // e.g. 150 held at a sell price of 0.4 gives SellPriceTotal 60.
                    int ItemAmount = getUtils.getItemAmount(player, CurrentItem);
                    double SellPriceTotal = SellPrice * ItemAmount;

                    DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));
                    DecimalFormat countFormatter = new DecimalFormat("#,###");

                    // The deposit comes before the items are taken away.
                    economy.depositPlayer(player, SellPriceTotal);
                    // consumeItem is given the same ItemAmount that was counted and paid for just
                    // above.
                    getUtils.consumeItem(player, ItemAmount, CurrentItem);
                    getUtils.updateSellAll(player, event.getView(), CurrentItem);
                    getUtils.updateBuyAll(player, event.getView(), CurrentItem);

                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellItem").replace("{Prefix}",  lookupConfig("prefix")).replace("{ItemAmount}", countFormatter.format(ItemAmount)).replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{SellCost}", formatter.format(SellPriceTotal))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("SellItemSound")), 1.0F, 1.0F);
                    // The delay is set on success as well as on error, so every handled trade
                    // click starts one.
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }else{
                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellItemError").replace("{Prefix}",  lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }
            }

            // Sell 1
            if (event.getSlot() == 14) {
                ItemStack CurrentItem = getUtils.getPlayerSelectedItem(playerUUID);
                // Each sell button tests its own exact count with containsAtLeast; e.g. Sell 8
                // with only 7 held shows the sell error and sells nothing.
                CurrentItem.setAmount(1); // Make sure item is 1 for compare to player inv

                // Used to see if player has item at all
                if (player.getInventory().containsAtLeast(CurrentItem, 1)) {
                    double SellPrice = getUtils.getSellItemValue(CurrentItem);
                    String DisplayName = getUtils.format("&r" + getUtils.getItemDisplayName(CurrentItem));

                    DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));

                    // Single item: the unit price is paid, one item is consumed, and the message
                    // amount is the fixed text "1".
                    economy.depositPlayer(player, SellPrice);
                    getUtils.consumeItem(player, 1, CurrentItem);
                    getUtils.updateSellAll(player, event.getView(), CurrentItem);
                    getUtils.updateBuyAll(player, event.getView(), CurrentItem);

                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellItem").replace("{Prefix}",  lookupConfig("prefix")).replace("{ItemAmount}", "1").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{SellCost}", formatter.format(SellPrice))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("SellItemSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }else{
                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellItemError").replace("{Prefix}",  lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }
            }

            // Sell 8
            if (event.getSlot() == 23) {
                ItemStack CurrentItem = getUtils.getPlayerSelectedItem(playerUUID);
                CurrentItem.setAmount(1); // Make sure item is 1 for compare to player inv

                // Used to see if player has at least 8 of the item
                if (player.getInventory().containsAtLeast(CurrentItem, 8)) {
                    double SellPrice = getUtils.getSellItemValue(CurrentItem);
                    String DisplayName = getUtils.format("&r" + getUtils.getItemDisplayName(CurrentItem));

                    int ItemAmount = 8;
                    // e.g. a unit sell price of 1.5 gives SellPriceTotal 12.
                    double SellPriceTotal = SellPrice * ItemAmount;

                    DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));

                    economy.depositPlayer(player, SellPriceTotal);
                    getUtils.consumeItem(player, ItemAmount, CurrentItem);
                    getUtils.updateSellAll(player, event.getView(), CurrentItem);
                    getUtils.updateBuyAll(player, event.getView(), CurrentItem);

                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellItem").replace("{Prefix}",  lookupConfig("prefix")).replace("{ItemAmount}", "8").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{SellCost}", formatter.format(SellPriceTotal))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("SellItemSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }else{
                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellItemError").replace("{Prefix}",  lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }
            }

            // Sell 64
            if (event.getSlot() == 32) {
                ItemStack CurrentItem = getUtils.getPlayerSelectedItem(playerUUID);
                CurrentItem.setAmount(1); // Make sure item is 1 for compare to player inv

                // Used to see if player has at least 64 of the item
                if (player.getInventory().containsAtLeast(CurrentItem, 64)) {
                    double SellPrice = getUtils.getSellItemValue(CurrentItem);
                    String DisplayName = getUtils.format("&r" + getUtils.getItemDisplayName(CurrentItem));

                    int ItemAmount = 64;
                    // e.g. a unit sell price of 0.25 gives SellPriceTotal 16.
                    double SellPriceTotal = SellPrice * ItemAmount;

                    DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));

                    economy.depositPlayer(player, SellPriceTotal);
                    getUtils.consumeItem(player, ItemAmount, CurrentItem);
                    getUtils.updateSellAll(player, event.getView(), CurrentItem);
                    getUtils.updateBuyAll(player, event.getView(), CurrentItem);

                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellItem").replace("{Prefix}",  lookupConfig("prefix")).replace("{ItemAmount}", "64").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{SellCost}", formatter.format(SellPriceTotal))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("SellItemSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }else{
                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageSellItemError").replace("{Prefix}",  lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }
            }

            // Buy 1
            if (event.getSlot() == 12) {
                // Buy 1 adds the one-item template directly, so no stack-size branch is needed.
                ItemStack CurrentItem = getUtils.getPlayerSelectedItem(playerUUID);
                CurrentItem.setAmount(1);

                double BuyPrice = getUtils.getBuyItemValue(CurrentItem);
                String DisplayName = getUtils.format("&r"+getUtils.getItemDisplayName(CurrentItem));

                int SpaceCheck = getUtils.getAmountOfFreeSpace(player, CurrentItem);

                // ERROR: NO SPACE
                if (SpaceCheck < 1) {
                    player.sendMessage(getUtils.format(lookupConfig("MessageNoSpaceError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    return;
                }

                // ERROR: DON'T HAVE ENOUGH MONEY
                if (economy.getBalance(player) < BuyPrice){
                    player.sendMessage(getUtils.format(lookupConfig("MessageNoMoneyError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    return;
                }

                // Used to format the prices and amount properly
                DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));

                // Executes buy command
                economy.withdrawPlayer(player, BuyPrice);
                // The item is added after the withdrawal above, the same order every buy button
                // uses.
                player.getInventory().addItem(CurrentItem);

                getUtils.updateSellAll(player, event.getView(), CurrentItem);
                getUtils.updateBuyAll(player, event.getView(), CurrentItem);

                // Send All Required Messages And Sounds
                player.sendMessage(getUtils.format(lookupConfig("MessageBuyItem").replace("{Prefix}",  lookupConfig("prefix")).replace("{ItemAmount}", "1").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{BuyCost}", formatter.format(BuyPrice))));
                player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("BuyItemSound")), 1.0F, 1.0F);
                getUtils.setClickDelay(playerUUID);
                addToClickDelay(player);
            }

            // Buy 8
            if (event.getSlot() == 21) {
                ItemStack CurrentItem = getUtils.getPlayerSelectedItem(playerUUID);
                CurrentItem.setAmount(1);

                double BuyPrice = getUtils.getBuyItemValue(CurrentItem);
                String DisplayName = getUtils.format("&r" + getUtils.getItemDisplayName(CurrentItem));

                // Needs room for all 8; a partial purchase is not offered when space runs short.
                int SpaceCheck = getUtils.getAmountOfFreeSpace(player, CurrentItem);
                int ItemAmount = 8;
                // e.g. a unit price of 3 gives BuyPriceTotal 24.
                double BuyPriceTotal = BuyPrice * ItemAmount;

                // ERROR: NO SPACE
                if (SpaceCheck < 8) {
                    player.sendMessage(getUtils.format(lookupConfig("MessageNoSpaceError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    return;
                }

                // ERROR: DON'T HAVE ENOUGH MONEY
                if (economy.getBalance(player) < BuyPriceTotal) {
                    player.sendMessage(getUtils.format(lookupConfig("MessageNoMoneyError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    return;
                }

                // Used to format the prices and amount properly
                DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));

                // Executes buy command
                economy.withdrawPlayer(player, BuyPriceTotal);
                // Performs command for items with max stack size of 1
                if (CurrentItem.getMaxStackSize() == 1) {
                    for (int give = 0; give < ItemAmount; give++) {
                        player.getInventory().addItem(CurrentItem); // Give item
                    }
                    getUtils.updateSellAll(player, event.getView(), CurrentItem); // Update Sell All
                    getUtils.updateBuyAll(player, event.getView(), CurrentItem); // Update Buy All

                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageBuyItem").replace("{Prefix}", lookupConfig("prefix")).replace("{ItemAmount}", "8").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{BuyCost}", formatter.format(BuyPriceTotal))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("BuyItemSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                } else {
                    // Same set, add and reset pattern as buy all, with the amount fixed at 8.
                    CurrentItem.setAmount(8); // Set amount to 8
                    player.getInventory().addItem(CurrentItem); // Give item
                    CurrentItem.setAmount(1); // Reset
                    getUtils.updateSellAll(player, event.getView(), CurrentItem); // Update Sell All
                    getUtils.updateBuyAll(player, event.getView(), CurrentItem); // Update Buy All

                    // Send All Required Messages And Sounds
                    player.sendMessage(getUtils.format(lookupConfig("MessageBuyItem").replace("{Prefix}", lookupConfig("prefix")).replace("{ItemAmount}", "8").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{BuyCost}", formatter.format(BuyPriceTotal))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("BuyItemSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                }
            }

            // Buy 64
            if (event.getSlot() == 30) {
                ItemStack CurrentItem = getUtils.getPlayerSelectedItem(playerUUID);
                CurrentItem.setAmount(1);

                double BuyPrice = getUtils.getBuyItemValue(CurrentItem);
                String DisplayName = getUtils.format("&r" + getUtils.getItemDisplayName(CurrentItem));

                // The space check must reach the full 64 before any money is taken.
                int SpaceCheck = getUtils.getAmountOfFreeSpace(player, CurrentItem);
                int ItemAmount = 64;
                // e.g. a unit price of 0.75 gives BuyPriceTotal 48.
                double BuyPriceTotal = BuyPrice * ItemAmount;

                // ERROR: NO SPACE
                if (SpaceCheck < 64) {
                    player.sendMessage(getUtils.format(lookupConfig("MessageNoSpaceError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    return;
                }

                // ERROR: DON'T HAVE ENOUGH MONEY
                if (economy.getBalance(player) < BuyPriceTotal) {
                    player.sendMessage(getUtils.format(lookupConfig("MessageNoMoneyError").replace("{Prefix}", lookupConfig("prefix"))));
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ErrorSound")), 1.0F, 1.0F);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    return;
                }

                // Used to format the prices and amount properly
                DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));

                // Executes buy command
                economy.withdrawPlayer(player, BuyPriceTotal);
                // The 64 are given one at a time, so that items with a max stack size of 1 or 16
                // fill several slots instead of one oversized stack.
                for (int give = 0; give < ItemAmount; give++) {
                    player.getInventory().addItem(CurrentItem); // Give item
                }
                // Leaves the template at amount 1 for the update calls, as the other buy buttons
                // do.
                CurrentItem.setAmount(1); // Reset
                getUtils.updateSellAll(player, event.getView(), CurrentItem); // Update Sell All
                getUtils.updateBuyAll(player, event.getView(), CurrentItem); // Update Buy All

                // Send All Required Messages And Sounds
                player.sendMessage(getUtils.format(lookupConfig("MessageBuyItem").replace("{Prefix}", lookupConfig("prefix")).replace("{ItemAmount}", "64").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{BuyCost}", formatter.format(BuyPriceTotal))));
                player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("BuyItemSound")), 1.0F, 1.0F);
                getUtils.setClickDelay(playerUUID);
                addToClickDelay(player);
            }
        }
    }
}
