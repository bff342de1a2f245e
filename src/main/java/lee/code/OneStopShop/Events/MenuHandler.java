/*
 * Handles clicks in the shop's two chest menus: the paged main menu and the per-item option menu.
 * Each one is recognised by comparing the open view's title with text from the "lang" config. A
 * main-menu click either turns the page or stores the clicked stack in Utils.PlayerSelectedItem
 * and opens the option menu. Option-menu clicks then read that stored stack to buy or sell through
 * the Vault economy and refresh the menu. The shared static ClickDelay map briefly blocks repeat
 * page and trade clicks, and every path that returns normally cancels the click so nothing can be
 * taken out of either menu.
 */
package lee.code.OneStopShop.Events;

import java.text.DecimalFormat;
import java.util.HashMap;

import lee.code.OneStopShop.Config.ConfigManager;
import lee.code.OneStopShop.PluginMain;
import lee.code.OneStopShop.Utils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Registered as a Bukkit listener; all of its work happens in onMenuClick. The cooldown map is
 * static, so it is shared by any instances.
 */
public class MenuHandler implements Listener {

    /**
     * Plugin instance, used to schedule the cooldown task and to reopen the shop and option menus.
     */
    PluginMain plugin;
    public MenuHandler(PluginMain plugin) {
        this.plugin = plugin;
    }

    /**
     * Cooldown set of players. Only the presence of a key is checked, and the stored value 1 is
     * never read. An entry is added after a page turn or any buy/sell attempt, and ClickDelayTimer
     * removes it a few ticks later.
     */
    private static HashMap<Player, Integer> ClickDelay = new HashMap<>();

    /**
     * Schedules removal of the player's cooldown entry after 5 server ticks, which is a quarter
     * second at the standard 20 ticks per second. Until then, any page or trade button that checks
     * ClickDelay does nothing for this player.
     */
    public BukkitRunnable ClickDelayTimer(Player player) {
        new BukkitRunnable() {
            public void run() {
                ClickDelay.remove(player);
    }
    }.runTaskLater(plugin, 5L);
        // Always returns null, and every caller ignores the result. The scheduled task is the only
        // effect.
        return null;
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {

         // Vault economy handle, used below for balance checks, withdrawals and deposits.
         Economy economy = PluginMain.getEconomy();
         // getWhoClicked returns a HumanEntity, so it is cast to Player for the economy, the
         // sounds and the per-player maps.
         Player player = (Player) event.getWhoClicked();
         // The main-menu title is the configured title followed by the player's stored page
         // number. For example, "Shop " with page 2 gives "Shop 2". As a result, the title check
         // only matches the page the player was last sent to.
         String MAIN_MENU = Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop.shop_menu_title") + Utils.PlayerPageNumber.get(player));
         // The option-menu title has no page suffix, so one title covers every item.
         String ITEM_OPTION_MENU = Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop.item_option_menu_title"));

         //SHOP MAIN MENU CLICK EVENT
         if(event.getView().getTitle().equalsIgnoreCase(MAIN_MENU)) {

             // Clicks on an empty slot, on air or on the gray filler panes are cancelled and go no
             // further.
             if((event.getCurrentItem() == null)||(event.getCurrentItem().getType() == Material.AIR)||(event.getCurrentItem().getType() == Material.GRAY_STAINED_GLASS_PANE)) {
                 event.setCancelled(true);
                 return;
             }

           // Clicks in the player's own lower inventory are cancelled, so only the top menu's
           // buttons can act.
           if(event.getClickedInventory() == player.getInventory()) {
               event.setCancelled(true);
               return;
           }

           // Buttons are first told apart by material. Paper needs a further display-name check,
           // because paper can be either a page button or a shop item.
           switch(event.getCurrentItem().getType()) {

            case PAPER: //NEXT AND PREVIOUS PAGE BUTTON, OR A PAPER SHOP ITEM
                // The next-page button is a paper whose display name contains the formatted
                // next_page_icon_title text.
                if(event.getCurrentItem().getItemMeta().getDisplayName().contains(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop.next_page_icon_title")))) {
                    if (!ClickDelay.containsKey(player)) {

                        //NEXT PAGE BUTTON
                        int nextPageNumber = Utils.PlayerPageNumber.get(player) + 1;
                        // The page exists only if the "config" file has an "Items.<n>" section.
                        // For example, on page 2 the check is for "Items.3". If that section is
                        // missing, the click just falls through and is cancelled.
                        if (ConfigManager.getConfig("config").getData().contains("Items." + nextPageNumber)) { // CHECK IF NEXT PAGE EXSITS IN CONFIG
                            int PlayerCurrentPageNumber = Utils.PlayerPageNumber.get(player);
                            // The stored page number is changed before openShop runs, since the
                            // title check on later clicks appends this stored value.
                            Utils.PlayerPageNumber.put(player, PlayerCurrentPageNumber + 1);
                            ClickDelay.put(player, 1);
                            ClickDelayTimer(player);
                            player.playSound(player.getLocation(), Sound.valueOf(Utils.ButtonClickSound), (float) 1, (float) 1);
                            plugin.openShop(player);
                        }
                    }
                }

                // This is checked separately from the next-page test, so a name containing both
                // titles would act on both.
                if(event.getCurrentItem().getItemMeta().getDisplayName().contains(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop.previous_page_icon_title")))) {
                    if (!ClickDelay.containsKey(player)) {

                        //PREVIOUS PAGE BUTTON
                        int previousPageNumber = Utils.PlayerPageNumber.get(player) - 1;
                        // Same existence test in the other direction. From page 1, the check is
                        // for "Items.0".
                        if (ConfigManager.getConfig("config").getData().contains("Items." + previousPageNumber)) {  // CHECK IF PREVIOUS PAGE EXSITS IN CONFIG
                            int PlayerCurrentPageNumber = Utils.PlayerPageNumber.get(player);
                            Utils.PlayerPageNumber.put(player, PlayerCurrentPageNumber - 1);
                            ClickDelay.put(player, 1);
                            ClickDelayTimer(player);
                            player.playSound(player.getLocation(), Sound.valueOf(Utils.ButtonClickSound), (float) 1, (float) 1);
                            plugin.openShop(player);
                        }
                    }
                }
                // A paper that is no page button is a shop item, and goes on to the default case.
                if(event.getCurrentItem().getItemMeta().getDisplayName().contains(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop.next_page_icon_title"))) || event.getCurrentItem().getItemMeta().getDisplayName().contains(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop.previous_page_icon_title")))) {
                    // A page button stops here, whether or not the page actually changed, so it is
                    // never treated as a shop item.
                    break;
                }

            // Any other material, and paper that is not a page button, counts as a shop item. This
            // branch has no cooldown check.
            default:
                ItemStack CurrentItem = event.getCurrentItem();
                // Stores a reference to the clicked stack itself, not a copy. The option-menu
                // branches later read this entry and change its amount in place.
                Utils.PlayerSelectedItem.put(player, CurrentItem);
                player.playSound(player.getLocation(), Sound.valueOf(Utils.ButtonClickSound), (float) 1, (float) 1);
                plugin.openItemOptionMenu(player, CurrentItem);
            break;

           }

            event.setCancelled(true);
       }

         //SHOP ITEM OPTION MENU
        else if (event.getView().getTitle().equalsIgnoreCase(ITEM_OPTION_MENU)) {

            // Same filter as the main menu: empty slots, air and filler panes are cancelled at
            // once.
            if ((event.getCurrentItem() == null) || (event.getCurrentItem().getType() == Material.AIR) || (event.getCurrentItem().getType() == Material.GRAY_STAINED_GLASS_PANE)) {
                event.setCancelled(true);
                return;
            }

            if(event.getClickedInventory() == player.getInventory()) {
                event.setCancelled(true);
                return;
            }

            // Each trade button is identified by both its material and its exact top-inventory
            // slot. A pane of the right colour in any other slot does nothing.
            switch(event.getCurrentItem().getType()) {

                // Close and back are both barriers and are told apart only by display name. Both
                // name checks run, so a name matching both titles would close the menu and then
                // reopen the shop.
                case BARRIER:
                //CLOSE BUTTON
                    if(event.getCurrentItem().getItemMeta().getDisplayName().contains(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop.close_icon_title")))) {
                        player.playSound(player.getLocation(), Sound.valueOf(Utils.ButtonClickSound), (float) 1, (float) 1);
                        player.closeInventory();
                    }

                //BACK BUTTON
                    if(event.getCurrentItem().getItemMeta().getDisplayName().contains(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop.back_icon_title")))) {
                        player.playSound(player.getLocation(), Sound.valueOf(Utils.ButtonClickSound), (float) 1, (float) 1);
                        // Back returns to the main menu at the player's stored page.
                        plugin.openShop(player);
                    }
                break;

                case CHEST:
                //BUY ALL BUTTON
                    if(event.getSlot() == 39) {
                        if (!ClickDelay.containsKey(player)) {
                            ItemStack CurrentItem = Utils.PlayerSelectedItem.get(player);
                            // Bukkit's ItemStack equality and hash include the amount. The
                            // selected stack is reset to 1 before it is used as a key in the price
                            // and name maps, and this also changes the stored selection.
                            CurrentItem.setAmount(1);
                            double BuyPrice = Utils.BuyItemValue.get(CurrentItem);
                            String DisplayName = Utils.format("&r" + Utils.ItemDisplayName.get(CurrentItem));
                            int SpaceCheck = new Utils().getAmountOfFreeSpace(player, CurrentItem);
                            // The total is free space times the unit price. For example, room for
                            // 100 at 2.5 each costs 250.0.
                            double BuyPriceTotal = SpaceCheck * BuyPrice;
                            // With no room at all the purchase is refused. Because this branch
                            // returns early, the click is cancelled here.
                            if (SpaceCheck == 0) {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.nospace_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                                event.setCancelled(true);
                                return;
                            }

                            // The purchase goes ahead when the balance is at least the total. A
                            // balance exactly equal to the cost is enough and leaves zero.
                            if (!(economy.getBalance(player) < BuyPriceTotal)) {

                                String value = Double.toString(BuyPriceTotal);
                                double amount = Double.parseDouble(value);
                                DecimalFormat formatter = new DecimalFormat(Utils.CurrencyFormat);

                                String value2 = Double.toString(SpaceCheck);
                                double amount2 = Double.parseDouble(value2);
                                // This pattern groups thousands with no decimals. For example,
                                // 2304 items shows as "2,304".
                                DecimalFormat formatter2 = new DecimalFormat("#,###");

                                // Money is withdrawn before any items are handed over.
                                economy.withdrawPlayer(player, BuyPriceTotal);
                                // For items whose max stack size is 1 or 16, the one-count stack
                                // is added once per unit. For example, room for 5 gives five
                                // separate addItem calls.
                                if (CurrentItem.getMaxStackSize() == 1 || CurrentItem.getMaxStackSize() == 16) {

                                    for (int give = 0; give < SpaceCheck; give++) {
                                        player.getInventory().addItem(CurrentItem);
                                    }
                                    plugin.openItemOptionMenu(player, CurrentItem);
                                    player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.buy_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", (formatter2.format(amount2))).replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{BuyCost}", (formatter.format(amount)))));
                                    player.playSound(player.getLocation(), Sound.valueOf(Utils.BuyItemSound), (float) 1, (float) 1);
                                    ClickDelay.put(player, 1);
                                    ClickDelayTimer(player);
                                }else{

                                    // Otherwise, one addItem call delivers the whole amount. The
                                    // shared stack's amount is then set back to 1 so later lookups
                                    // and the refreshed menu see a single item.
                                    CurrentItem.setAmount(SpaceCheck);
                                    player.getInventory().addItem(CurrentItem);
                                    CurrentItem.setAmount(1);

                                    // Reopening the option menu with the same stack refreshes it
                                    // after the trade.
                                    plugin.openItemOptionMenu(player, CurrentItem);
                                    player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.buy_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", (formatter2.format(amount2))).replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{BuyCost}", (formatter.format(amount)))));
                                    player.playSound(player.getLocation(), Sound.valueOf(Utils.BuyItemSound), (float) 1, (float) 1);
                                    ClickDelay.put(player, 1);
                                    ClickDelayTimer(player);
                                }
                            } else {
                                // Too little money charges nothing, but it still starts the
                                // cooldown.
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.nomoney_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }
                        }
                    }

                    //SELL ALL BUTTON
                    if(event.getSlot() == 41) {
                        if (!ClickDelay.containsKey(player)) {
                            ItemStack CurrentItem = Utils.PlayerSelectedItem.get(player);
                            CurrentItem.setAmount(1);
                            // Selling needs at least one matching item, compared against the
                            // one-count selected stack.
                            if (player.getInventory().containsAtLeast(CurrentItem, 1)) {
                                double SellPrice = Utils.SellItemValue.get(CurrentItem);
                                String DisplayName = Utils.format("&r" + Utils.ItemDisplayName.get(CurrentItem));
                                // The held amount comes back as a double and is truncated to an
                                // int for removal and display. For example, 40 items at 2.5 each
                                // pay 100.0.
                                double ItemAmount = new Utils().getItemAmount(player, CurrentItem);
                                int ItemAmountTotal = (int) ItemAmount;
                                double SellPriceTotal = SellPrice * ItemAmount;

                                String value = Double.toString(SellPriceTotal);
                                double amount = Double.parseDouble(value);
                                DecimalFormat formatter = new DecimalFormat(Utils.CurrencyFormat);

                                String value2 = Double.toString(ItemAmountTotal);
                                double amount2 = Double.parseDouble(value2);
                                DecimalFormat formatter2 = new DecimalFormat("#,###");

                                // Payment is deposited before the items are removed from the
                                // inventory.
                                economy.depositPlayer(player, SellPriceTotal);
                                new Utils().consumeItem(player, ItemAmountTotal, CurrentItem);
                                plugin.openItemOptionMenu(player, CurrentItem);
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.sell_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", formatter2.format(amount2)).replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{SellCost}", (formatter.format(amount)))));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.SellItemSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }else{
                                // Holding none of the item shows the sell error and still starts
                                // the cooldown.
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.sell_item_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }
                        }
                    }

                 break;

                case RED_STAINED_GLASS_PANE:
                //SELL SINGLE BUTTON
                    if(event.getSlot() == 14) {
                        if (!ClickDelay.containsKey(player)) {
                            ItemStack CurrentItem = Utils.PlayerSelectedItem.get(player);
                            CurrentItem.setAmount(1);
                            if (player.getInventory().containsAtLeast(CurrentItem, 1)) {
                                double SellPrice = Utils.SellItemValue.get(CurrentItem);
                                String DisplayName = Utils.format("&r" + Utils.ItemDisplayName.get(CurrentItem));

                                String value = Double.toString(SellPrice);
                                double amount = Double.parseDouble(value);
                                DecimalFormat formatter = new DecimalFormat(Utils.CurrencyFormat);

                                economy.depositPlayer(player, SellPrice);
                                // Removes exactly one matching item from the player's inventory.
                                new Utils().consumeItem(player, 1, CurrentItem);
                                plugin.openItemOptionMenu(player, CurrentItem);
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.sell_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", "1").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{SellCost}", (formatter.format(amount)))));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.SellItemSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            } else {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.sell_item_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }
                        }
                    }

                    //SELL 8 BUTTON
                    if(event.getSlot() == 23) {
                        if (!ClickDelay.containsKey(player)) {
                            ItemStack CurrentItem = Utils.PlayerSelectedItem.get(player);
                            CurrentItem.setAmount(1);
                            if (player.getInventory().containsAtLeast(CurrentItem, 8)) {
                                double SellPrice = Utils.SellItemValue.get(CurrentItem);
                                String DisplayName = Utils.format("&r" + Utils.ItemDisplayName.get(CurrentItem));

                                double ItemAmount = 8;
                                // The total is the unit price times 8. For example, 1.5 each pays
                                // 12.0.
                                double SellPriceTotal = SellPrice * ItemAmount;

                                String value = Double.toString(SellPriceTotal);
                                double amount = Double.parseDouble(value);
                                DecimalFormat formatter = new DecimalFormat(Utils.CurrencyFormat);

                                economy.depositPlayer(player, SellPriceTotal);
                                new Utils().consumeItem(player, 8, CurrentItem);
                                plugin.openItemOptionMenu(player, CurrentItem);
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.sell_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", "8").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{SellCost}", (formatter.format(amount)))));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.SellItemSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            } else {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.sell_item_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }
                        }
                    }

                    //SELL 64 BUTTON
                    if(event.getSlot() == 32) {
                        if (!ClickDelay.containsKey(player)) {
                            ItemStack CurrentItem = Utils.PlayerSelectedItem.get(player);
                            CurrentItem.setAmount(1);
                            if (player.getInventory().containsAtLeast(CurrentItem, 64)) {
                                double SellPrice = Utils.SellItemValue.get(CurrentItem);
                                String DisplayName = Utils.format("&r" + Utils.ItemDisplayName.get(CurrentItem));

                                double ItemAmount = 64;
                                double SellPriceTotal = SellPrice * ItemAmount;

                                String value = Double.toString(SellPriceTotal);
                                double amount = Double.parseDouble(value);
                                DecimalFormat formatter = new DecimalFormat(Utils.CurrencyFormat);

                                economy.depositPlayer(player, SellPriceTotal);
                                new Utils().consumeItem(player, 64, CurrentItem);
                                plugin.openItemOptionMenu(player, CurrentItem);
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.sell_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", "64").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{SellCost}", (formatter.format(amount)))));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.SellItemSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            } else {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.sell_item_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }
                        }
                    }

                break;

                case LIME_STAINED_GLASS_PANE:
                //BUY SINGLE BUTTON
                    if(event.getSlot() == 12) {
                        if (!ClickDelay.containsKey(player)) {
                            ItemStack CurrentItem = Utils.PlayerSelectedItem.get(player);
                            CurrentItem.setAmount(1);
                            double BuyPrice = Utils.BuyItemValue.get(CurrentItem);
                            String DisplayName = Utils.format("&r" + Utils.ItemDisplayName.get(CurrentItem));
                            int SpaceCheck = new Utils().getAmountOfFreeSpace(player, CurrentItem);
                            // Not enough room ends the handler here with the click cancelled, and
                            // no money is taken.
                            if (SpaceCheck < 1) {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.nospace_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                                event.setCancelled(true);
                                return;
                            }

                            if (!(economy.getBalance(player) < BuyPrice)) {
                                String value = Double.toString(BuyPrice);
                                double amount = Double.parseDouble(value);
                                DecimalFormat formatter = new DecimalFormat(Utils.CurrencyFormat);

                                economy.withdrawPlayer(player, BuyPrice);
                                // The stack's amount was set to 1 above, so this adds exactly one
                                // item.
                                player.getInventory().addItem(CurrentItem);
                                plugin.openItemOptionMenu(player, CurrentItem);
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.buy_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", "1").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{BuyCost}", (formatter.format(amount)))));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.BuyItemSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            } else {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.nomoney_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }
                        }
                    }

                    //BUY 8 BUTTON
                    if(event.getSlot() == 21) {
                        if (!ClickDelay.containsKey(player)) {
                            ItemStack CurrentItem = Utils.PlayerSelectedItem.get(player);
                            CurrentItem.setAmount(1);
                            double BuyPrice = Utils.BuyItemValue.get(CurrentItem);
                            String DisplayName = Utils.format("&r" + Utils.ItemDisplayName.get(CurrentItem));
                            int SpaceCheck = new Utils().getAmountOfFreeSpace(player, CurrentItem);
                            double ItemAmount = 8;
                            double BuyPriceTotal = BuyPrice * ItemAmount;
                            // A partial purchase is never made. With room for 7, the whole
                            // purchase is refused.
                            if (SpaceCheck < 8) {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.nospace_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                                event.setCancelled(true);
                                return;
                            }

                            // For example, a balance of 80 with a unit price of 10 buys 8 and
                            // leaves 0.
                            if (!(economy.getBalance(player) < BuyPriceTotal)) {
                                String value = Double.toString(BuyPriceTotal);
                                double amount = Double.parseDouble(value);
                                DecimalFormat formatter = new DecimalFormat(Utils.CurrencyFormat);

                                economy.withdrawPlayer(player, BuyPriceTotal);
                                // Only items with max stack size 1 are added one at a time in a
                                // loop. Every other item goes in as a single stack of 8, and the
                                // amount is then reset to 1.
                                if (CurrentItem.getMaxStackSize() == 1) {

                                    for (int give = 0; give < 8; give++) {
                                        player.getInventory().addItem(CurrentItem);
                                    }
                                    plugin.openItemOptionMenu(player, CurrentItem);
                                    player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.buy_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", "8").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{BuyCost}", (formatter.format(amount)))));
                                    player.playSound(player.getLocation(), Sound.valueOf(Utils.BuyItemSound), (float) 1, (float) 1);
                                    ClickDelay.put(player, 1);
                                    ClickDelayTimer(player);
                                }else{

                                    CurrentItem.setAmount(8);
                                    player.getInventory().addItem(CurrentItem);
                                    CurrentItem.setAmount(1);

                                    plugin.openItemOptionMenu(player, CurrentItem);
                                    player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.buy_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", "8").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{BuyCost}", (formatter.format(amount)))));
                                    player.playSound(player.getLocation(), Sound.valueOf(Utils.BuyItemSound), (float) 1, (float) 1);
                                    ClickDelay.put(player, 1);
                                    ClickDelayTimer(player);
                                }
                            } else {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.nomoney_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }
                        }
                    }

                    //BUY 64 BUTTON
                    if(event.getSlot() == 30) {
                        if (!ClickDelay.containsKey(player)) {
                            ItemStack CurrentItem = Utils.PlayerSelectedItem.get(player);
                            CurrentItem.setAmount(1);
                            double BuyPrice = Utils.BuyItemValue.get(CurrentItem);
                            String DisplayName = Utils.format("&r" + Utils.ItemDisplayName.get(CurrentItem));
                            int SpaceCheck = new Utils().getAmountOfFreeSpace(player, CurrentItem);
                            double ItemAmount = 64;
                            double BuyPriceTotal = BuyPrice * ItemAmount;
                            if (SpaceCheck < 64) {
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.nospace_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                                event.setCancelled(true);
                                return;
                            }

                            if (!(economy.getBalance(player) < BuyPriceTotal)) {
                                String value = Double.toString(BuyPriceTotal);
                                double amount = Double.parseDouble(value);
                                DecimalFormat formatter = new DecimalFormat(Utils.CurrencyFormat);

                                economy.withdrawPlayer(player, BuyPriceTotal);
                                // The stack already has amount 1, so each of the 64 addItem calls
                                // adds one item, whatever the item's max stack size.
                                for (int give = 0; give < 64; give++) {
                                    player.getInventory().addItem(CurrentItem);
                                }
                                // This resets the amount to 1 to match the other buy branches;
                                // here it is already 1.
                                CurrentItem.setAmount(1);
                                plugin.openItemOptionMenu(player, CurrentItem);
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.buy_item").replace("{Prefix}", Utils.prefix).replace("{ItemAmount}", "64").replace("{ItemName}", DisplayName).replace("{CurrencySymbol}", Utils.CurrencySymbol).replace("{BuyCost}", (formatter.format(amount)))));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.BuyItemSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }else{
                                player.sendMessage(Utils.format(ConfigManager.getConfig("lang").getData().getString("Shop_Messages.nomoney_error").replace("{Prefix}", Utils.prefix)));
                                player.playSound(player.getLocation(), Sound.valueOf(Utils.ErrorSound), (float) 1, (float) 1);
                                ClickDelay.put(player, 1);
                                ClickDelayTimer(player);
                            }
                        }
                    }

                break;
                }

            // Every option-menu click that reaches this point is cancelled, including clicks on
            // buttons that did nothing.
            event.setCancelled(true);

            }
        }




}
