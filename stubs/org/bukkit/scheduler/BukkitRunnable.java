// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable {

    private boolean cancelled;

    /**
     * Runs only at StandInServer.tick().
     */
    public void runTask(Plugin plugin) {
        StandInServer.TASKS.add(() -> {
            if(!cancelled){
                run();
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
