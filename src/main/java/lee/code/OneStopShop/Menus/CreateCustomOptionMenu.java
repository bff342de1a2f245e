/*
 * Builds and opens a 27-slot confirmation menu for the spawner the player selected in the spawner
 * shop. The confirm icon goes in slot 11, the cancel icon in slot 15, and the selected item in
 * slot 13. The middle item carries lore showing quantity 1 and its buy price formatted with the
 * configured currency pattern and symbol.
 */
package lee.code.OneStopShop.Menus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

import lee.code.OneStopShop.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateCustomOptionMenu {
    private String lookupConfig(String string) {
        return new Utils().lookupConfig(string);
    }

    private final Utils getUtils = new Utils();

    @SuppressWarnings("deprecation")
    public void createCustomOptionShop(UUID uuid) {
        // Bukkit.getPlayer returns null for a player who is not online, so the player must be
        // online when this is called.
        Player player = Bukkit.getPlayer(uuid);

        Inventory option_menu = Bukkit.createInventory(player, 27, getUtils.format(lookupConfig("CustomSpawnerMenuTitle")));

        ItemStack confirm_panel = new ItemStack(Material.valueOf(lookupConfig("CustomSpawnerConfirmIcon")));
        ItemMeta confirm_panel_meta = confirm_panel.getItemMeta();
        ItemStack cancel_panel = new ItemStack(Material.valueOf(lookupConfig("CustomSpawnerCancelIcon")));
        ItemMeta cancel_panel_meta = cancel_panel.getItemMeta();
        // The selected item is wrapped in a new ItemStack, and the lore set below is applied to
        // that new stack.
        ItemStack spawner = new ItemStack(getUtils.getPlayerSelectedItem(uuid));
        ItemMeta spawner_meta = spawner.getItemMeta();

        double buyValue = getUtils.getBuyItemValue(spawner);
        // The pattern comes from config. For example, "#,##0.00" would render 1500 as "1,500.00".
        DecimalFormat formatter = new DecimalFormat(lookupConfig("CurrencyFormat"));
        String buyCost = formatter.format(buyValue);
        ArrayList<String> item_lore = new ArrayList<>();
        item_lore.add(getUtils.format(lookupConfig("BuyIconLore1")) + "1");
        // Placeholders are replaced after formatting, so the currency symbol is inserted exactly
        // as configured.
        item_lore.add(getUtils.format(lookupConfig("BuyIconLore2")).replace("{CurrencySymbol}", lookupConfig("CurrencySymbol"))
                .replace("{BuyCost}", buyCost));
        spawner_meta.setLore(item_lore);
        spawner.setItemMeta(spawner_meta);

        confirm_panel_meta.setDisplayName(getUtils.format(lookupConfig("CustomSpawnerConfirmIconTitle")));
        confirm_panel.setItemMeta(confirm_panel_meta);
        option_menu.setItem(11, confirm_panel);

        cancel_panel_meta.setDisplayName(getUtils.format(lookupConfig("CustomSpawnerCancelIconTitle")));
        cancel_panel.setItemMeta(cancel_panel_meta);
        option_menu.setItem(15, cancel_panel);

        option_menu.setItem(13, spawner);
        player.openInventory(option_menu);
    }

}
