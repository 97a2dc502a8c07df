/*
 * JUnit tests drive the plugin through StandInServer, with one server per class over a temp
 * folder. Before each test, sales.yml is rewritten to the seven SALES entries and every category
 * is refreshed. Tests type /market and click slots. They check the classify menu's title, buttons
 * and lore; that clicks are cancelled and open or close views; which sales land on each category's
 * first page; paging at 27 slots; and that a missing sales.yml gives no sales.
 */
package com.zentano.market;

import com.zentano.market.bean.Sale;
import com.zentano.market.core.MarketClassify;
import com.zentano.market.core.MarketItem;
import com.zentano.market.core.MarketPage;
import com.zentano.market.data.DataService;
import com.zentano.market.data.Language;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

import static org.junit.jupiter.api.Assertions.*;

class GlobeMarketTest {

    /**
     * Seven sales; sword, wheat and carrots have no amount, so they load with 1.
     */
    private static final String SALES = "log: {type: OAK_LOG, amount: 16}\nchicken: {type: COOKED_CHICKEN, amount: 5}\n"
            + "slab: {type: OAK_SLAB, amount: 8}\nsword: {type: DIAMOND_SWORD}\nstone: {type: STONE, amount: 64}\n"
            + "wheat: {type: WHEAT}\ncarrots: {type: CARROTS}\n";

    /**
     * Static so one temp folder serves the whole class and exists before start builds the server.
     */
    @TempDir
    static File folder;
    static StandInServer server;
    static Path sales;

    @BeforeAll
    static void start() throws Exception {
        server = new StandInServer(folder);
        // The server gives the plugin folder/plugins/<name>/ as its data folder, so this path is
        // only read if plugin.yml's name is GlobeMarket.
        sales = folder.toPath().resolve("plugins/GlobeMarket/sales.yml");
        Files.createDirectories(sales.getParent());
    }

    @BeforeEach
    void writeSales() throws IOException {
        write(SALES);
        // server.tick() runs any queued tasks, so work scheduled by updateClassify is done before
        // the test starts.
        MarketClassify.getClassifyTypes().forEach(MarketClassify::updateClassify);
        server.tick();
    }

    static void write(String text) throws IOException {
        Files.write(sales, text.getBytes(StandardCharsets.UTF_8));
    }

    /** 第一页上的物品 */
    static List<String> page(String type) {
        List<String> items = new ArrayList<>();
        // Throws NullPointerException if type has no pages; lists each filled slot as TYPE xN,
        // such as OAK_LOG x16.
        Inventory page = MarketPage.getClassify().get(type).get(0);
        for(int i = 0; i < page.getSize(); i++){
            if(null != page.getItem(i)){
                items.add(page.getItem(i).getType() + " x" + page.getItem(i).getAmount());
            }
        }
        return items;
    }

    @Test
    void marketOpensTheClassifyMenu() {
        server.run("/market");
        assertEquals(Language.PLUGIN_NAME + "  §9商品分类", server.player.getOpenInventory().getTitle());
        Inventory menu = server.player.getOpenInventory().getTopInventory();
        String[] keys = {"wood", "botany", "color", "build", "foods", "equip"};
        for(int i = 0; i < keys.length; i++){
            // Slots 10 to 15 hold the six category buttons in this order, each with one lore line
            // the click handler parses.
            assertEquals(Collections.singletonList("§0 #classify " + keys[i]), menu.getItem(10 + i).getItemMeta().getLore());
        }
        assertTrue(menu.getItem(17).getItemMeta().getLore().contains("§0 #search"));
        assertTrue(MarketItem.CLOSE.isSimilar(menu.getItem(8)));
        assertTrue(MarketItem.MARKET.isSimilar(menu.getItem(26)));
    }

    @Test
    void clickingACategoryOpensItsPage() {
        server.run("/market");
        assertTrue(server.click(10).isCancelled());
        assertSame(MarketPage.getClassify().get("wood").get(0), server.player.getOpenInventory().getTopInventory());
        assertEquals(Arrays.asList("OAK_LOG x16", "OAK_SLAB x8"), page("wood"));
        // Slot 0 holds the OAK_LOG sale, which has no meta, so the click is only cancelled.
        assertTrue(server.click(0).isCancelled());
        server.run("/market");
        // Slot 8 of the classify menu is CLOSE, so the view closes and getOpenInventory gives
        // null.
        server.run("click 8");
        assertNull(server.player.getOpenInventory());
    }

    @Test
    void updateForAnItemRefillsOnlyItsCategories() throws IOException {
        server.run("/market");
        // Adds a wood and a food sale, but only SPRUCE_LOG's categories are refreshed, so foods
        // still lacks BREAD.
        write(SALES + "spruce: {type: SPRUCE_LOG, amount: 3}\nbread: {type: BREAD}\n");
        MarketClassify.updateClassify(new ItemStack(Material.SPRUCE_LOG));
        server.tick();
        assertEquals(Arrays.asList("OAK_LOG x16", "OAK_SLAB x8", "SPRUCE_LOG x3"), page("wood"));
        assertEquals(Collections.singletonList("COOKED_CHICKEN x5"), page("foods"));
    }

    @Test
    void classifyTypesAreTheSixCategories() {
        server.run("/market");
        assertEquals(new HashSet<>(Arrays.asList("wood", "botany", "color", "build", "foods", "equip")),
                MarketClassify.getClassifyTypes());
    }

    @Test
    void pagesFollowTheCategoryRules() throws IOException {
        server.run("/market");
        // CARROTS 只是方块；缺少的 Tag 被跳过
        assertEquals(Collections.singletonList("WHEAT x1"), page("botany"));
        // 一种材料在两个分类里
        assertEquals(Collections.singletonList("OAK_SLAB x8"), page("build"));
        assertEquals(Collections.singletonList("DIAMOND_SWORD x1"), page("equip"));
        // color gets no sales yet keeps one empty page.
        assertEquals(1, MarketPage.getClassify().get("color").size());
        assertEquals(Collections.emptyList(), page("color"));
        // 一页放满 27 个后换页
        List<Inventory> pages = new ArrayList<>();
        // 28 sales with 3 rows: 27 fill page one, and sale 27 gives 27/27 = 1, so it starts page
        // two.
        MarketPage.initPage(pages, Collections.nCopies(28, new Sale("log")), 3);
        assertEquals(2, pages.size());
        assertEquals(Material.OAK_LOG, pages.get(1).getItem(0).getType());
        // Deleted last; the next test's writeSales writes it again.
        Files.delete(sales);
        assertTrue(DataService.getSales().isEmpty());
    }
}
