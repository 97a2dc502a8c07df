/*
 * Edits an item's name or lore by a get, change and set round trip on its ItemMeta, since
 * getItemMeta hands back a copy that affects the item only once set again.
 */
package com.zentano.market.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtils {

    private ItemUtils() {}

    public static void setDisplayName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
    }

    /**
     * 添加一行描述
     */
    public static void addLore(ItemStack item, String line) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        // An item with no lore gets a new list holding just this line.
        if(null == lore){
            lore = new ArrayList<>();
        }
        lore.add(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
    }
}
