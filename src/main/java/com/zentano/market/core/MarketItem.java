/*
 * Builds two shared button stacks, an emerald to return to the market and a barrier to close, each
 * one item with a display name; clicked items are matched against them with isSimilar.
 */
package com.zentano.market.core;

import com.zentano.market.util.ItemUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MarketItem {

    /**
     * 市场按钮
     */
    public static final ItemStack MARKET = button(Material.EMERALD, "§3§l返回市场");
    /**
     * 关闭按钮
     */
    public static final ItemStack CLOSE = button(Material.BARRIER, "§c§l关闭");
    private MarketItem() {}

    private static ItemStack button(Material material, String name) {
        ItemStack item = new ItemStack(material);
        ItemUtils.setDisplayName(item, name);
        return item;
    }
}
