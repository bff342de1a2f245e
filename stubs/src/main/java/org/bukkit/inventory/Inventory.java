// Stand-in for the Bukkit API (org.bukkit.inventory): a fixed number of slots; getItem gives the stored stack itself.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory implements Iterable<ItemStack> {
    private final InventoryType type;
    private final ItemStack[] contents;
    private final String title;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return contents.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item == null || item.getType() == Material.AIR ? null : new ItemStack(item);
    }

    /**
     * Adds copies of the items, first onto similar stacks up to the item's max stack size, then into empty slots
     * up to 64 each, as the server does, whatever the item's own limit.
     */
    public void addItem(ItemStack... items) {
        // Returns nothing, unlike Bukkit's map of what did not fit, so leftover items are silently
        // lost.
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < contents.length && left > 0; i++) {
                if (contents[i] != null && contents[i].isSimilar(item)) {
                    int added = Math.min(left, item.getMaxStackSize() - contents[i].getAmount());
                    if (added > 0) {
                        contents[i].setAmount(contents[i].getAmount() + added);
                        left -= added;
                    }
                }
            }
            for (int i = 0; i < contents.length && left > 0; i++) {
                if (contents[i] == null) {
                    contents[i] = new ItemStack(item);
                    contents[i].setAmount(Math.min(left, 64));
                    left -= contents[i].getAmount();
                }
            }
        }
    }

    /** Takes the amount of each item from the similar stacks. */
    public void removeItem(ItemStack... items) {
        // Returns nothing, whereas Bukkit returns a map of the amounts it could not remove.
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < contents.length && left > 0; i++) {
                if (contents[i] != null && contents[i].isSimilar(item)) {
                    int taken = Math.min(left, contents[i].getAmount());
                    left -= taken;
                    if (taken == contents[i].getAmount()) {
                        contents[i] = null;
                    } else {
                        contents[i].setAmount(contents[i].getAmount() - taken);
                    }
                }
            }
        }
    }

    public HashMap<Integer, ItemStack> all(Material material) {
        HashMap<Integer, ItemStack> found = new HashMap<>();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null && contents[i].getType() == material) {
                found.put(i, contents[i]);
            }
        }
        return found;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : contents) {
            if (stack != null && stack.isSimilar(item)) {
                found += stack.getAmount();
            }
        }
        return found >= amount;
    }

    /** Walks the slots by index, so slots may be changed while iterating. */
    @Override
    public Iterator<ItemStack> iterator() {
        return new Iterator<ItemStack>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < contents.length;
            }

            @Override
            public ItemStack next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return contents[index++];
            }
        };
    }
}
