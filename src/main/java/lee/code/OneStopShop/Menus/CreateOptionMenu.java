package lee.code.OneStopShop.Menus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

import lee.code.OneStopShop.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the 54-slot item option menu at the slots OptionMenuHandler reads: buy 1, 8, 64 in 12, 21,
 * 30, sell 1, 8, 64 in 14, 23, 32, buy all and sell all in 39 and 41, the selected item in 22.
 */
public class CreateOptionMenu {
    private String lookupConfig(String string) {
        return new Utils().lookupConfig(string);
    }

    private final Utils getUtils = new Utils();

    public void createOptionShop(UUID uuid, ItemStack itemstack) {
        Player player = Bukkit.getPlayer(uuid);

        Inventory option_menu = Bukkit.createInventory(player, 54, getUtils.format(lookupConfig("ItemOptionMenuTitle")));

        double buyValue = getUtils.getBuyItemValue(itemstack);
        double sellValue = getUtils.getSellItemValue(itemstack);
        option_menu.setItem(12, createPriceIcon("Buy", 1, buyValue));
        option_menu.setItem(21, createPriceIcon("Buy", 8, buyValue));
        option_menu.setItem(30, createPriceIcon("Buy", 64, buyValue));
        option_menu.setItem(14, createPriceIcon("Sell", 1, sellValue));
        option_menu.setItem(23, createPriceIcon("Sell", 8, sellValue));
        option_menu.setItem(32, createPriceIcon("Sell", 64, sellValue));
        option_menu.setItem(22, itemstack);
        option_menu.setItem(48, getUtils.CreateIconItemStack("BackIcon", lookupConfig("BackIconTitle")));
        option_menu.setItem(50, getUtils.CreateIconItemStack("CloseIcon", lookupConfig("CloseIconTitle")));

        // Panels are named with only the reset code so click handlers can recognise them.
        ItemStack panel = getUtils.CreateIconItemStack("PanelIcon", "&r");
        for (int slot = 0; slot < 54; slot++) {
            if (option_menu.getItem(slot) == null) {
                option_menu.setItem(slot, panel);
            }
        }

        // Buy all and sell all depend on the player's inventory, so they are filled once it is open.
        InventoryView view = player.openInventory(option_menu);
        getUtils.updateBuyAll(player, view, itemstack);
        getUtils.updateSellAll(player, view, itemstack);
    }

    // type is "Buy" or "Sell": it names the icon's config keys and its cost placeholder.
    private ItemStack createPriceIcon(String type, int amount, double value) {
        ItemStack icon = getUtils.CreateIconItemStack(type + "Icon", lookupConfig(type + "IconTitle"));
        ItemMeta icon_meta = icon.getItemMeta();
        DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));
        ArrayList<String> icon_lore = new ArrayList<>();
        icon_lore.add(getUtils.format(lookupConfig(type + "IconLore1") + amount));
        icon_lore.add(getUtils.format(lookupConfig(type + "IconLore2").replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{" + type + "Cost}", formatter.format(value * amount))));
        icon_meta.setLore(icon_lore);
        icon.setItemMeta(icon_meta);
        icon.setAmount(amount);
        return icon;
    }
}
