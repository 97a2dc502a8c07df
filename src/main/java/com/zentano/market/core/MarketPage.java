/*
 * Keeps each category's list of chest pages in one static map, and fills pages from a list of
 * sales.
 */
package com.zentano.market.core;

import com.zentano.market.bean.Sale;
import com.zentano.market.data.Language;
import com.zentano.market.util.YamlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class MarketPage {

    /**
     * 分类到其页面
     */
    private static final Map<String, List<Inventory>> classify = new HashMap<>();
    private MarketPage() {}

    public static Map<String, List<Inventory>> getClassify() {
        return classify;
    }

    /**
     * 添加一页空页面
     */
    public static void addPage(List<Inventory> pages, int rows) {
        pages.add(Bukkit.createInventory(null, rows * 9, Language.PLUGIN_NAME));
    }

    /**
     * 清空页面，按顺序放入商品，一页满了就加一页
     */
    public static void initPage(List<Inventory> pages, List<Sale> sales, int rows) {
        for(Inventory page : pages){
            page.clear();
        }
        int size = rows * 9;
        for(int i = 0; i < sales.size(); i++){
            // rows*9 sales fit on a page. With rows 3 and no pages, i=0 gives 0/27 = 0 == size 0,
            // so the first page is added. i=27 gives 1 == size 1, so a second page is added and
            // the sale goes to its slot 0. Existing pages beyond those needed are kept, emptied.
            if(i / size == pages.size()){
                addPage(pages, rows);
            }
            pages.get(i / size).setItem(i % size, YamlUtils.loadItem(sales.get(i).getId()));
        }
    }
}
