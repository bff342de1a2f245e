/*
 * Names every config value the shop reads, each pairing a config name with a dotted YAML path.
 * getConfigValue passes the name to ConfigManager.getConfig, so "lang" resolves to lang.yml and
 * "settings" to settings.yml in the data folder, then reads the string at the path. No value is
 * cached here; each call reads the shared in-memory configuration held by ConfigManager.
 */
package lee.code.OneStopShop;

import lee.code.OneStopShop.Config.ConfigManager;

/**
 * The keys that lookupConfig reads, each naming its file and path.
 */
public enum ConfigEnum {

    /**
     * Menu and icon titles, run through Utils.format before they are shown.
     */
    ShopMenuTitle("lang", "Shop.shop_menu_title"),
    ItemOptionMenuTitle("lang", "Shop.item_option_menu_title"),
    NextPageIconTitle("lang", "Shop.next_page_icon_title"),
    PreviousPageIconTitle("lang", "Shop.previous_page_icon_title"),
    BackIconTitle("lang", "Shop.back_icon_title"),
    CloseIconTitle("lang", "Shop.close_icon_title"),
    /**
     * CreateOptionMenu builds key names as type + "IconTitle", type + "IconLore1" and type +
     * "IconLore2" with type "Buy" or "Sell", so these constant names must keep that pattern.
     */
    BuyIconTitle("lang", "Shop.buy_icon.title"),
    BuyIconLore1("lang", "Shop.buy_icon.lore1"),
    BuyIconLore2("lang", "Shop.buy_icon.lore2"),
    BuyAllIconTitle("lang", "Shop.buy_all_icon.title"),
    BuyAllIconLore1("lang", "Shop.buy_all_icon.lore1"),
    BuyAllIconLore2("lang", "Shop.buy_all_icon.lore2"),
    SellIconTitle("lang", "Shop.sell_icon.title"),
    SellIconLore1("lang", "Shop.sell_icon.lore1"),
    SellIconLore2("lang", "Shop.sell_icon.lore2"),
    SellAllIconTitle("lang", "Shop.sell_all_icon.title"),
    SellAllIconLore1("lang", "Shop.sell_all_icon.lore1"),
    SellAllIconLore2("lang", "Shop.sell_all_icon.lore2"),
    SpawnerMenuTitle("lang", "Shop.spawner_menu_title"),
    SpawnerIconTitle("lang", "Shop.spawner_icon_title"),
    ItemShopIconTitle("lang", "Shop.itemshop_icon_title"),
    CustomSpawnerLore("lang", "Shop.custom_spawner_lore"),
    CustomSpawnerMenuTitle("lang", "Shop.custom_spawner_menu_title"),
    CustomSpawnerConfirmIconTitle("lang", "Shop.custom_spawner_confirm_icon_title"),
    CustomSpawnerCancelIconTitle("lang", "Shop.custom_spawner_cancel_icon_title"),

    /**
     * Messages hold placeholders that callers replace; for example PluginMain swaps {Prefix},
     * {Player} and {Wand} in MessageGiveWand.
     */
    prefix("lang", "Shop_Messages.prefix"),
    MessageNoSpaceError("lang", "Shop_Messages.nospace_error"),
    MessageNoMoneyError("lang", "Shop_Messages.nomoney_error"),
    MessageBuyItem("lang", "Shop_Messages.buy_item"),
    MessageSellItem("lang", "Shop_Messages.sell_item"),
    MessageSellItemError("lang", "Shop_Messages.sell_item_error"),
    MessageSellWandError("lang", "Shop_Messages.sell_wand_error"),
    MessageSellWandSell("lang", "Shop_Messages.sell_wand_sell"),
    MessageGiveWand("lang", "Shop_Messages.give_wand"),

    /**
     * These names are also passed as the icon key to Utils.CreateIconItemStack, for example
     * "PanelIcon" and "BackIcon" in the menus.
     */
    PanelIcon("lang", "Shop_Icons.panel_icon"),
    BuyIcon("lang", "Shop_Icons.buy_icon"),
    BuyAllIcon("lang", "Shop_Icons.buy_all_icon"),
    SellIcon("lang", "Shop_Icons.sell_icon"),
    SellAllIcon("lang", "Shop_Icons.sell_all_icon"),
    SpawnerShopIcon("lang", "Shop_Icons.spawner_shop_icon"),
    ItemShopIcon("lang", "Shop_Icons.item_shop_icon"),
    BackIcon("lang", "Shop_Icons.back_icon"),
    CloseIcon("lang", "Shop_Icons.close_icon"),
    NextPageIcon("lang", "Shop_Icons.next_page_icon"),
    PreviousPageIcon("lang", "Shop_Icons.previous_page_icon"),
    CustomSpawnerConfirmIcon("lang", "Shop_Icons.custom_spawner_confirm_icon"),
    CustomSpawnerCancelIcon("lang", "Shop_Icons.custom_spawner_cancel_icon"),

    SellWandTitle("lang", "Wands.sell_wand.title"),
    SellWandLore1("lang", "Wands.sell_wand.lore1"),
    SellWandItem("lang", "Wands.sell_wand.item"),

    /**
     * CurrencyFormat is used as a DecimalFormat pattern and CurrencySymbol replaces
     * {CurrencySymbol} in price lore.
     */
    CurrencyFormat("settings", "CurrencyFormat"),
    CurrencySymbol("settings", "CurrencySymbol"),
    /**
     * Sound values are handed to Sound.valueOf, so each must be the exact name of a Sound
     * constant, or valueOf throws IllegalArgumentException.
     */
    ButtonClickSound("settings", "ShopSounds.Button_Click"),
    BuyItemSound("settings", "ShopSounds.Buy_Item"),
    SellItemSound("settings", "ShopSounds.Sell_Item"),
    ErrorSound("settings", "ShopSounds.Shop_Error"),
    OpenShopSound("settings", "ShopSounds.Open_Shop");

    private final String file;
    private final String path;

    ConfigEnum(String file, String path) {
        this.file = file;
        this.path = path;
    }

    /**
     * getString returns null when the path is absent and no default is set, and callers such as
     * those calling replace on the result would then fail.
     */
    public String getConfigValue() {
        return ConfigManager.getConfig(file).getData().getString(path);
    }
}
