// Stand-in for the Minecraft server (Bukkit API), which no registry serves: a titled row of slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class Inventory {
    private final String title;
    private ItemStack[] contents;

    public Inventory(int size, String title) {
        this.title = title;
        contents = new ItemStack[size];
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public ItemStack[] getStorageContents() {
        return getContents();
    }

    public void setStorageContents(ItemStack[] items) {
        contents = items.clone();
    }

    /** Puts each item into the first empty slot; returns those that found none, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot < 0) {
                left.put(i, items[i]);
            } else {
                contents[slot] = items[i];
            }
        }
        return left;
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    public List<ItemStack> items() {
        return Arrays.stream(contents).filter(Objects::nonNull).collect(Collectors.toList());
    }

    @Override
    public String toString() {
        return title + " (" + contents.length + " slots): " + items();
    }
}
