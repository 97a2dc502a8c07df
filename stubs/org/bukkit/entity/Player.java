// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
}
