// Stand-in of a Minecraft server (stubs/), not the real one: it loads the plugin from its plugin.yml as a
// server does, then one player types commands ("/market") and clicks slots ("click N") on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    /** 排队的任务，下一刻运行 */
    public static final List<Runnable> TASKS = new ArrayList<>();

    private final Map<String, Object> description;
    private final JavaPlugin plugin;
    public final OnePlayer player = new OnePlayer();

    /** 载入 plugin.yml 的 main 类，数据目录为 folder 下的 plugins/<name>/ */
    public StandInServer(File folder) throws ReflectiveOperationException {
        description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Field dataFolder = JavaPlugin.class.getDeclaredField("dataFolder");
        dataFolder.setAccessible(true);
        dataFolder.set(plugin, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for(String line = in.readLine(); null != line; line = in.readLine()){
            try {
                server.run(line.trim());
                out.println(server.show());
            } catch (RuntimeException e) {
                out.println(e);
            }
        }
    }

    /** 执行一行输入，再逐刻运行任务 */
    public void run(String line) {
        String[] words = line.split(" +");
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        if(words[0].equals("click") && null != player.getOpenInventory()){
            click(Integer.parseInt(words[1]));
        } else if(line.startsWith("/") && commands.containsKey(words[0].substring(1))){
            // The return value is dropped; for false a real server would send the command's usage
            // message.
            plugin.onCommand(player, new Command(), words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
        }
        tick();
    }

    public InventoryClickEvent click(int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** 逐刻运行排队的任务，直到没有 */
    public void tick() {
        // Tasks queued while running also run in this same call; a real server leaves those for
        // the next tick.
        while(!TASKS.isEmpty()){
            List<Runnable> tasks = new ArrayList<>(TASKS);
            TASKS.clear();
            tasks.forEach(Runnable::run);
        }
    }

    /** 打开的界面：标题，每个物品一行 */
    public String show() {
        InventoryView view = player.getOpenInventory();
        if(null == view){
            return "(no inventory open)";
        }
        StringBuilder text = new StringBuilder(view.getTitle());
        Inventory inventory = view.getTopInventory();
        for(int slot = 0; slot < inventory.getSize(); slot++){
            ItemStack item = inventory.getItem(slot);
            if(null != item){
                ItemMeta meta = item.getItemMeta();
                text.append('\n').append(slot).append(' ').append(item.getType()).append(" x").append(item.getAmount())
                        .append(' ').append(Objects.toString(meta.getDisplayName(), ""))
                        .append(' ').append(Objects.toString(meta.getLore(), ""));
            }
        }
        return text.toString();
    }

    public static class OnePlayer implements Player {

        private InventoryView view;

        @Override
        public InventoryView openInventory(Inventory inventory) {
            // Fires no open or close events, as a real server would.
            view = new InventoryView(this, inventory);
            return view;
        }

        @Override
        public void closeInventory() {
            // Leaves no view, so getOpenInventory gives null; in Bukkit it gives the player's own
            // inventory view instead.
            view = null;
        }

        @Override
        public InventoryView getOpenInventory() {
            return view;
        }
    }
}
