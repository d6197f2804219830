// Stand-in for the HelpMe plug-in: it is only there to be enabled; HookingManager shows what is handed to it.
package ZNickq.helpMe;

import org.bukkit.plugin.java.JavaPlugin;

public class HelpMe extends JavaPlugin {
}
