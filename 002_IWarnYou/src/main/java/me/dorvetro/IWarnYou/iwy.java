/*
 * Bukkit plugin that keeps a per-player count and numbered list of warnings in a local SQLite
 * database, and can ban a player automatically once a set number of warnings is reached. onEnable
 * loads the settings into the public fields and opens the shared connection `con`, so it has to
 * run before any command is handled. onCommand dispatches on the command label in two copies: one
 * for in-game players, with permission checks, and one for every other sender, without them. Both
 * copies read and write the tables only through getTotalWarnings, setTotalWarnings, addWarning,
 * getWarning and ban. A warning's number is the player's running total at the time it was given,
 * which is how the listing loops find each entry.
 */
package me.dorvetro.IWarnYou;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class iwy extends JavaPlugin {
	// Listener
	private iwyl listener;
	
	// Config
	public Boolean autoBan;
	/**
	 * Auto-ban threshold: with AutoBan on, /warn bans and kicks a player as soon as the new total
	 * is greater than or equal to this value. The default is 5.
	 */
	public Integer warningsToBan;
	/**
	 * Kick-message template: %num becomes the new total, %total becomes warningsToBan, and an
	 * ampersand followed by a lowercase hex digit becomes a chat colour code before the player is
	 * kicked.
	 */
	public String banMsg;
	public Boolean showOnLogin;
	public Boolean showAllOnLogin;
	/**
	 * When true, players without the check permission can still list their own warnings with
	 * /warnings and see that command under /iwy. /twarns flips this value and saves it to the
	 * config.
	 */
	public Boolean viewOwnWarnings;
	/**
	 * When true, each warning is broadcast to every player in the warned player's world, but only
	 * if the warned player is online.
	 */
	public Boolean announceWarnings;
	
	// Paths / Files / SQL
	public File maindir;
	public File directory;
	/**
	 * Single SQLite connection opened in onEnable and shared by every query helper below. It stays
	 * null if the driver or the file could not be opened, and the helpers that catch
	 * NullPointerException then return their default result.
	 */
	public Connection con;

	// Permission 
	private boolean UsePermissions;
	/**
	 * Static, so one handler object is shared by every instance of this class.
	 */
	public static PermissionHandler Permissions;
	/**
	 * Chooses between the Permissions plugin and op status for the canUse checks. If lookup or
	 * casting throws, the checks fall back to op status.
	 */
	private void setupPermissions() {
			try {
                Plugin test = this.getServer().getPluginManager().getPlugin("Permissions");
                // The lookup only runs while the static handler is still null; otherwise neither
                // field is changed here.
                if(Permissions == null) {
                        if(test != null) {
                                UsePermissions = true;
                                // The cast to the Permissions plugin class throws if a different
                                // plugin is registered under that name. The catch below then turns
                                // on op-only checks.
                                Permissions = ((Permissions)test).getHandler();
                                System.out.println( "[IWarnYou] Permissions detected!" );
                        } else {
                                log.info( "[IWarnYou] No permissions found, defaulting to OP" );
                                UsePermissions = false;
                        }
                }
        } catch( Exception e ) {
                log.info( "[IWarnYou] No permissions found, defaulting to OP" );
                UsePermissions = false;
        }
}
	/**
	 * Every canUse check follows the same rule: with the Permissions plugin present, the named
	 * node decides; without it, only ops pass. Call sites also OR in isOp with a non-short-circuit
	 * `|`, so an op passes even when the node is missing.
	 */
	public boolean canUseWarn(Player p) {
        if (UsePermissions) { return Permissions.has(p, "iwarnyou.warn"); }
        else { return p.isOp(); }
   }
	public boolean canUseCheckWarns(Player p) {
        if (UsePermissions) { return Permissions.has(p, "iwarnyou.check"); }
        else { return p.isOp(); }
   }
	public boolean canUseClearWarns(Player p) {
        if (UsePermissions) { return Permissions.has(p, "iwarnyou.clear"); }
        else { return p.isOp(); }
   }
	public boolean canUseReload(Player p) {
        if (UsePermissions) { return Permissions.has(p, "iwarnyou.reload"); }
        else { return p.isOp(); }
   }
	public boolean canUseTWarns(Player p) {
        if (UsePermissions) { return Permissions.has(p, "iwarnyou.twarns"); }
        else { return p.isOp(); }
   }
	
	
	/**
	 * Server-wide logger; each message adds the [IWarnYou] prefix by hand so the plugin's lines
	 * can be told apart.
	 */
	private static final Logger log = Logger.getLogger("Minecraft");
	private static iwy instance;
	public static iwy getInstance()
	{
	    return instance;
	}
	
    
    /**
     * Handles every command by comparing the label case-insensitively. It returns false only when
     * a player's label matches none of the handled commands, which lets Bukkit print the usage
     * text. The non-player branch returns true for every label.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    	{
    	    if((sender instanceof Player)){
    	    	Player player = (Player) sender;
    	    
    	    	// Reload rereads every setting from the config and then saves it, which writes the
    	    	// current values back to disk.
    	    	if(commandLabel.equalsIgnoreCase("iwyreload")){
    	 		   // Both sides of `|` are always evaluated. An op passes even when the
    	 		   // Permissions plugin does not grant the node.
    	 		   if (canUseReload(player) | player.isOp()){
    	    		this.reloadConfig();
    	    		// Each value uses the default shown here when the key is missing from the
    	    		// config.
    	    		autoBan = this.getConfig().getBoolean("AutoBan", false);
            		warningsToBan = this.getConfig().getInt("WarningsToBan", 5);
            		banMsg = this.getConfig().getString("BanMsg", "You have been banned for reaching &4%num&f out of &4%total&f possible warnings!");
            		showOnLogin = this.getConfig().getBoolean("ShowOnLogin", true);
            		showAllOnLogin = this.getConfig().getBoolean("ShowAllOnLogin", false);
            		viewOwnWarnings = this.getConfig().getBoolean("viewOwnWarnings", false);
            		announceWarnings = this.getConfig().getBoolean("announceWarnings", true);
            		sender.sendMessage(ChatColor.RED + "[IWarnYou] " + ChatColor.AQUA + "this.getConfig() reloaded!");
               		this.saveConfig();
    	    		} else {
    	    			player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
    	    		}
    	    		return true;
    	    	}
    	 	
    	    	
    	    	if(commandLabel.equalsIgnoreCase("warn")){
    	            if (canUseWarn(player) | player.isOp()){
    	            
    	            	// A target name and at least one word of reason are required. Each failure
    	            	// case returns after the usage hint, so nothing is written.
    	            	if(args.length == 0){
    	    				player.sendMessage(ChatColor.RED + "Warn Command: " + ChatColor.AQUA + "/warn [username] [reason]");
    	    				player.sendMessage(ChatColor.RED + "No arguments specified!");
    	    				 return true;
    	    			}
    	
    	    			if(args.length == 1){
    	    				player.sendMessage(ChatColor.RED + "Warn Command: " + ChatColor.AQUA + "/warn [username] [reason]");
    	    				player.sendMessage(ChatColor.RED + "No reason given!");
    	    				 return true;
    	    			}
    	    			
    	    			// Joins every argument after the first, each followed by a space. Example:
    	    			// `/warn Bob spamming chat` gives args [Bob, spamming, chat] and the
    	    			// reason "spamming chat " with a trailing space.
    	    			int argCount = 0;
    	    			StringBuilder builder = new StringBuilder();
    	    			for(String arg : args){
    	    				if(argCount >= 1){
    	    					builder.append(arg);
    	    					builder.append(" ");
    	    				}
    	    				argCount++;
    	    			}
    	    			
    	    	        
    	    			String pname = args[0];
    	    	        String reason = builder.toString();
    	        		// getPlayerExact returns null when no online player has the name. The
    	        		// NullPointerException is caught, and in that case the typed name is kept
    	        		// exactly as given. When a player is online, the name is replaced by that
    	        		// player's stored name so the database key matches later lookups.
    	        		try{
    	        			Player isOnlineUser = getServer().getPlayerExact(pname);
    	        			pname = isOnlineUser.getName();
    	        		} catch( NullPointerException e ) { }
    	    			
    	    	        
    	        		if(announceWarnings && this.getServer().getPlayerExact(pname) != null){
    	            		// The broadcast goes to everyone in the warned player's world, so the
    	            		// issuer sees it too if they are in that world.
    	            		for(Player p : this.getServer().getPlayerExact(pname).getWorld().getPlayers()){
    	            			p.sendMessage(ChatColor.AQUA + pname + ChatColor.RED + " has been warned for the reason: " + ChatColor.AQUA + reason);
    	            		}
    	            	}
    	    	        
    	            	// Names are compared with case-sensitive equals. This matches because
    	            	// pname was replaced by the online player's stored name above.
    	            	for (World world : this.getServer().getWorlds()){
    	            		for (Player warnee : world.getPlayers()){
    	            			if (warnee.getName().equals(pname)){
    	            				warnee.sendMessage(ChatColor.RED + "You have received a warning for " + ChatColor.AQUA + reason);
    	            				warnee.sendMessage(ChatColor.RED + "Type /warnings to view your warnings!");
    	            			}
    	            		}
    	            	}
    	            	
    	            	// Read, add one, write back. Example: a stored total of 2 becomes 3, and
    	            	// the new reason is saved as warning number 3, so the listing loops can
    	            	// reach it by counting 1..total.
    	            	Integer warns = getTotalWarnings(pname);
    	            	warns = warns + 1;
    	            	setTotalWarnings(pname, warns);
    	            	// The warnings table uses INSERT OR REPLACE keyed on name and number.
    	            	// After a clear resets the total to 0, the next warning is number 1 and
    	            	// overwrites the old text stored under 1.
    	            	addWarning(pname, warns, reason);
    	            	
    	            	player.sendMessage( ChatColor.RED + "You have given " + ChatColor.AQUA + pname + ChatColor.RED + " a warning for " + ChatColor.AQUA + reason);
    	    			
    	            	// With AutoBan on, banning starts once the new total reaches or passes WarningsToBan.
    	            	// Example: with the default of 5, the fifth warning bans the player. Every
    	            	// later warning bans again, because the total is not reset here.
    	            	Integer alwarns = warningsToBan;
    	    			if (autoBan && alwarns <= warns){
    	    				// The banned row is written before the kick, so it is recorded even
    	    				// when the player is offline and no kick happens.
    	    				this.ban(pname);
    	    				try{
    	    				// Example: with banMsg "…reaching &4%num&f out of &4%total&f…", a
    	    				// total of 5 and a threshold of 5, this becomes "…reaching &45&f out
    	    				// of &45&f…" before the colour conversion.
    	    				String bmsg = banMsg.replace("%num", warns.toString());
    	    				String cmsg = bmsg.replace("%total", alwarns.toString());
    	    				for (World world : this.getServer().getWorlds()){
    	                		for (Player warnee : world.getPlayers()){
    	                			if (warnee.getName().equals(pname)){
    	                				// The pattern matches an ampersand plus one lowercase hex
    	                				// digit and keeps the digit as group 2. It is rewritten
    	                				// with the section sign that Minecraft chat uses for
    	                				// colours. An ampersand followed by any other character
    	                				// stays unchanged.
    	                				warnee.kickPlayer(cmsg.replaceAll("(&([a-f0-9]))", "\u00A7$2"));
    	                			}
    	                		}
    	                	}
    	    				return true;
    	    				}catch( NullPointerException e ) {
    	    					return true;
    	    				}
    	    			}
    	    			return true;
    	    	    } else{
    	    	    	player.sendMessage(ChatColor.RED + "You don't have permission to /warn!");
    	    	    	return true;
    	    	    }
    	          }
    	    	
    	    	if(commandLabel.equalsIgnoreCase("warnings")){
    	            			
    	            			if(args.length == 0){
    	          	    			// Listing your own warnings is allowed when viewOwnWarnings is
    	          	    			// on, when you hold the check node, or when you are op.
    	          	    			if (viewOwnWarnings | canUseCheckWarns(player) | player.isOp()){
    	                			String pname = player.getName();
    	                			Integer totwarns = getTotalWarnings(pname);
    	                			
    	                			// A result of 0 covers no stored row, a failed query and a
    	                			// missing connection alike. All of them show the "no warnings"
    	                			// message.
    	                			if (totwarns.equals(0)){
    	                				player.sendMessage(ChatColor.GREEN + "You have no warnings!");
    	                				return true;
    	                			} 
    	                			
    	                			player.sendMessage(ChatColor.RED + "You have " + totwarns.toString() + " warnings:");
    	                			Integer i = 1;
    	                			// Fetches warnings 1 through the total one at a time. Example:
    	                			// a total of 3 sends lines numbered 1, 2 and 3. A number with
    	                			// no stored text shows "error".
    	                			while(i < (totwarns + 1)){
    	                				String warning = getWarning(pname, i);
    	                				player.sendMessage( ChatColor.RED + i.toString() + ". " +  ChatColor.AQUA +  warning );
    	                				
    	                				i++;
    	                			}
    	          	    			} else {
    	          	    				player.sendMessage(ChatColor.RED + "You don't have permission to view your own /warnings!");
    	          	    			}
    	                		}
    	                		// The name is used exactly as typed, with no lookup of online
    	                		// players. Letter case must therefore match the stored key for a
    	                		// count to be found.
    	                		if (args.length == 1){
    	                			if (canUseCheckWarns(player) | player.isOp()){
    		            			String pname = args[0];
    		            			Integer totwarns = getTotalWarnings(pname);
    		            			
    		            			if (totwarns.equals(0)){
    		            				player.sendMessage(ChatColor.GREEN + pname + " has no warnings!");
    		            				return true;
    		            			}
    		            			player.sendMessage(ChatColor.RED + pname + " has " + totwarns.toString() + " warnings:");
    		            			Integer i = 1;
                    			while(i < (totwarns + 1)){
                    				String warning = getWarning(pname, i);
                    				player.sendMessage( ChatColor.RED + i.toString() + ". " +  ChatColor.AQUA +  warning );
                    				i++;
                    			}
                    			return true;
                    			} else { player.sendMessage(ChatColor.RED + "You don't have permission to view other peoples /warnings!");
                    			}
                    		}
                    		// With two or more arguments neither branch runs. Nothing is sent, but
                    		// the command still counts as handled.
                    		return true;
    				}
    	 
    	    	if(commandLabel.equalsIgnoreCase("clearwarns") | commandLabel.equalsIgnoreCase("cwarns")){
                    if (canUseClearWarns(player) | player.isOp()){
    	            
    	            	// No return follows the usage hint, so control reaches the final return
    	            	// true without touching the database.
    	            	if(args.length == 0){
    	    				player.sendMessage(ChatColor.RED + "Clear Warns Command: " + ChatColor.AQUA + "/clearwarns [username]");
    	    				player.sendMessage(ChatColor.RED + "No arguments specified!");
    	    			}
    	
    	    			// Only exactly one argument acts. Extra names end the command silently.
    	    			if(args.length == 1){
    	    				String arg = args[0];
    	                	try{
    	                		// A player who is not online makes getPlayerExact return null. This
    	                		// throws inside the try and falls through to the offline path,
    	                		// which saves the count under the name exactly as typed.
    	                		Player clearee = getServer().getPlayerExact(arg);
    	                		clearee.sendMessage(ChatColor.GREEN + "Your warnings have been cleared!");
    	                		player.sendMessage( ChatColor.GREEN + "You have cleared " + clearee.getDisplayName()+"'s warnings!" );
    	    					// The clear is written under the player's stored name, whatever
    	    					// letter case was typed.
    	    					setTotalWarnings(clearee.getName(), 0);
    	    					return true;
    	                	}catch( NullPointerException e ) {
    	        			try{
    	        				// Offline path, reached when the name matched no online player.
    	        				// Only the total is reset; the stored warning texts stay, and
    	        				// later warnings overwrite them from number 1.
    	        				OfflinePlayer clearee = getServer().getOfflinePlayer(arg);
    	        				player.sendMessage( ChatColor.GREEN + "You have cleared " + clearee.getName()+"'s warnings!" );
        	    				// The row key is the name as typed. Example: typing "bob" resets a
        	    				// row for "bob" and leaves a total stored under "Bob" as it was.
        	    				setTotalWarnings(arg, 0);
        	    				return true;
        	    			}catch( NullPointerException e2 ) {
        	    				return true;
        	    			}
    	        		}
    	    			}
    	    		} else {
    	    			player.sendMessage(ChatColor.RED + "You don't have permission to clear warnings!");
    	    		}
    	            return true;
    	    	}
    	    	
                if(commandLabel.equalsIgnoreCase("iwy")){
                	// A player with none of the permissions sees only the /warnings line, and only
                	// if viewOwnWarnings is on; otherwise a refusal. Every check below then fails
                	// for them too, so nothing more is printed.
                	if (!(canUseWarn(player) | canUseCheckWarns(player) | canUseClearWarns(player) | canUseReload(player) |player.isOp())){
                		if(viewOwnWarnings){
                		player.sendMessage(ChatColor.RED + "-----" + ChatColor.AQUA + "IWarnYou" + ChatColor.RED +"-----");
                        player.sendMessage( ChatColor.RED + "/warnings " + ChatColor.AQUA + "View your own warnings");
                		} else{
                			player.sendMessage(ChatColor.RED + "You don't have permission to use any IWarnYou commands!");
                			}
                    }
                	
                	
                	// The header shows the plugin version only to ops.
                	if (canUseWarn(player) | canUseCheckWarns(player) | canUseClearWarns(player) | canUseReload(player) |player.isOp()){
                		if (player.isOp()){
                			player.sendMessage(ChatColor.RED + "-----" + ChatColor.AQUA + "IWarnYou v" + this.getDescription().getVersion() + ChatColor.RED +"-----");
                		}else{
                		player.sendMessage(ChatColor.RED + "-----" + ChatColor.AQUA + "IWarnYou" + ChatColor.RED +"-----");
                		}
                	}
                	// Each help line appears only if the sender can run that command, so the list
                	// reflects exactly what this player is allowed to do.
                	if (canUseWarn(player) | player.isOp()){
                        player.sendMessage( ChatColor.RED + "/warn " + ChatColor.AQUA + "Warn a user");
                    }
                	if (canUseCheckWarns(player) | player.isOp()){
                        player.sendMessage( ChatColor.RED + "/warnings " + ChatColor.AQUA + "View your own or another users warnings");
                                }
                	if (canUseClearWarns(player) | player.isOp()){
                		player.sendMessage( ChatColor.RED + "/clearwarns OR /cwarns " + ChatColor.AQUA + "Clear a users warnings");
                			}
                	if (canUseTWarns(player) | player.isOp()){
                        player.sendMessage( ChatColor.RED + "/twarns " + ChatColor.AQUA + "Toggle the ability for users to view there warnings");
                       }
                	if (canUseReload(player) | player.isOp()){
                        player.sendMessage( ChatColor.RED + "/iwyreload " + ChatColor.AQUA + "Reload IWarnYou");
                	}
                	
                	return true;
                }
                    
                // Toggles the flag in both the loaded config and the field, then saves so the new
                // value survives a restart. The else-if condition is always true when it is
                // reached, so exactly one branch runs.
                if(commandLabel.equalsIgnoreCase("twarns")){
                	if (canUseTWarns(player) | player.isOp()){
                	if(viewOwnWarnings){
                		this.getConfig().set("viewOwnWarnings", false);
                		viewOwnWarnings = false;
                		player.sendMessage(ChatColor.RED + "[IWarnYou] " + ChatColor.AQUA + "viewOwnWarnings set to false!");
                		this.saveConfig();
                		 log.info("[IWarnYou] viewOwnWarnings set to false!");
                	} else if (!viewOwnWarnings){
                		this.getConfig().set("viewOwnWarnings", true);
                		viewOwnWarnings = true;
                		player.sendMessage(ChatColor.RED + "[IWarnYou] " + ChatColor.AQUA + "viewOwnWarnings set to true!");
                		this.saveConfig();
                		 log.info("[IWarnYou] viewOwnWarnings set to true!");
                	}
                	} else player.sendMessage(ChatColor.RED + "You don't have permission to /twarns!");
                	return true;
                	}
                	} else{
    	    	    
                // Non-player senders reach this branch, so reload runs with no permission check.
                // It rereads the same keys and defaults as the player version.
                if(commandLabel.equalsIgnoreCase("iwyreload")){
               		this.reloadConfig();
               		autoBan = this.getConfig().getBoolean("AutoBan", false);
               		warningsToBan = this.getConfig().getInt("WarningsToBan", 5);
               		banMsg = this.getConfig().getString("BanMsg", "You have been banned for reaching &4%num&f out of &4%total&f possible warnings!");
               		showOnLogin = this.getConfig().getBoolean("ShowOnLogin", true);
               		showAllOnLogin = this.getConfig().getBoolean("ShowAllOnLogin", false);
               		viewOwnWarnings = this.getConfig().getBoolean("viewOwnWarnings", false);
               		announceWarnings = this.getConfig().getBoolean("announceWarnings", true);
               		sender.sendMessage(ChatColor.RED + "[IWarnYou] " + ChatColor.AQUA + "this.getConfig() reloaded!");
                  		this.saveConfig();
                }
                
                // Same steps as the player /warn, with plain-text replies. The reason is built
                // before the argument checks, which only means the work is discarded when they
                // fail.
                if(commandLabel.equalsIgnoreCase("warn")){
            			int argCount = 0;
            			StringBuilder builder = new StringBuilder();
            			for(String arg : args){
            				if(argCount >= 1){
            					builder.append(arg);
            					builder.append(" ");
            				}
            				argCount++;
            			}
            			
            			if(args.length == 0){
            				sender.sendMessage("[IWarnYou] /warn [username] [reason]");
            				sender.sendMessage("[IWarnYou] No arguments specified!");
            				 return true;
            			}

            			if(args.length == 1){
            				sender.sendMessage("[IWarnYou] /warn [username] [reason]");
            				sender.sendMessage("[IWarnYou] No reason given!");
            				 return true;
            			}
            			
            			String pname = args[0];
            	        String reason = builder.toString();
                		try{
                			Player isOnlineUser = getServer().getPlayerExact(pname);
                			pname = isOnlineUser.getName();
                		} catch( NullPointerException e ) { }
            			
            	        if(announceWarnings && this.getServer().getPlayerExact(pname) != null){
                		for(Player p : this.getServer().getPlayerExact(pname).getWorld().getPlayers()){
                			p.sendMessage(ChatColor.AQUA + pname + ChatColor.RED + " has been warned for the reason: " + ChatColor.AQUA + reason);
                		}
                	}
            	        
                	for (World world : this.getServer().getWorlds()){
                		for (Player warnee : world.getPlayers()){
                			if (warnee.getName().equals(pname)){
                				warnee.sendMessage(ChatColor.RED + "You have received a warning for " + ChatColor.AQUA + reason);
                				warnee.sendMessage(ChatColor.RED + "Type /warnings to view your warnings!");
                			}
                		}
                	}
                	
                	Integer warns = getTotalWarnings(pname);
                	warns = warns + 1;
                	setTotalWarnings(pname, warns);
                	addWarning(pname, warns, reason);
                	
            		sender.sendMessage("[IWarnYou] You have given " + pname + " a warning for " + reason);
    			
            		Integer alwarns = warningsToBan;
    			if (autoBan && alwarns <= warns){
    				this.ban(pname);
    				try{
    				String bmsg = banMsg.replace("%num", warns.toString());
    				String cmsg = bmsg.replace("%total", alwarns.toString());
    				for (World world : this.getServer().getWorlds()){
                		for (Player warnee : world.getPlayers()){
                			if (warnee.getName().equals(pname)){
                				warnee.kickPlayer(cmsg.replaceAll("(&([a-f0-9]))", "\u00A7$2"));
                				// Besides the plugin's own banned row, this also marks the online
                				// player as banned through Bukkit.
                				warnee.setBanned(true);
                			}
                		}
    				}
    			}catch( NullPointerException e ) {
    			}
                }
                } 
                // The console has no warnings of its own, so zero arguments is refused. Exactly
                // one name lists that player's warnings, and more arguments send nothing.
                if(commandLabel.equalsIgnoreCase("warnings")){
            			
            			if(args.length == 0){
            				sender.sendMessage("[IWarnYou] The console can not receive warnings!");
            				return true;
            			}
            			if (args.length == 1){
            			String pname = args[0];
            			Integer totwarns = getTotalWarnings(pname);
            			
            			if (totwarns.equals(0)){
            				sender.sendMessage("[IWarnYou] " + pname + " has no warnings!");
            				return true;
            			}
            			sender.sendMessage("[IWarnYou] " + pname + " has " + totwarns.toString() + " warnings:");
            			Integer i = 1;
            			while(i < (totwarns + 1)){
            				String warning = getWarning(pname, i);
            				sender.sendMessage(i.toString() + ". " + warning );
            				i++;
            			}
            			}
                		
                }
 
            	// Same online-then-offline clearing as the player version, without a permission
            	// check.
            	if(commandLabel.equalsIgnoreCase("clearwarns") | commandLabel.equalsIgnoreCase("cwarns")){
            			if(args.length == 0){
    	    				sender.sendMessage("[IWarnYou] /clearwarns [username]");
    	    				sender.sendMessage("[IWarnYou] No arguments specified!");
    	    			}
    	
    	    			if(args.length == 1){
    	    				String arg = args[0];
    	                	try{
    	                		Player clearee = getServer().getPlayerExact(arg);
    	                		clearee.sendMessage(ChatColor.GREEN + "Your warnings have been cleared!");
    	                		sender.sendMessage( "[IWarnYou] You have cleared " + clearee.getDisplayName()+"'s warnings!" );
    	    					setTotalWarnings(clearee.getName(), 0);
    	    					return true;
    	                	}catch( NullPointerException e ) {
    	        			try{
    	        				OfflinePlayer clearee = getServer().getOfflinePlayer(arg);
    	        				sender.sendMessage( "[IWarnYou] You have cleared " + clearee.getName()+"'s warnings!" );
        	    				setTotalWarnings(arg, 0);
        	    				return true;
        	    			}catch( NullPointerException e2 ) {
        	    				return true;
        	    			}
    	        		}
    	    		}
            	}
            	
                // Toggles viewOwnWarnings for any non-player sender, with no permission check, and
                // saves before replying.
                if(commandLabel.equalsIgnoreCase("twarns")){
                	if(viewOwnWarnings){
                		this.getConfig().set("viewOwnWarnings", false);
                		viewOwnWarnings = false;
                		this.saveConfig();
                		sender.sendMessage("[IWarnYou] viewOwnWarnings set to false!");
                	} else if (!viewOwnWarnings){
                		this.getConfig().set("viewOwnWarnings", true);
                		viewOwnWarnings = true;
                		this.saveConfig();
                		sender.sendMessage("[IWarnYou] viewOwnWarnings set to true!");
                	}
                }
                
                // Every non-player command, including unknown labels, returns true, so Bukkit
                // never prints usage text to the console.
                return true;
    	    
    	    }
            return false;
    	    
    	}
    	/**
    	 * Startup order: permissions, listener, settings, data folder, then database. The database
    	 * comes last because the SQLite file lives in the data folder.
    	 */
    	public void onEnable() {
    		this.setupPermissions();
    	    // Created with this plugin passed in; this class never reads the field afterwards.
    	    listener = new iwyl(this);
    	   
    	    //Setup Config
    	    this.getConfig().options().header("# IWarnYou config file");
    	    autoBan = this.getConfig().getBoolean("AutoBan", false);
    	    warningsToBan = this.getConfig().getInt("WarningsToBan", 5);
    	    banMsg = this.getConfig().getString("BanMsg", "You have been banned for reaching &4%num&f out of &4%total&f allowed warnings!");
    	    showOnLogin = this.getConfig().getBoolean("ShowOnLogin", true);
    	    showAllOnLogin = this.getConfig().getBoolean("ShowAllOnLogin", false);
    	    viewOwnWarnings = this.getConfig().getBoolean("viewOwnWarnings", false);
    	    announceWarnings = this.getConfig().getBoolean("announceWarnings", true);
    	    // Writes the current configuration to disk.
    	    this.saveConfig();
    	    
    	    //Set: maindir as the main directory of the plugin
    	    maindir = getDataFolder();
    	    
    	    //Create the directory
    	    maindir.mkdir();
    	    
    	    //Load SQLite Stuff!
    	    try {
                // Loads the SQLite JDBC driver by name so DriverManager can find it. If the class
                // is missing, the catch below leaves con null.
                Class.forName("org.sqlite.JDBC");
                // SQLite creates warnings.db in the data folder if it does not exist yet.
                con = DriverManager.getConnection("jdbc:sqlite:" + this.getDataFolder().getAbsolutePath() + File.separator + "warnings.db");
                Statement stm = con.createStatement();
                // With IF NOT EXISTS, existing data survives restarts. totalwarnings holds one row
                // per name, warnings one row per name and number, and banned one row per name.
                stm.execute("CREATE TABLE IF NOT EXISTS `totalwarnings` (playername varchar(32),totalwarns INT UNSIGNED,PRIMARY KEY(`playername`))");
                stm.execute("CREATE TABLE IF NOT EXISTS `warnings` (playername varchar(32),warning INT UNSIGNED,warntext varchar(256),PRIMARY KEY(`playername`, `warning`))");
                stm.execute("CREATE TABLE IF NOT EXISTS `banned` (playername varchar(32),isbanned INT UNSIGNED,PRIMARY KEY(`playername`))");
                // Writes a fixed count of 3 for TestUser, replacing any existing row, then reads
                // it back. The log line shows 3 when both writing and reading work.
                stm.execute("INSERT OR REPLACE INTO `totalwarnings` (playername, totalwarns) VALUES ('TestUser', 3)");
                ResultSet rs = stm.executeQuery("SELECT totalwarns FROM `totalwarnings` WHERE playername = 'TestUser'");
                Integer amount = 0;
                while(rs.next())
                {
                	amount = rs.getInt("totalwarns");
                }
                log.info("[IWarnYou] SQL test success (TestUser has " + amount + " warning(s)!");
      	    } catch( SQLException e ) {
            	// On an SQL failure enabling continues. The connection may still be open with
            	// tables missing, or null.
            	log.info( "[IWarnYou] Error with SQL connection:" );
                e.printStackTrace();
    	    } catch( ClassNotFoundException e ) {
    	    	log.info( "[IWarnYou] Error with SQL connection:" );
    	    	e.printStackTrace();
    	    }
    		
    	    log.info( "[IWarnYou] Version " + this.getDescription().getVersion() + " has been enabled!" );
    	  }
    	
    	public void onDisable()
    	  {
    		log.info( "[IWarnYou] Version " + this.getDescription().getVersion() + " has been disabled!" );
    		try {
    			// A NullPointerException here means the connection was never opened; it is ignored
    			// so disabling still completes.
    			con.close();
    		} catch (SQLException e) {
    			e.printStackTrace();
    		} catch(NullPointerException e){
    		}
    	  }
    	
    	/**
    	 * Returns the stored count for an exact name match. It returns 0 when there is no row,
    	 * when the query fails, or when the connection is null. The primary key allows at most one
    	 * row, so the loop keeps at most one value.
    	 */
    	public Integer getTotalWarnings(String name){
    		try {
    			PreparedStatement stm = con.prepareStatement("SELECT totalwarns FROM `totalwarnings` WHERE playername = ?");
    			stm.setString(1, name);
				ResultSet rs = stm.executeQuery();
				// The null starting value tells "no row" apart from a stored 0, although both lead
				// to a result of 0.
				Integer amount = null;
			        while(rs.next())
			        {
			        	amount = rs.getInt("totalwarns");
			        }
			    if (amount == null){
			    	return 0;
			    } else {
				return amount;
			    }
			} catch (SQLException e) {
				log.info( "[IWarnYou] Error while getting " + name + "'s total warnings:" );
				e.printStackTrace();
				return 0;
			} catch(NullPointerException e){
				return 0;
			}
    	}
    	
/**
 * Upserts the player's total: the whole row for the name is replaced, or created if absent. A
 * clear is just this call with 0.
 */
public void setTotalWarnings(String name, Integer amount){
    		
    		try {
    			PreparedStatement stm = con.prepareStatement("INSERT OR REPLACE INTO `totalwarnings` (playername, totalwarns)" + 
				" VALUES (?, ?)");
    			stm.setString(1, name);
    			// setObject hands the boxed Integer straight to the driver, so no unboxing happens
    			// on this line.
    			stm.setObject(2, amount);
				stm.execute();
				
			} catch (SQLException e) {
				log.info( "[IWarnYou] Error while setting " + name + "'s total warnings:" );
				e.printStackTrace();
			}
    	}

/**
 * Stores one warning's text under the player's name and number. Reusing a number overwrites the
 * earlier text for that pair.
 */
public void addWarning(String name, Integer number, String text){
	
	try {
		PreparedStatement stm = con.prepareStatement("INSERT OR REPLACE INTO `warnings` (playername, warning, warntext)" + 
		" VALUES (?, ?, ?)");
		stm.setString(1, name);
		stm.setObject(2, number);
		// Removes single quotes before storing, so "don't spam" is stored as "dont spam". The
		// value is still bound as a parameter.
		stm.setString(3, text.replace("'", ""));
		stm.execute();
		
	} catch (SQLException e) {
		log.info( "[IWarnYou] Error while giving " + name + " a warning:" );
		e.printStackTrace();
	}
}

/**
 * Returns the text for one name and number. It returns the string "error" when no row matches and
 * null when the query throws, and callers print either as it is.
 */
public String getWarning(String name, Integer number){
	
	try {
		PreparedStatement stm = con.prepareStatement("SELECT warntext FROM `warnings` WHERE playername = ? AND warning = ?");
		stm.setString(1, name);
		stm.setObject(2, number);
		ResultSet rs = stm.executeQuery();
		String text = "error";
		while(rs.next()){
			text = rs.getString("warntext");
		}
		return text;
	} catch (SQLException e) {
		log.info( "[IWarnYou] Error while getting a warning from " + name + ":" );
		e.printStackTrace();
		return null;
	}
}

/**
 * Marks the name as banned with isbanned set to 1. Repeated bans just replace the same row.
 */
public void ban(String name){
	
	try {
		PreparedStatement stm = con.prepareStatement("INSERT OR REPLACE INTO `banned` (playername, isbanned)" + 
		" VALUES (?, 1)");
		stm.setString(1, name);
		stm.execute();
		
	} catch (SQLException e) {
		log.info( "[IWarnYou] Error while banning " + name + ":" );
		e.printStackTrace();
	}
}

/**
 * Returns true only when a banned row exists with a nonzero isbanned value. No row, a failed query
 * or a null connection all give false. getInt reports SQL NULL as 0, so such a row also counts as
 * not banned.
 */
public Boolean isBanned(String name){
	
	try {
		PreparedStatement stm = con.prepareStatement("SELECT isbanned FROM `banned` WHERE playername = ?");
		stm.setString(1, name);
		ResultSet rs = stm.executeQuery();
		Integer amount = 0;
		while(rs.next()){
			amount = rs.getInt("isbanned");
		}
		if (amount != null && amount != 0){
			return true;
		} else {
			return false;
		}
	} catch (SQLException e) {
		log.info( "[IWarnYou] Error while getting a warning from " + name + ":" );
		e.printStackTrace();
		return false;
	} catch(NullPointerException e){
		return false;
	}
}
}
