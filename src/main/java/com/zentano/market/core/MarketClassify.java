/*
 * Builds a chest menu of market categories and keeps paged inventories for each category, holding
 * the sales whose item type falls in it. The first time the menu is requested, a main-thread task
 * fills materialMap from three sources: the reflected List fields (Bukkit Tag constant names),
 * every edible Material, and a fixed equipment list. It then schedules a refresh of each
 * category's pages through MarketPage. One key word, such as wood or equip, ties the pieces
 * together: it is the last word of a menu icon's hidden lore tag, the materialMap key and the
 * MarketPage classify key. Refreshes can later be requested by category or by item.
 */
package com.zentano.market.core;

import com.zentano.market.GlobeMarket;
import com.zentano.market.bean.Sale;
import com.zentano.market.data.DataService;
import com.zentano.market.data.Language;
import com.zentano.market.util.ConvertUtils;
import com.zentano.market.util.ItemUtils;
import com.cryptomorin.xseries.XMaterial;
import com.zentano.market.util.YamlUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class MarketClassify {

    /**
     * Created on the first request and reused afterwards, so every caller shares the same
     * inventory and its icons are rewritten in place on each call.
     */
    private static Inventory classify;
    private MarketClassify() {}

    /**
     * Returns the shared inventory at once, but the icons are set by a task that runs on a later
     * server tick. The very first caller therefore gets an empty chest that fills moments later;
     * later calls get an already filled chest that is simply refilled.
     */
    public static Inventory getClassifyPage(){
        if(classify == null){
            // InventoryType.CHEST gives 27 slots, numbered 0 to 26, so slot 26 below is the last
            // slot.
            classify = Bukkit.createInventory(null, InventoryType.CHEST, Language.PLUGIN_NAME + "  §9商品分类");
        }

        new BukkitRunnable() {
            @Override
            public void run() {
                // materialMap only becomes non-empty here, so category data is built on the first
                // menu open and skipped afterwards; getClassifyTypes and updateClassify(ItemStack)
                // see no categories before then.
                if(materialMap.size() == 0){
                    try {
                        initMaterialClassify();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                // XMaterial.parseMaterial yields null when the server has no matching material, so
                // each icon is placed only when its material exists.
                Material wood = XMaterial.OAK_LOG.parseMaterial();
                if(null != wood){
                    ItemStack WOOD = new ItemStack(wood);
                    ItemUtils.setDisplayName(WOOD, "§3§l木头、木制品");
                    // The hidden lore line carries the category key: its last word is the
                    // materialMap key, here the name of the wood list field.
                    ItemUtils.addLore(WOOD, "§0 #classify wood");
                    classify.setItem(10, WOOD);
                }

                Material botany = XMaterial.OAK_SAPLING.parseMaterial();
                if(null != botany){
                    ItemStack BOTANY = new ItemStack(botany);
                    ItemUtils.setDisplayName(BOTANY, "§3§l花草植被");
                    ItemUtils.addLore(BOTANY, "§0 #classify botany");
                    classify.setItem(11, BOTANY);
                }

                Material color = XMaterial.YELLOW_WOOL.parseMaterial();
                if(null != color){
                    ItemStack COLOR = new ItemStack(color);
                    ItemUtils.setDisplayName(COLOR, "§3§l缤纷方块");
                    ItemUtils.addLore(COLOR, "§0 #classify color");
                    classify.setItem(12, COLOR);
                }

                Material build = XMaterial.STONE_BRICKS.parseMaterial();
                if(null != build){
                    ItemStack BUILD = new ItemStack(build);
                    ItemUtils.setDisplayName(BUILD, "§3§l建筑方块");
                    ItemUtils.addLore(BUILD, "§0 #classify build");
                    classify.setItem(13, BUILD);
                }

                Material foods = XMaterial.COOKED_CHICKEN.parseMaterial();
                if(null != foods){
                    ItemStack FOODS = new ItemStack(foods);
                    ItemUtils.setDisplayName(FOODS, "§3§l食物");
                    ItemUtils.addLore(FOODS, "§0 #classify foods");
                    classify.setItem(14, FOODS);
                }

                Material equip = XMaterial.IRON_PICKAXE.parseMaterial();
                if(null != equip){
                    ItemStack EQUIP = new ItemStack(equip);
                    ItemUtils.setDisplayName(EQUIP, "§3§l武器装备");
                    ItemUtils.addLore(EQUIP, "§0 #classify equip");
                    classify.setItem(15, EQUIP);
                }

                // Slots 10 to 15 hold the six category icons in the middle row, while 8, 17 and 26
                // put the close, search and market buttons down the right edge.
                classify.setItem(26, MarketItem.MARKET.clone());

                Material search = XMaterial.COMPASS.parseMaterial();
                if(null != search){
                    ItemStack SEARCH = new ItemStack(search);
                    ItemUtils.setDisplayName(SEARCH, "§3§l搜索");
                    ItemUtils.addLore(SEARCH, "§f点击搜索物品");
                    // The search icon gets a visible hint plus a hidden #search tag that carries
                    // no category key.
                    ItemUtils.addLore(SEARCH, "§0 #search");
                    classify.setItem(17, SEARCH);
                }

                classify.setItem(8, MarketItem.CLOSE.clone());

                this.cancel();
            }
        }.runTask(GlobeMarket.getPlugin(GlobeMarket.class));
        
        return classify;
    }

    /**
     * 木头
     */
    public static List<String> wood = new ArrayList<String>(){
        {
            // Each entry is the name of a static Tag field. initMaterialClassify resolves it by
            // reflection and drops names that the running server's Tag interface does not declare,
            // so one list works across server versions.
            add("LOGS");add("PLANKS");add("WOODEN_BUTTONS");add("WOODEN_DOORS");add("WOODEN_FENCES");
            add("WOODEN_PRESSURE_PLATES");add("WOODEN_SLABS");add("WOODEN_STAIRS");add("WOODEN_TRAPDOORS");
            add("SIGNS");add("ITEMS_BOATS");
        }
    };

    /**
     * 花草、植被
     */
    public static List<String> botany = new ArrayList<String>(){
        {
            // Tags such as CROPS can include block-only materials; the isItem check in
            // initMaterialClassify removes those, so only item materials reach the category.
            add("SAPLINGS");add("FLOWERS");add("CROPS");add("LEAVES");add("CORALS");add("WART_BLOCKS");
        }
    };

    /**
     * 缤纷颜色
     */
    public static List<String> color = new ArrayList<String>(){
        {
            // These lists are read only through reflection in initMaterialClassify. A new List
            // field added to this class becomes a new category named after the field, and changing
            // the lists after the first menu open has no effect because materialMap is built once.
            add("WOOL");add("CARPETS");add("CORAL_BLOCKS");add("BANNERS");add("IMPERMEABLE");
        }
    };

    /**
     * 建筑方块
     */
    public static List<String> build = new ArrayList<String>(){
        {
            // Tags can overlap, for example SLABS here and WOODEN_SLABS in wood. One material can
            // then sit in several categories, and its sales appear in each.
            add("STONE_BRICKS");add("STONE_PRESSURE_PLATES");add("ICE");add("SAND");add("WALLS");
            add("DOORS");add("FENCE_GATES");add("SLABS");add("STAIRS");add("TRAPDOORS");
        }
    };

    /**
     * Maps Tag constant names to Chinese descriptions; because its declared type is Map, the
     * List-type check in initMaterialClassify never turns it into a category.
     */
    public static Map<String, String> classifys = new HashMap<String, String>(){
        {
            // Tag<Material>
            this.put("ANVIL", "代表所有损坏和未损坏的铁锤");
            this.put("BAMBOO_PLANTABLE_ON", "表示所有块竹子可以种植");
            this.put("BEACON_BASE_BLOCKS", "表示所有信标基块的");
            this.put("BEDS", "代表所有床的");
            this.put("BEE_GROWABLES", "代表所有蜜蜂可生长");
            this.put("BEEHIVES", "代表所有蜂巢的");
            this.put("BUTTONS", "表示所有按钮的");
            this.put("CAMPFIRES", "代表所有篝火的");
            this.put("CLIMBABLE", "表示所有可攀爬方块");
            this.put("CORAL_PLANTS", "代表所有珊瑚植物的");
            this.put("DRAGON_IMMUNE", "代表所有块对龙免疫");
            this.put("ENDERMAN_HOLDABLE", "表示末端子可能拿起并按住的块");
            this.put("FIRE", "表示所有防火方块");
            this.put("FLOWER_POTS", "代表所有空和填充的花盆");
            this.put("GOLD_ORES", "代表所有黄金的");
            this.put("GUARDED_BY_PIGLINS", "代表所有由猪守卫的方块");
            this.put("HOGLIN_REPELLENTS", "代表所有猪林驱虫剂");
            this.put("IMPERMEABLE", "表示不滴液的不渗透块");
            this.put("INFINIBURN_END", "表示所有最终永远燃烧的块");
            this.put("INFINIBURN_NETHER", "表示所有在下界永远燃烧的方块");
            this.put("INFINIBURN_OVERWORLD", "表示所有在世界的燃烧永远燃烧的块");
            this.put("ITEMS_ARROWS", "表示所有箭头项目的");
            this.put("ITEMS_BEACON_PAYMENT_ITEMS", "表示所有可能放置在信标中的物品");
            this.put("ITEMS_COALS", "代表所有煤炭项目的");
            this.put("ITEMS_CREEPER_DROP_MUSIC_DISCS", "代表爬行者丢弃的所有音乐光盘项目");
            this.put("ITEMS_FISHES", "代表所有鱼项的");
            this.put("ITEMS_FURNACE_MATERIALS", "代表所有熔炉材料的");
            this.put("ITEMS_LECTERN_BOOKS", "代表所有可能放在讲台上的书籍");
            this.put("ITEMS_MUSIC_DISCS", "代表所有音乐光盘项目的");
            this.put("ITEMS_PIGLIN_LOVED", "代表所有项目爱猪");
            this.put("ITEMS_STONE_TOOL_MATERIALS", "代表所有石器材料的");
            this.put("NYLIUM", "表示所有NYLIUM");
            this.put("PIGLIN_REPELLENTS", "代表所有猪林驱虫剂");
            this.put("PORTALS", "表示所有门户的");
            this.put("PRESSURE_PLATES", "代表所有压力板的");
            this.put("PREVENT_MOB_SPAWNING_INSIDE", "表示所有阻止内部生物生成块");
            this.put("RAILS", "代表所有矿车导轨的");
            this.put("SHULKER_BOXES", "代表所有舒尔克框");
            this.put("SOUL_FIRE_BASE_BLOCKS", "代表所有灵魂火基块");
            this.put("SOUL_SPEED_BLOCKS", "代表所有块受灵魂速度魔咒的影响");
            this.put("STANDING_SIGNS", "代表所有站立的标志");
            this.put("STRIDER_WARM_BLOCKS", "代表所有温暖的步幅块");
            this.put("UNSTABLE_BOTTOM_CENTER", "表示所有不稳定的底部中心块");
            this.put("VALID_SPAWN", "表示所有有效的生物生成位置");
            this.put("WALL_CORALS", "代表所有墙珊瑚的");
            this.put("WALL_POST_OVERRIDE", "表示所有墙柱覆盖的");
            this.put("WALL_SIGNS", "代表所有墙壁标志的");
            this.put("WITHER_IMMUNE", "表示所有块免疫的威瑟");
            this.put("WITHER_SUMMON_BASE_BLOCKS", "表示用于请粉的所有基本块");
        }
    };

    /**
     * Maps each category key to the materials it covers; it is filled once on the main thread by
     * initMaterialClassify and only read afterwards.
     */
    private static Map<String, List<Material>> materialMap = new HashMap<>();

    /**
     * Turns each field whose declared type is exactly List, that is the four string lists above,
     * into a material list stored under the field's name. It then adds the foods and equip
     * categories, six keys in total, and schedules a page refresh for all of them.
     */
    private static void initMaterialClassify() throws IllegalAccessException {
        for(Field field : MarketClassify.class.getDeclaredFields()){
            if(field.getType().equals(List.class)){
                // The lists are static fields, so Field.get ignores its argument and reads the
                // static value.
                List<String> list = ConvertUtils.convertList(field.get(List.class), String.class);
                List<Material> materialList = new ArrayList<>();
                for(String fieldName : list){
                    Object obj = null;
                    try {
                        // A name the Tag interface lacks throws NoSuchFieldException, which leaves
                        // obj null so that the name is skipped.
                        obj = Tag.class.getDeclaredField(fieldName).get(Tag.class);
                    } catch (NoSuchFieldException ignored) {
                    }
                    if(null == obj) {
                        continue;
                    }
                    Tag<?> tag = (Tag<?>) obj;
                    for (Object material : tag.getValues()) {
                        Material m = (Material) material;
                        // 是否为物品
                        if(!m.isItem()){
                            continue;
                        }
                        materialList.add(m);
                    }
                }
                // A list is stored even when none of its tag names resolve, so the key always
                // exists and its pages are still created, just without sales.
                materialMap.put(field.getName(), materialList);
            }
        }
        // 初始化食物
        List<Material> foods = new ArrayList<>();
        // Scans every Material, so foods covers whatever edible materials the running server
        // defines rather than a fixed list.
        for(Material material : Material.values()){

            if(material.isEdible()){
                foods.add(material);
            }
        }
        materialMap.put("foods", foods);
        // 初始化装备
        List<Material> equip = new ArrayList<>();
        // The enchanted book and the netherite items go through XMaterial and a null check, so the
        // list still builds when the server lacks them.
        Material enchanted_book = XMaterial.ENCHANTED_BOOK.parseMaterial();
        if(null != enchanted_book){
            equip.add(enchanted_book);
        }
        equip.add(Material.DIAMOND_PICKAXE);
        equip.add(Material.GOLDEN_PICKAXE);
        equip.add(Material.IRON_PICKAXE);
        Material n_pickaxe = XMaterial.NETHERITE_PICKAXE.parseMaterial();
        if(null != n_pickaxe){
            equip.add(n_pickaxe);
        }
        equip.add(Material.STONE_PICKAXE);
        equip.add(Material.WOODEN_PICKAXE);

        equip.add(Material.DIAMOND_AXE);
        equip.add(Material.GOLDEN_AXE);
        equip.add(Material.IRON_AXE);
        Material n_axe = XMaterial.NETHERITE_AXE.parseMaterial();
        if(null != n_axe){
            equip.add(n_axe);
        }
        equip.add(Material.STONE_AXE);
        equip.add(Material.WOODEN_AXE);

        equip.add(Material.DIAMOND_HOE);
        equip.add(Material.DIAMOND_BOOTS);
        equip.add(Material.DIAMOND_HELMET);
        equip.add(Material.DIAMOND_LEGGINGS);
        equip.add(Material.DIAMOND_SHOVEL);
        equip.add(Material.DIAMOND_SWORD);
        equip.add(Material.DIAMOND_CHESTPLATE);
        Material n_hoe = XMaterial.NETHERITE_HOE.parseMaterial();
        if(null != n_hoe){
            equip.add(n_hoe);
        }
        Material n_boots = XMaterial.NETHERITE_BOOTS.parseMaterial();
        if(null != n_boots){
            equip.add(n_boots);
        }
        Material n_helmet = XMaterial.NETHERITE_HELMET.parseMaterial();
        if(null != n_helmet){
            equip.add(n_helmet);
        }
        Material n_leggings = XMaterial.NETHERITE_LEGGINGS.parseMaterial();
        if(null != n_leggings){
            equip.add(n_leggings);
        }
        Material n_shovel = XMaterial.NETHERITE_SHOVEL.parseMaterial();
        if(null != n_shovel){
            equip.add(n_shovel);
        }
        Material n_sword = XMaterial.NETHERITE_SWORD.parseMaterial();
        if(null != n_sword){
            equip.add(n_sword);
        }
        Material n_chestplate = XMaterial.NETHERITE_CHESTPLATE.parseMaterial();
        if(null != n_chestplate){
            equip.add(n_chestplate);
        }
        equip.add(Material.IRON_HOE);
        equip.add(Material.IRON_BOOTS);
        equip.add(Material.IRON_HELMET);
        equip.add(Material.IRON_LEGGINGS);
        equip.add(Material.IRON_SHOVEL);
        equip.add(Material.IRON_SWORD);
        equip.add(Material.IRON_CHESTPLATE);
        equip.add(Material.GOLDEN_HOE);
        equip.add(Material.GOLDEN_BOOTS);
        equip.add(Material.GOLDEN_HELMET);
        equip.add(Material.GOLDEN_LEGGINGS);
        equip.add(Material.GOLDEN_SHOVEL);
        equip.add(Material.GOLDEN_SWORD);
        equip.add(Material.GOLDEN_CHESTPLATE);
        equip.add(Material.LEATHER_CHESTPLATE);
        equip.add(Material.LEATHER_BOOTS);
        equip.add(Material.LEATHER_HELMET);
        equip.add(Material.LEATHER_LEGGINGS);
        equip.add(Material.STONE_HOE);
        equip.add(Material.STONE_SHOVEL);
        equip.add(Material.STONE_SWORD);
        equip.add(Material.WOODEN_HOE);
        equip.add(Material.WOODEN_SHOVEL);
        equip.add(Material.WOODEN_SWORD);

        equip.add(Material.FLINT_AND_STEEL);
        equip.add(Material.SHEARS);
        equip.add(Material.FISHING_ROD);
        equip.add(Material.LEAD);
        equip.add(Material.BOW);
        equip.add(Material.SHIELD);
        equip.add(Material.TRIDENT);
        equip.add(Material.CROSSBOW);

        materialMap.put("equip", equip);

        // Called only after all six keys are in materialMap, because initSaleClassify schedules
        // one refresh per key it finds there.
        initSaleClassify();

    }

    /**
     * 初始化分类商品
     */
    private static void initSaleClassify() {
        // Each call only schedules a task, so every refresh runs on a later tick, after the
        // current task has finished.
        for(String type : materialMap.keySet()){
            updateClassify(type);
        }
    }

    /**
     * 更新分类商品
     */
    public static void updateClassify(String type) {
        // Runs on the main thread on a later tick, so it reads DataService sales as they are then,
        // not as they were when the call was made.
        new BukkitRunnable() {
            @Override
            public void run() {
                // 更新分类
                Map<String, List<Inventory>> pageMap = MarketPage.getClassify();
                // 初始化页面
                if(!pageMap.containsKey(type)){
                    // Creating the page list, and one first page if it is empty, ensures the
                    // category has at least one inventory even when no sale matches.
                    pageMap.put(type, new ArrayList<>());
                }
                // 添加一页
                if(pageMap.get(type).size() == 0){
                    MarketPage.addPage(pageMap.get(type), 3);
                }
                // 填充页面
                List<Material> materials = materialMap.get(type);
                List<Sale> sales = new ArrayList<>();
                for(Sale sale : DataService.getSales()){
                    // Each sale's item is loaded by its id and matched on type alone, so
                    // differently named or enchanted items of one material all land in the same
                    // category. The type argument must be a materialMap key, since that map
                    // supplies the material list.
                    if(materials.contains(YamlUtils.loadItem(sale.getId()).getType())){
                        sales.add(sale);
                    }
                }
                // Pages are rebuilt from the matching sales in the order DataService returns them,
                // with the same 3 that was passed to addPage above.
                MarketPage.initPage(pageMap.get(type), sales, 3);

                this.cancel();
            }
        }.runTask(GlobeMarket.getPlugin(GlobeMarket.class));

    }

    /**
     * Refreshes every category whose list holds the item's type. For example, a diamond sword
     * refreshes equip only, while a wooden slab refreshes both wood and build when both tags
     * resolve. Because this task schedules further updateClassify(String) tasks, the pages change
     * two ticks later, and nothing happens before materialMap is built.
     */
    public static void updateClassify(ItemStack item) {
        new BukkitRunnable() {
            @Override
            public void run() {
                for(String type : materialMap.keySet()){
                    if(materialMap.get(type).contains(item.getType())){
                        updateClassify(type);
                    }
                }
                this.cancel();
            }
        }.runTask(GlobeMarket.getPlugin(GlobeMarket.class));
    }

    /**
     * Returns the live key set of materialMap, not a copy, so it is empty until the first menu
     * open and holds the six category keys afterwards.
     */
    public static Set<String> getClassifyTypes() {
        return materialMap.keySet();
    }
}
