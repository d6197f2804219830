package me.dorvetro.IWarnYou;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/*-------------------------------------------------------------------------
Class: iwyl
  Description: Player event listener for handling plugin specific events
-------------------------------------------------------------------------*/
public class iwyl implements Listener 
{

    public iwy plugin;

    public iwyl (iwy plugin) 
    {
        this.plugin = plugin;
        // Registering in the constructor means creating this listener is enough to start receiving
        // join events; creating a second instance would register it twice.
        this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
    }

    private static final Logger log = Logger.getLogger("Minecraft");

    /*-------------------------------------------------------------------------
    Method: onPlayerJoin
      Description: Displays warnings to specified user upon login if they
    	have any. Whether to display only the count or every warning, and
    	wether or not to display them, is set in configuration file.
    -------------------------------------------------------------------------*/
    @SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.LOW)
    public void onPlayerJoin (PlayerJoinEvent event) 
    {
         Player player = event.getPlayer();
         String pname = player.getName();

         // These are read on every join, so a change to the plugin's values applies from the next
         // login.
         Boolean showOnLogin = plugin.showOnLogin;
         Boolean showAllOnLogin = plugin.showAllOnLogin;
        
         // Check if player is banned, and kick if so.
         Boolean banned = plugin.isBanned(pname);
    	 if ( banned )
    	 {
    	    // The ban is marked before the op check, so an op listed as banned stays online but is
    	    // still flagged banned.
    	    player.setBanned(true);
    			if (!player.isOp()) 
            	{
    				player.kickPlayer(plugin.banMsg);
            	}
    	 }

         // Nothing below is sent when showOnLogin is false; showAllOnLogin then picks the
         // count-only path or the full list, never both.
         if ( showOnLogin ) 
         {
        	 
        	 // Show number of warnings
        	 if ( !(showAllOnLogin) )
        	 {
                 Integer warns = plugin.getTotalWarnings(pname);
                 // A player with zero warnings gets no message at all, not a zero count.
                 if ( warns != 0 ) 
                 {
                	 player.sendMessage(ChatColor.RED + "You have " + ChatColor.AQUA + warns + ChatColor.RED + " warning(s)!");
                 }
        	 }
        	 
        	 // Show warnings themselves
        	 if ( showAllOnLogin )
        	 {
        		 Integer warns = plugin.getTotalWarnings(pname);
                 if ( warns != 0 ) 
                 {
                	 player.sendMessage(ChatColor.RED + "You have " + ChatColor.AQUA + warns + ChatColor.RED + " warning(s)!");
                	 player.sendMessage(ChatColor.RED + "Your warnings are:");
        			 // Warnings are fetched by 1-based index from 1 through warns inclusive, so
        			 // with 3 warnings the calls use 1, 2 and 3.
        			 for (Integer i = 1; i < warns + 1; i++)
        			 {
        				 String warnmsg = plugin.getWarning(pname, i);
        				 player.sendMessage(ChatColor.RED + String.valueOf(i) + ". " + ChatColor.AQUA + warnmsg);
        			 }
                	 
                 }
        		 
        	 }
        	 
         }

    }
 
}
