/*
 * Holds the shop's shared state and helpers: static maps keyed by player UUID (menu pages,
 * selected item, click delay) and by single-count ItemStack (buy price, sell price, display name,
 * spawner command). ValueCheck fills the item maps from the "config" and "spawners" configs, so it
 * must run before any price or name lookup. Price getters reset the passed stack to amount 1
 * before looking it up, because the keys were stored with amount 1 and ItemStack equality compares
 * amount. Inventory helpers count, measure room for and remove similar items, and the two update
 * methods combine those counts with prices to redraw two menu icons.
 */
package lee.code.OneStopShop;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lee.code.OneStopShop.Config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class Utils {
	
	/**
	 * Every map is static, so all Utils instances read and write the same data.
	 */
	private static HashMap<UUID, Integer> PlayerPageNumber = new HashMap<UUID, Integer>();
	private static HashMap<UUID, Integer> PlayerSpawnerPageNumber = new HashMap<UUID, Integer>();
	private static HashMap<UUID, ItemStack> PlayerSelectedItem = new HashMap<UUID, ItemStack>();
	/**
	 * Keys are built by ValueCheck with amount 1 and full meta, so a lookup only hits when the
	 * stack has the same material, meta and an amount of 1.
	 */
	private static HashMap<ItemStack, Double> BuyItemValue = new HashMap<ItemStack, Double>();
	private static HashMap<ItemStack, Double> SellItemValue = new HashMap<ItemStack, Double>();
	private static HashMap<ItemStack, String> ItemDisplayName = new HashMap<ItemStack, String>();
	private static HashMap<UUID, Integer> ClickDelay = new HashMap<UUID, Integer>();
	private static HashMap<ItemStack, String> SpawnerCommand = new HashMap<ItemStack, String>();
	
	/**
	 * Unboxing a missing entry throws NullPointerException, so containsPlayerPageNumber should be
	 * checked first.
	 */
	public int getPlayerPageNumber(UUID uuid) {
		return PlayerPageNumber.get(uuid);
	}
	
	public void setPlayerPageNumber(UUID uuid, int page) {
		PlayerPageNumber.put(uuid, page);
	}
	
	public boolean containsPlayerPageNumber(UUID uuid) {
		return PlayerPageNumber.containsKey(uuid);
	}
	
	/**
	 * Same rule as the page number: unboxing throws when the UUID has no entry.
	 */
	public int getPlayerSpawnerPageNumber(UUID uuid) {
		return PlayerSpawnerPageNumber.get(uuid);
	}
	
	public void setPlayerSpawnerPageNumber(UUID uuid, int page) {
		PlayerSpawnerPageNumber.put(uuid, page);
	}
	
	public boolean containsPlayerSpawnerPageNumber(UUID uuid) {
		return PlayerSpawnerPageNumber.containsKey(uuid);
	}

	public ItemStack getPlayerSelectedItem(UUID uuid) {
		return PlayerSelectedItem.get(uuid);
	}
	
	/**
	 * Changes the caller's stack to amount 1 and stores that same object; returns the earlier
	 * selection or null.
	 */
	public ItemStack setPlayerSelectedItem(UUID uuid, ItemStack itemstack) {
		itemstack.setAmount(1);
		return PlayerSelectedItem.put(uuid, itemstack);
	}
	
	/**
	 * Also sets the caller's stack to amount 1 as a side effect, and throws NullPointerException
	 * when the item has no buy entry.
	 */
	public double getBuyItemValue(ItemStack itemstack) {
		itemstack.setAmount(1);
		return BuyItemValue.get(itemstack);
	}
	
	/**
	 * Custom spawners are given no sell entry in ValueCheck, so this throws for them unless
	 * containsSellItemValue is checked first.
	 */
	public double getSellItemValue(ItemStack itemstack) {
		itemstack.setAmount(1); 
		return SellItemValue.get(itemstack);
	}
	
	public boolean containsSellItemValue(ItemStack itemstack) {
		itemstack.setAmount(1);
	return SellItemValue.containsKey(itemstack);
	}

	/**
	 * Unlike the price getters this does not reset the amount, so a stack with any amount other
	 * than 1 returns null.
	 */
	public String getItemDisplayName(ItemStack itemstack) {
		return ItemDisplayName.get(itemstack);
	}
	
	public boolean containsClickDelay(UUID uuid) {
		return ClickDelay.containsKey(uuid);
	}
	
	public void removeClickDelay(UUID uuid) {
		ClickDelay.remove(uuid);
	}
	
	/**
	 * The stored 1 is only a marker; presence of the key is what the other two delay methods test.
	 */
	public void setClickDelay(UUID uuid) {
		ClickDelay.put(uuid, 1);
	}
	
	public String getSpawnerCommand(ItemStack itemstack) {
		return SpawnerCommand.get(itemstack);
	}
	
	/**
	 * Each entry under Items.<group>.<name> becomes one map key; a later entry that builds an
	 * equal stack overwrites the earlier one's prices.
	 */
	public void ValueCheck() {
		for(String key : ConfigManager.getConfig("config").getData().getConfigurationSection("Items").getKeys(false)) {
			for(String key2 : ConfigManager.getConfig("config").getData().getConfigurationSection("Items." + key).getKeys(false)) {
			ConfigurationSection keySection = ConfigManager.getConfig("config").getData().getConfigurationSection("Items." + key).getConfigurationSection(key2);
			// Potions need their base potion data in the key, otherwise every potion of one
			// material would share a single price.
			try { if(keySection.contains("Potion")) {
			ItemStack item = CreatePotionItemStack(Material.matchMaterial(keySection.getString("Item")), PotionType.valueOf(keySection.getString("Potion")), keySection.getBoolean("Extended"), keySection.getBoolean("Upgraded"));
			BuyItemValue.put(item, keySection.getDouble("Buy"));
			SellItemValue.put(item, keySection.getDouble("Sell"));
			ItemDisplayName.put(item, keySection.getString("Name"));
			continue;
			}
			ItemStack item = new ItemStack(Material.matchMaterial(keySection.getString("Item")));
			BuyItemValue.put(item, keySection.getDouble("Buy"));
			SellItemValue.put(item, keySection.getDouble("Sell"));
			// Any exception while building one item entry, such as an unknown potion type name,
			// skips that entry and logs it; the loop goes on.
			ItemDisplayName.put(item, keySection.getString("Name")); } catch(Exception e) {
				Bukkit.getConsoleSender().sendMessage(format(lookupConfig("prefix") + " &cThe item " + keySection.getString("Item") + " is not a Minecraft item."));
			}
		}
	   }
		// This loop has no try/catch, so an unknown Mob name makes EntityType.valueOf throw out of
		// ValueCheck and leaves later spawners unloaded.
		for(String key : ConfigManager.getConfig("spawners").getData().getConfigurationSection("Spawners").getKeys(false)) {
			for(String key2 : ConfigManager.getConfig("spawners").getData().getConfigurationSection("Spawners." + key).getKeys(false)) {
				ConfigurationSection keySection = ConfigManager.getConfig("spawners").getData().getConfigurationSection("Spawners." + key).getConfigurationSection(key2);
				// Matches any Mob value containing "CUSTOM", not only the exact word.
				if(keySection.getString("Mob").contains("CUSTOM")) {
			        // custom spawners are pig spawners with their own name and a command run on purchase
			        EntityType mob = EntityType.PIG;
			        ItemStack spawner = CreateSpawnerItemStack(mob);
			        ItemMeta spawner_meta = spawner.getItemMeta();
			        String name = keySection.getString("Name");
			        String command = keySection.getString("Command");
			        spawner_meta.setDisplayName(format(name));
			        spawner.setItemMeta(spawner_meta);
					// Custom spawners get a buy price, name and command but no sell price; two
					// custom entries with the same Name build equal keys and the later one wins.
					BuyItemValue.put(spawner, keySection.getDouble("Buy"));
					ItemDisplayName.put(spawner, name);
					SpawnerCommand.put(spawner, command);
				} else {
					EntityType mob = EntityType.valueOf(keySection.getString("Mob"));
					ItemStack spawner = CreateSpawnerItemStack(mob);
					// Uses the display name CreateSpawnerItemStack generated, which already
					// carries translated colour codes.
					String name = spawner.getItemMeta().getDisplayName();
					BuyItemValue.put(spawner, keySection.getDouble("Buy"));
					SellItemValue.put(spawner, keySection.getDouble("Sell"));
					ItemDisplayName.put(spawner, name);
				}
			}
		}
	}
	
	public String format(String format) {
		return ChatColor.translateAlternateColorCodes('&', format);
	}
	
	 /**
	  * Slots 0 to 35 are the hotbar and main storage; each empty slot counts as a full stack of
	  * the item. Example with a 64-stack item: 30 empty slots plus one similar stack of 40 gives
	  * 30 * 64 + 24 = 1944.
	  */
	 public int getAmountOfFreeSpace(Player player, ItemStack item){
		    int freeSpaceCount = 0;
		    for(int slot = 0; slot <= 35; slot++){
		        ItemStack slotItem = player.getInventory().getItem(slot);
		        if(slotItem != null && slotItem.getType() != Material.AIR){
		            if(slotItem.isSimilar(item)){
		                freeSpaceCount += Math.max(0, slotItem.getMaxStackSize() - slotItem.getAmount());
		            }
		        }else{
		            freeSpaceCount += item.getMaxStackSize();
		        }
		    }
		    return freeSpaceCount;
		}
	 
	  /**
	   * Counts only stacks that are similar to the item in slots 0 to 35; a null item gives 0.
	   */
	  public int getItemAmount(Player player, ItemStack item){
		   if(item == null){
		   return 0;
		   }
		   int amount = 0;
		   for(int i = 0; i < 36; i++){
		   ItemStack slot = player.getInventory().getItem(i);
		   if(slot != null && slot.isSimilar(item)){
		     amount += slot.getAmount();
		      }
		    }
		   return amount;
		  }
	  
	  public void consumeItem(Player player, int count, ItemStack item) {
	    Material mat = item.getType();
	    // all(mat) matches by material only, so stacks with other meta are left out of the found
	    // total here, and isSimilar below filters them before removal.
	    Map<Integer, ? extends ItemStack> stacks = player.getInventory().all(mat);
	    int found = 0;
	    for (ItemStack stack : stacks.values()) {
	      found += stack.isSimilar(item) ? stack.getAmount() : 0;
	    }
	    // Removes nothing when the similar total is short, rather than taking part of the count.
	    if (count > found) {
	      return;
	    }
	    for (Integer index : stacks.keySet()) {
	      ItemStack stack = stacks.get(index);
	      if (stack.isSimilar(item)) {
	        // Example: count 10 and a similar stack of 6 removes 6, clears that slot and leaves 4
	        // to take from the next similar stack.
	        int removed = Math.min(count, stack.getAmount());
	        count -= removed;
	        if (stack.getAmount() == removed) {
	          player.getInventory().setItem(index, null);
	        } else {
	          stack.setAmount(stack.getAmount() - removed);
	        }
	        if (count <= 0) {
	          break;
	        }
	      }
	    }
	    // Resends the inventory to the client so the removed items disappear from view.
	    player.updateInventory();
	  }
	  
	  /**
	   * PotionData throws when the type cannot be extended or upgraded as asked; ValueCheck's
	   * catch turns that into a logged skip.
	   */
	  public ItemStack CreatePotionItemStack(Material item, PotionType type, boolean extended, boolean upgraded) {
		  ItemStack potion = new ItemStack(item, 1);
		  PotionMeta meta = (PotionMeta) potion.getItemMeta();
		  meta.setBasePotionData(new PotionData(type, extended, upgraded));
		  potion.setItemMeta(meta);
		  return potion;
	  }
	  
	  /**
	   * The argument is used as the value of the "textures" profile property; an empty string
	   * returns a plain player head.
	   */
	  public ItemStack getHead(String url) {
	        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
	        if (url.isEmpty()) return head;
	        SkullMeta skullMeta = (SkullMeta) head.getItemMeta();
	        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
	        profile.getProperties().put("textures", new Property("textures", url));
	        try {
	            // the profile setter is not public, so it is called through reflection
	            Method mtd = skullMeta.getClass().getDeclaredMethod("setProfile", GameProfile.class);
	            mtd.setAccessible(true);
	            mtd.invoke(skullMeta, profile);
	        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
	            ex.printStackTrace();
	        }
	        head.setItemMeta(skullMeta);
	       return head;
	    }
	  
	  /**
	   * Builds the display name from the entity name, capitalising only its first letter:
	   * CAVE_SPIDER becomes "Cave spider Spawner", prefixed by a colour reset.
	   */
	  public ItemStack CreateSpawnerItemStack(EntityType type) {
		  ItemStack spawner = new ItemStack(Material.SPAWNER);
			BlockStateMeta meta = (BlockStateMeta) spawner.getItemMeta();
			CreatureSpawner cs = (CreatureSpawner) meta.getBlockState();
			cs.setSpawnedType(type);
			meta.setBlockState(cs);
			String name = type.toString();
			name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
			meta.setDisplayName(format("&r" + name.replace("_", " ") + " Spawner"));
			spawner.setItemMeta(meta);
			return spawner;
	  }
	  
	  /**
	   * A menu icon of the material that the config key names, with the given title formatted.
	   */
	  public ItemStack CreateIconItemStack(String icon, String title) {
		  // Material.valueOf needs the exact upper-case enum name and throws otherwise, unlike the
		  // matchMaterial used in ValueCheck.
		  ItemStack item = new ItemStack(Material.valueOf(lookupConfig(icon)));
		  ItemMeta item_meta = item.getItemMeta();
		  item_meta.setDisplayName(format(title));
		  item.setItemMeta(item_meta);
		  return item;
	  }
	  
	  /**
	   * The key must equal a ConfigEnum constant name exactly, or valueOf throws
	   * IllegalArgumentException.
	   */
	  public String lookupConfig(String key) {
		  ConfigEnum value = ConfigEnum.valueOf(key);
		  return value.getConfigValue();
	  }
	  
	  public void updateSellAll(Player player, InventoryView inv, ItemStack itemstack) {
			ItemStack sellall_icon = new ItemStack(Material.valueOf(lookupConfig("SellAllIcon")));
			ItemMeta sellall_icon_meta = sellall_icon.getItemMeta();
			// isSimilar ignores amount, so counting before getSellItemValue resets the stack to 1
			// does not change the count.
			int SellItemCount = getItemAmount(player, itemstack);
		    double SellPrice = getSellItemValue(itemstack);
		   	// Example: 100 matching items at a sell price of 2.5 give a total of 250, shown with
		   	// the configured currency pattern.
		   	double total = SellPrice * SellItemCount;
		   	DecimalFormat formatter_sellall = new DecimalFormat(lookupConfig("CurrencyFormat"));  
		   	String Format_sellall = formatter_sellall.format(total);
		   	// The "#,###" pattern groups thousands, so 1944 prints as "1,944".
		   	DecimalFormat formatter_sellall_count = new DecimalFormat("#,###");  
		   	String Format_sellall_count = formatter_sellall_count.format(SellItemCount);
			ArrayList<String> sellall_icon_lore = new ArrayList<String>();
			sellall_icon_meta.setDisplayName(format(lookupConfig("SellAllIconTitle")));
			sellall_icon_lore.add(format(lookupConfig("SellAllIconLore1") + Format_sellall_count));
			sellall_icon_lore.add(format(lookupConfig("SellAllIconLore2").replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{SellCost}", Format_sellall)));
			sellall_icon_meta.setLore(sellall_icon_lore);
			sellall_icon.setItemMeta(sellall_icon_meta);
			// The sell-all icon always goes into slot 41 of the open view.
			inv.setItem(41, sellall_icon);
	  }
	  
	  public void updateBuyAll(Player player, InventoryView inv, ItemStack itemstack) {
		  ItemStack buyfill_icon = new ItemStack(Material.valueOf(lookupConfig("BuyAllIcon")));
			ItemMeta buyfill_icon_meta = buyfill_icon.getItemMeta();
			// Measured before getBuyItemValue resets the stack amount; the free space itself does
			// not depend on the stack's amount.
			int FreeSpaceCount = getAmountOfFreeSpace(player, itemstack);
			double BuyPrice = getBuyItemValue(itemstack);
			// Example: 1944 free spaces at a buy price of 1.5 give a total of 2916 for filling the
			// inventory.
			double total = FreeSpaceCount * BuyPrice;
			DecimalFormat formatter_fill = new DecimalFormat(lookupConfig("CurrencyFormat"));
			String Format_fill = formatter_fill.format(total);
			DecimalFormat formatter_fill_amount = new DecimalFormat("#,###");
			String Format_fill_amount = formatter_fill_amount.format(FreeSpaceCount);
			ArrayList<String> buyfill_icon_lore = new ArrayList<String>();
			buyfill_icon_meta.setDisplayName(format(lookupConfig("BuyAllIconTitle")));
			buyfill_icon_lore.add(format(lookupConfig("BuyAllIconLore1") + Format_fill_amount));
			buyfill_icon_lore.add(format(lookupConfig("BuyAllIconLore2").replace("{CurrencySymbol}", lookupConfig("CurrencySymbol")).replace("{BuyCost}", Format_fill)));
			buyfill_icon_meta.setLore(buyfill_icon_lore);
			buyfill_icon.setItemMeta(buyfill_icon_meta);
			// The buy-all icon always goes into slot 39 of the open view.
			inv.setItem(39, buyfill_icon);
	  }
}
