/*
 * Keeps a record of warnings given to players, by name, in a SQLite database, and lets staff list,
 * clear and edit those warnings through chat commands. It can also ban a player once their count
 * reaches a configured limit. onEnable reads the config into the public setting fields, hooks
 * permissions, registers the listeners, opens the shared connection con and migrates or creates
 * three tables: totalwarnings (one count per name), warnings (one row per warning with a
 * per-player position and a warnid) and banned. onCommand handles console senders first with no
 * permission checks, then players, each command gated by a canUse check or op status. Both paths
 * go through the same data methods, so onEnable must have run before any command.
 */
package me.dorvetro.IWarnYou;

import ZNickq.helpMe.hooking.HookingManager;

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
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

/**
 * Plugin entry point; Bukkit constructs it, which also builds the two listeners below with a
 * reference to this instance.
 */
public class iwy extends JavaPlugin {

/**
 * Set in onEnable from getConfiguration and replaced by /iwyreload with a fresh load of config.yml
 * from the data folder; /twarns writes viewOwnWarnings back through whichever instance is current.
 */
public Configuration config;

/**
 * These boxed settings stay null until onEnable or /iwyreload reads them, so onCommand depends on
 * onEnable having run first; the config keys are AutoBan, WarningsToBan, BanMsg, ShowOnLogin,
 * ShowAllOnLogin, viewOwnWarnings and announceWarnings.
 */
public Boolean autoBan;
public Integer warningsToBan;
public String banMsg;
public Boolean showOnLogin;
public Boolean showAllOnLogin;
public Boolean viewOwnWarnings;
public Boolean announceWarnings;

/**
 * Set to the plugin data folder in onEnable and created there before the database file is opened
 * inside it.
 */
public File maindir;
public File directory;

/**
 * Single shared SQLite connection opened in onEnable and closed in onDisable; it stays null if
 * opening failed, and only getTotalWarnings and isBanned catch the resulting NullPointerException,
 * returning 0 or false.
 */
public Connection con;

/**
 * True only when setupPermissions found the Permissions plugin; while false every canUse check
 * falls back to op status.
 */
private boolean UsePermissions;
/**
 * Static, so it is shared by the class; setupPermissions runs its whole block only while this is
 * still null, and leaves UsePermissions unchanged when it is already set.
 */
public static PermissionHandler Permissions;

/**
 * Registers the HelpMe entries first, then looks up the permissions plugin and keeps its handler.
 */
private void setupPermissions() {
	hookTo();
	// getPlugin returns null when no plugin with that name is loaded, which selects the op-only
	// fallback below.
	Plugin test = this.getServer()
			.getPluginManager().getPlugin("Permissions");
	
	if (Permissions == null) {
		if (test != null) {
			UsePermissions = true;
			// Casts to the Permissions plugin class to reach its handler; all later permission
			// checks go through this handler.
			Permissions = ((Permissions)test).getHandler();
			System.out.println("[IWarnYou] Permissions detected!");
		} else {
			log.info("[IWarnYou] No permissions found, defaulting to OP");
			UsePermissions = false;
		}
	}
}
/**
 * Each canUse method maps one command to a node of the form iwarnyou.<x>; callers also OR in isOp,
 * so an op passes even when the permission plugin denies the node.
 */
public boolean canUseWarn(Player p) {
	if(UsePermissions) {
		return Permissions.has(p, "iwarnyou.warn");
	} else {
		return p.isOp();
	}
}
/**
 * Gates listing another player's warnings and, unless viewOwnWarnings is on, listing one's own.
 */
public boolean canUseCheckWarns(Player p) {
	if(UsePermissions) {
		return Permissions.has(p, "iwarnyou.check");
	} else {
		return p.isOp();
	}
}
/**
 * Gates /clearwarns and /cwarns, both the clear-all and the single-id forms.
 */
public boolean canUseClearWarns(Player p) {
	if(UsePermissions) {
		return Permissions.has(p, "iwarnyou.clear");
	} else {
		return p.isOp();
	}
}
/**
 * Gates /modifywarn and /mwarn.
 */
public boolean canUseEditWarn(Player p) {
	if(UsePermissions) {
		return Permissions.has(p, "iwarnyou.edit");
	} else {
		return p.isOp();
	}
}
/**
 * Gates /iwyreload for players.
 */
public boolean canUseReload(Player p) {
	if(UsePermissions) {
		return Permissions.has(p, "iwarnyou.reload");
	} else {
		return p.isOp();
	}
}
/**
 * Gates /twarns for players.
 */
public boolean canUseTWarns(Player p) {
	if(UsePermissions) {
		return Permissions.has(p, "iwarnyou.twarns");
	} else {
		return p.isOp();
	}
}
/**
 * Checks the iwarnyou.sign node; this file does not call it.
 */
public boolean canMakeSign(Player p) {
	if(UsePermissions) {
		return Permissions.has(p, "iwarnyou.sign");
	} else {
		return p.isOp();
	}
}

/**
 * Writes to the server's shared "Minecraft" logger, so messages carry the [IWarnYou] prefix by
 * hand.
 */
private static final Logger log = Logger.getLogger("Minecraft");
private static iwy instance;

public static iwy getInstance() {
    return instance;
}

/**
 * Created with this plugin so they can reach the settings and data methods; onEnable registers
 * them with the plugin manager.
 */
private final iwypl playerlistener = new iwypl(this);
private final iwybl blocklistener = new iwybl(this);


/**
 * Dispatches on commandLabel, the alias actually typed, compared case-insensitively. Console
 * senders are handled entirely in the first block, which always returns true; the player section
 * returns false only for a label it does not handle.
 */
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
	// The console block checks no permissions; its label tests are separate if statements, and
	// because the labels differ at most one of them matches.
	if(!(sender instanceof Player)){
		if (commandLabel.equalsIgnoreCase("iwyreload")) {
				// Reload builds a new Configuration from config.yml instead of reusing
				// getConfiguration, then reads every setting again with its default.
				config = new Configuration(new File(getDataFolder().getPath() + "/config.yml"));
				config.load();
				autoBan = config.getBoolean("AutoBan", false);
				warningsToBan = config.getInt("WarningsToBan", 5);
				banMsg = config.getString("BanMsg", "You have been banned for reaching &4%num&f out of &4%total&f possible warnings!");
				showOnLogin = config.getBoolean("ShowOnLogin", true);
				showAllOnLogin = config.getBoolean("ShowAllOnLogin", false);
				viewOwnWarnings = config.getBoolean("viewOwnWarnings", false);
				announceWarnings = config.getBoolean("announceWarnings", true);
				sender.sendMessage(ChatColor.RED+"[IWarnYou] "+ChatColor.AQUA+"Config reloaded!");
				config.save();
		}			
		if (commandLabel.equalsIgnoreCase("warn")) {
			// /warn needs a name and at least one word of reason; fewer arguments only print
			// usage.
			if(args.length == 0){
				sender.sendMessage("[IWarnYou] /warn [username] [reason]");
				sender.sendMessage("[IWarnYou] No arguments specified!");
				return true;
			}else if(args.length == 1){
				sender.sendMessage("[IWarnYou] /warn [username] [reason]");
				sender.sendMessage("[IWarnYou] No reason given!");
				return true;
			}
			// Joins args[1] onward, each followed by a space, so the reason always ends in a
			// space: ["Steve", "spam", "chat"] gives "spam chat ".
			int i=0;
			StringBuilder builder = new StringBuilder();
			for (String s : args) {
				if(i >= 1)
				{
					builder.append(s);
					builder.append(" ");
				}
				i++;
			}
			String pname = args[0];
			String m = builder.toString();
			
			
			// getPlayerExact returns null when nobody online has the name, and the resulting
			// NullPointerException leaves pname as typed. When someone is online, pname takes
			// their exact name so database rows use one spelling. SQLite compares these keys
			// case-sensitively by default, so "steve" and "Steve" would be separate players.
			try {
				Player isOnlineUser = this.getServer().getPlayerExact(pname);
				pname = isOnlineUser.getName();
			} catch (NullPointerException e) {
			}
			
			// Announces only to players in the first world that getWorlds returns, index 0, not to
			// every world.
			if(announceWarnings == true){
				try{
					for(Player player : this.getServer().getWorlds().get(0).getPlayers()){ player.sendMessage(ChatColor.AQUA+pname+ChatColor.RED+" has been warned for the reason: "+ChatColor.AQUA+m); }
				}catch(NullPointerException e){
					
				}
			}
			
			// Tells the warned player directly if they are online in any world; equals is
			// case-sensitive, so this matches only when pname carries their exact name.
			for(World world : this.getServer().getWorlds()) {
				for(Player warnee : world.getPlayers()) {
					if(warnee.getName().equals(pname)) {
						warnee.sendMessage(ChatColor.RED + "You have received a warning for " + ChatColor.AQUA + m);
						warnee.sendMessage(ChatColor.RED + "Type /warnings to view your warnings!");
					}
				}
			}
			
			
			// Read, add one, write back: the new count is stored, then reused as the new row's
			// position, so a player with 2 warnings gets count 3 and a row with warning = 3.
			Integer warns = getTotalWarnings(pname);
			warns = warns + 1;
			setTotalWarnings(pname, warns);
			addWarning(pname, warns, m);
			sender.sendMessage("[IWarnYou] You have given " + pname + " a warning for " + m);
			Integer alwarns = warningsToBan;
			// With AutoBan on, the ban fires once the new count reaches or passes WarningsToBan,
			// so with the default of 5 the fifth warning bans.
			if(autoBan && alwarns <= warns) {
					// Records the ban in the banned table, then kicks the player if they are
					// online.
					ban(pname);
				try {
					// Fills the placeholders: with 5 warnings and WarningsToBan 5 the default
					// message reads "...reaching &45&f out of &45&f...".
					String bmsg = banMsg.replace("%num", warns.toString());
					String cmsg = bmsg.replace("%total", alwarns.toString());
						for(World world : this.getServer().getWorlds()) {
							for(Player warnee : world.getPlayers()) {
								if(warnee.getName().equals(pname)) {
									warnee.kickPlayer(cmsg.replaceAll("(&([a-f0-9]))", "\u00A7$2"));
									warnee.setBanned(true);
								}
							}
						}
				} catch(NullPointerException e) {
				}
			}
		}
		// The console has no warnings of its own; with a name it prints positions 1 to the total,
		// each with its text and warnid.
		if (commandLabel.equalsIgnoreCase("warnings")) {
			if(args.length == 0){
				sender.sendMessage("[IWarnYou] The console can not receive warnings!");
				return true;
			}
			if(args.length == 1){
				String pname = args[0];
				Integer totwarns = getTotalWarnings(pname);
				if(totwarns.equals(0)) {
					sender.sendMessage("[IWarnYou] "+pname+" has no warnings!");
					return true;
				} else {
					sender.sendMessage("[IWarnYou] "+pname+" has "+totwarns.toString()+" warnings:");
					Integer i = 1;
					// Runs i from 1 to totwarns inclusive and costs two queries per line; it
					// depends on positions being contiguous from 1, which delWarningByID keeps by
					// renumbering.
					while(i < totwarns + 1) {
						String warning = getWarning(pname, i);
						Integer warnid = getWarningID(pname, i);
						sender.sendMessage(i.toString()+". "+warning+" (#"+warnid+")");
						i++;
					}
				}
			}
		}
		// The non-short-circuit | evaluates both comparisons but gives the same result as ||.
		if(commandLabel.equalsIgnoreCase("clearwarns")|commandLabel.equalsIgnoreCase("cwarns")){
			// Prints usage without returning; none of the later length checks match, so control
			// reaches the final return true.
			if(args.length == 0){
				sender.sendMessage("[IWarnYou] /clearwarns [username]");
				sender.sendMessage("[IWarnYou] No arguments specified!");
			}
			// getPlayerExact returns null when nobody online has that exact name, and the call on
			// null throws, which switches to the offline path. Online, the exact name is the key;
			// offline, the name is used as typed.
			if(args.length == 1) {
				String arg = args[0];
				try {
					Player clearee = this.getServer().getPlayerExact(arg);
					clearee.sendMessage(ChatColor.GREEN + "Your warnings have been cleared!");
					sender.sendMessage("[IWarnYou] You have cleared " + clearee.getDisplayName() + "'s warnings!");
					// A count of 0 makes setTotalWarnings also delete every warning row for the
					// name.
					setTotalWarnings(clearee.getName(), 0);
					return true;
				} catch(NullPointerException e) {
					try {
					OfflinePlayer clearee = this.getServer().getOfflinePlayer(arg);
					sender.sendMessage("[IWarnYou] You have cleared " + clearee.getName() + "'s warnings!");
					setTotalWarnings(arg, 0);
					return true;
					} catch(NullPointerException f) {
					}
				}
			}
			// Two arguments remove one warning by its warnid; a non-numeric id makes
			// Integer.parseInt throw NumberFormatException, which nothing here catches.
			if(args.length == 2) {
				String arg = args[0];
				Integer id = Integer.parseInt(args[1]);
				try {
					Player clearee = this.getServer().getPlayerExact(arg);
					// The text is read before deleting so the messages can quote it;
					// getWarningByID yields "error" when no row matches that name and id.
					String warning = getWarningByID(clearee.getName(), id);
					clearee.sendMessage(ChatColor.GREEN + "Your warning for " + warning + " has been cleared!");
					sender.sendMessage("[IWarnYou] You have cleared " + clearee.getDisplayName() + "'s warning for " + warning + "!");
					delWarningByID(clearee.getName(), id);
					return true;
				} catch(NullPointerException e) {
					try {
						OfflinePlayer clearee = this.getServer().getOfflinePlayer(arg);
						String warning = getWarningByID(arg, id);
						sender.sendMessage("[IWarnYou] You have cleared " + clearee.getName() + "'s warning for " + warning + "!");
						delWarningByID(arg, id);
						return true;
					} catch(NullPointerException f) {
					}
				}
			}
		}
		// Needs a name, a numeric warnid and at least one word of new reason; each shorter form
		// prints usage and returns.
		if (commandLabel.equalsIgnoreCase("modifywarn")|commandLabel.equalsIgnoreCase("mwarn")) {
			if(args.length == 0){
				sender.sendMessage("[IWarnYou] /modifywarn [username] [id] [reason]");
				sender.sendMessage("[IWarnYou] No arguments specified!");
				return true;
			}
			if(args.length == 1){
				sender.sendMessage("[IWarnYou] /modifywarn [username] [id] [reason]");
				sender.sendMessage("[IWarnYou] No id or reason specified!");
				return true;
			}
			if(args.length == 2){
				sender.sendMessage("[IWarnYou] /modifywarn [username] [id] [reason]");
				sender.sendMessage("[IWarnYou] No reason specified!");
				return true;
			}
			String arg = args[0];
			Integer id = Integer.parseInt(args[1]);
			
			// Joins args[2] onward with a trailing space after each word: ["Steve", "7", "bad",
			// "words"] gives "bad words ".
			int i = 0;
			StringBuilder builder = new StringBuilder();
			for (String s : args) {
				if(i >= 2) {
					builder.append(s);
					builder.append(" ");
				}
				i++;
			}
			String reason = builder.toString();
				try {
					Player clearee = this.getServer().getPlayerExact(arg);
					String warning = getWarningByID(clearee.getName(), id);
					clearee.sendMessage(ChatColor.RED + "Your warning for " + ChatColor.AQUA + warning + ChatColor.RED + " has been changed to " + ChatColor.AQUA + reason + ChatColor.RED + "!");
					sender.sendMessage("[IWarnYou] You have changed " + clearee.getDisplayName() + "'s warning from " + warning + " to " + reason + "!");
					// Only the text changes; the warning keeps its position and warnid.
					editWarningByID(clearee.getName(), id, reason);
					return true;
				} catch(NullPointerException e) {
					try {
						OfflinePlayer clearee = this.getServer().getOfflinePlayer(arg);
						String warning = getWarningByID(arg, id);
						sender.sendMessage("[IWarnYou] You have changed " + clearee.getName() + "'s warning from " + warning + " to " + reason + "!");
						// The offline path keys the update by the OfflinePlayer's name, while the
						// lookup just above used the argument as typed.
						editWarningByID(clearee.getName(), id, reason);
						return true;
					} catch(NullPointerException f) {
					}
				}
			}
		// Flips viewOwnWarnings in both the field and the config and saves the file, so the choice
		// survives a restart and a reload.
		if (commandLabel.equalsIgnoreCase("twarns")) {
			if(viewOwnWarnings == true) {
				config.setProperty("viewOwnWarnings", false);
				viewOwnWarnings = false;
				config.save();
				sender.sendMessage("[IWarnYou] viewOwnWarnings set to false!");
			} else if(viewOwnWarnings == false) {
				config.setProperty("viewOwnWarnings", true);
				viewOwnWarnings = true;
				config.save();
				sender.sendMessage("[IWarnYou] viewOwnWarnings set to true!");
			}
		}
		// Every console command ends here with true, including labels no block handled.
		return true;
		}
		
	// From here the sender is a player, and every command is gated by its canUse check ORed with
	// op status.
	Player player = (Player)sender;
	if (commandLabel.equalsIgnoreCase("iwyreload")) {
			// Same reload as the console path, allowed for the reload node or an op.
			if(canUseReload(player)|player.isOp()) {
				config = new Configuration(new File(getDataFolder().getPath() + "/config.yml"));
				config.load();
				autoBan = config.getBoolean("AutoBan", false);
				warningsToBan = config.getInt("WarningsToBan", 5);
				banMsg = config.getString("BanMsg", "You have been banned for reaching &4%num&f out of &4%total&f possible warnings!");
				showOnLogin = config.getBoolean("ShowOnLogin", true);
				showAllOnLogin = config.getBoolean("ShowAllOnLogin", false);
				viewOwnWarnings = config.getBoolean("viewOwnWarnings", false);
				announceWarnings = config.getBoolean("announceWarnings", true);
				sender.sendMessage(ChatColor.RED+"[IWarnYou] "+ChatColor.AQUA+"Config reloaded!");
				config.save();
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
			}
			return true;
	}			
	if (commandLabel.equalsIgnoreCase("warn")) {
		// Same flow as the console /warn above; differences are noted where they occur.
		if(canUseWarn(player)|player.isOp()){
			if(args.length == 0){
				player.sendMessage(ChatColor.RED + "Warn Command: " + ChatColor.AQUA + "/warn [username] [reason]");
				player.sendMessage(ChatColor.RED+"No arguments specified!");
				return true;
			}else if(args.length == 1){
				player.sendMessage(ChatColor.RED + "Warn Command: " + ChatColor.AQUA + "/warn [username] [reason]");
				player.sendMessage(ChatColor.RED+"No reason given!");
				return true;
			}
			int i=0;
			StringBuilder builder = new StringBuilder();
			for (String s : args) {
			   if(i >= 1){
				builder.append(s);
				builder.append(" ");
			   }
			   i++;
			}
			String pname = args[0];
			String m = builder.toString();
			
			// Same exact-name lookup as in the console path: an online player's real name replaces
			// the argument.
			try {
				Player isOnlineUser = this.getServer().getPlayerExact(pname);
				pname = isOnlineUser.getName();
			} catch(NullPointerException e) {
			}
			
			if(announceWarnings == true){
				// Unlike the console path, this broadcast loop is not wrapped in a catch.
				for(Player p : this.getServer().getWorlds().get(0).getPlayers()){
					p.sendMessage(ChatColor.AQUA+pname+ChatColor.RED+" has been warned for the reason: "+ChatColor.AQUA+m);					
				}
			}
			
			for(World world : this.getServer().getWorlds()) {
				for(Player warnee : world.getPlayers()) {
					if(warnee.getName().equals(pname)) {
						warnee.sendMessage(ChatColor.RED + "You have received a warning for " + ChatColor.AQUA + m);
						warnee.sendMessage(ChatColor.RED + "Type /warnings to view your warnings!");
					}
				}
			}
			
			Integer warns = getTotalWarnings(pname);
			warns = warns+1;
			setTotalWarnings(pname, warns);
			addWarning(pname, warns, m);
			player.sendMessage(ChatColor.RED+"You have given "+ChatColor.AQUA+pname+ChatColor.RED+" a warning for "+ChatColor.AQUA+m);
			Integer alwarns = warningsToBan;
			// Same threshold test as the console path: with AutoBan on, a new count at or above
			// WarningsToBan bans.
			if(autoBan && alwarns <= warns) {
				ban(pname);
				try {
					String bmsg = banMsg.replace("%num", warns.toString());
					String cmsg = bmsg.replace("%total", alwarns.toString());
						for(World world : this.getServer().getWorlds()) {
							for(Player warnee : world.getPlayers()) {
								if(warnee.getName().equals(pname)) {
									// This path kicks with the coloured message but does not call
									// setBanned on the Player.
									warnee.kickPlayer(cmsg.replaceAll("(&([a-f0-9]))", "\u00A7$2"));
								}
							}
						}
				} catch(NullPointerException e) {
				}
			}
			return true;
		}else{
			player.sendMessage(ChatColor.RED+"You don't have permission to /warn!");
			return true;
		}
	}
	if (commandLabel.equalsIgnoreCase("warnings")) {
		// With no argument a player lists their own warnings; this is allowed when viewOwnWarnings
		// is on, even without the check node.
		if(args.length == 0){
			if(viewOwnWarnings|canUseCheckWarns(player)|player.isOp()) {
				String pname = player.getName();
				Integer totwarns = getTotalWarnings(pname);
				if(totwarns.equals(0)) {
					player.sendMessage(ChatColor.GREEN+"You have no warnings!");
					return true;
				} else {
					player.sendMessage(ChatColor.RED+"You have "+totwarns.toString()+" warnings:");
					Integer i = 1;
					while(i < totwarns + 1) {
						String warning = getWarning(pname, i);
						Integer warnid = getWarningID(pname, i);
						player.sendMessage(ChatColor.RED+i.toString()+". "+ChatColor.AQUA+warning+" (#"+warnid+")");
						i++;
					}
				}
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission to view your own /warnings!");
			}
		}
		// Naming a player, even oneself, needs the check node or op status; viewOwnWarnings does
		// not grant it.
		if(args.length == 1){
			if(canUseCheckWarns(player)|player.isOp()) {
				String pname = args[0];
				Integer totwarns = getTotalWarnings(pname);
				if(totwarns.equals(0)) {
					player.sendMessage(ChatColor.GREEN+pname+" has no warnings!");
					return true;
				} else {
					player.sendMessage(ChatColor.RED+pname+" has "+totwarns.toString()+" warnings:");
					Integer i = 1;
					while(i < totwarns + 1) {
						String warning = getWarning(pname, i);
						Integer warnid = getWarningID(pname, i);
						player.sendMessage(ChatColor.RED+i.toString()+". "+ChatColor.AQUA+warning+" (#"+warnid+")");
						i++;
					}
				}
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission to view other peoples /warnings!");
			}
		}
		return true;
	}
	if(commandLabel.equalsIgnoreCase("clearwarns")|commandLabel.equalsIgnoreCase("cwarns")){
		// Same clear logic as the console path: one argument clears all warnings, two clear a
		// single warnid.
		if(canUseClearWarns(player)|player.isOp()) {
			if(args.length == 0){
				player.sendMessage(ChatColor.RED + "Clear Warns Command: " + ChatColor.AQUA + "/clearwarns [username]");
				player.sendMessage(ChatColor.RED+"No arguments specified!");
			}
			if(args.length == 1) {
				String arg = args[0];
				try {
					Player clearee = this.getServer().getPlayerExact(arg);
					clearee.sendMessage(ChatColor.GREEN + "Your warnings have been cleared!");
					player.sendMessage(ChatColor.GREEN + "You have cleared " + clearee.getDisplayName() + "'s warnings!");
					setTotalWarnings(clearee.getName(), 0);
					return true;
				} catch(NullPointerException e) {
					try {
					OfflinePlayer clearee = this.getServer().getOfflinePlayer(arg);
					player.sendMessage(ChatColor.GREEN + "You have cleared " + clearee.getName() + "'s warnings!");
					setTotalWarnings(arg, 0);
					return true;
					} catch(NullPointerException f) {
					}
				}
			}
			if(args.length == 2) {
				String arg = args[0];
				Integer id = Integer.parseInt(args[1]);
				try {
					Player clearee = this.getServer().getPlayerExact(arg);
					String warning = getWarningByID(clearee.getName(), id);
					clearee.sendMessage(ChatColor.GREEN + "Your warning for " + warning + " has been cleared!");
					sender.sendMessage(ChatColor.GREEN + "You have cleared " + clearee.getDisplayName() + "'s warning for " + warning + "!");
					delWarningByID(clearee.getName(), id);
					return true;
				} catch(NullPointerException e) {
					try {
						OfflinePlayer clearee = this.getServer().getOfflinePlayer(arg);
						String warning = getWarningByID(arg, id);
						sender.sendMessage(ChatColor.GREEN + "You have cleared " + clearee.getName() + "'s warning for " + warning + "!");
						delWarningByID(arg, id);
						return true;
					} catch(NullPointerException f) {
					}
				}
			}
		} else {
			player.sendMessage(ChatColor.RED + "You don't have permission to clear warnings!");
		}
		return true;
	}
	if (commandLabel.equalsIgnoreCase("modifywarn")|commandLabel.equalsIgnoreCase("mwarn")) {
		// sender.isOp() is the same check as player.isOp(), since both refer to this player.
		if(canUseEditWarn(player)|sender.isOp()) {
			if(args.length == 0){
				player.sendMessage(ChatColor.RED + "Modify Warn Command: " + ChatColor.AQUA + "/modifywarn [username] [id] [reason]");
				player.sendMessage(ChatColor.RED+"No arguments specified!");
				return true;
			}
			if(args.length == 1){
				player.sendMessage(ChatColor.RED + "Modify Warn Command: " + ChatColor.AQUA + "/modifywarn [username] [id] [reason]");
				player.sendMessage(ChatColor.RED+"No id or reason specified!");
				return true;
			}
			if(args.length == 2){
				player.sendMessage(ChatColor.RED + "Modify Warn Command: " + ChatColor.AQUA + "/modifywarn [username] [id] [reason]");
				player.sendMessage(ChatColor.RED+"No reason specified!");
				return true;
			}
			String arg = args[0];
			Integer id = Integer.parseInt(args[1]);
			
			int i = 0;
			StringBuilder builder = new StringBuilder();
			for (String s : args) {
				if(i >= 2) {
					builder.append(s);
					builder.append(" ");
				}
				i++;
			}
			String reason = builder.toString();
					// Online first, as in the console path; a null from getPlayerExact throws and
					// moves control to the offline attempt.
					try {
						Player clearee = this.getServer().getPlayerExact(arg);
						String warning = getWarningByID(clearee.getName(), id);
						clearee.sendMessage(ChatColor.RED + "Your warning for " + ChatColor.AQUA + warning + ChatColor.RED + " has been changed to " + ChatColor.AQUA + reason + ChatColor.RED + "!");
						sender.sendMessage(ChatColor.GREEN + "You have changed " + clearee.getDisplayName() + "'s warning from " + warning + " to " + reason + "!");
						editWarningByID(clearee.getName(), id, reason);
						return true;
					} catch(NullPointerException e) {
						try {
							OfflinePlayer clearee = this.getServer().getOfflinePlayer(arg);
							String warning = getWarningByID(arg, id);
							sender.sendMessage(ChatColor.GREEN + "You have changed " + clearee.getName() + "'s warning from " + warning + " to " + reason + "!");
							editWarningByID(clearee.getName(), id, reason);
							return true;
						} catch(NullPointerException f) {
						}
					}
		} else {
			sender.sendMessage(ChatColor.RED + "You don't have permission to /modifywarn!");
		}
		return true;
		}
	// Help listing. A player with none of the warn, check, clear or reload nodes and no op status
	// sees only /warnings when viewOwnWarnings is on, otherwise a refusal.
	if (commandLabel.equalsIgnoreCase("iwy")) {
		if(!(canUseWarn(player)|canUseCheckWarns(player)|canUseClearWarns(player)|canUseReload(player)|player.isOp())) {
			if(viewOwnWarnings) {
				player.sendMessage(ChatColor.RED+"-----"+ChatColor.AQUA+"IWarnYou"+ChatColor.RED+"-----");
				player.sendMessage(ChatColor.RED+"/warnings "+ChatColor.AQUA+"View your own warnings");
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission to use any IWarnYou commands!");
			}
		}
			// Anyone holding any node or op status gets a header; only ops see the version from
			// the plugin description.
			if(canUseWarn(player)|canUseCheckWarns(player)|canUseClearWarns(player)|canUseReload(player)|canUseEditWarn(player)|canUseTWarns(player)|player.isOp()) {
				if(player.isOp()) {
					player.sendMessage(ChatColor.RED+"-----"+ChatColor.AQUA+"IWarnYou v"+this.getDescription().getVersion()+ChatColor.RED+"-----");
				} else {
					player.sendMessage(ChatColor.RED+"-----"+ChatColor.AQUA+"IWarnYou"+ChatColor.RED+"-----");
				}
			}
			// One line per command the player may use, each using the same test that gates that
			// command.
			if(canUseWarn(player)|player.isOp()) {player.sendMessage(ChatColor.RED+"/warn "+ChatColor.AQUA+"Warn a user");}
			if(canUseCheckWarns(player)|player.isOp()) {player.sendMessage(ChatColor.RED+"/warnings "+ChatColor.AQUA+"View your own or another users warnings");}
			if(canUseClearWarns(player)|player.isOp()) {player.sendMessage(ChatColor.RED+"/clearwarns OR /cwarns "+ChatColor.AQUA+"Clear a users warnings");}
			if(canUseEditWarn(player)|player.isOp()) {player.sendMessage(ChatColor.RED+"/modifywarn OR /mwarn "+ChatColor.AQUA+"Modify a already created warning");}
			if(canUseTWarns(player)|player.isOp()) {player.sendMessage(ChatColor.RED+"/twarns "+ChatColor.AQUA+"Toggle the ability for users to view there warnings");}
			if(canUseReload(player)|player.isOp()) {player.sendMessage(ChatColor.RED+"/iwyreload "+ChatColor.AQUA+"Reload IWarnYou");}
		return true;
	}
	if (commandLabel.equalsIgnoreCase("twarns")) {
		// Same toggle as the console /twarns, also logged to the server log.
		if(canUseTWarns(player)|player.isOp()) {
			if(viewOwnWarnings == true) {
				config.setProperty("viewOwnWarnings", false);
				viewOwnWarnings = false;
				player.sendMessage(ChatColor.RED+"[IWarnYou] "+ChatColor.AQUA+"viewOwnWarnings set to false!");
				config.save();
				log.info("[IWarnYou] viewOwnWarnings set to false!");
			} else if(viewOwnWarnings == false) {
				config.setProperty("viewOwnWarnings", true);
				viewOwnWarnings = true;
				player.sendMessage(ChatColor.RED+"[IWarnYou] "+ChatColor.AQUA+"viewOwnWarnings set to true!");
				config.save();
				log.info("[IWarnYou] viewOwnWarnings set to true!");
			}
		} else {
			player.sendMessage(ChatColor.RED + "You don't have permission to /twarns!");
		}
		return true;
	}
	// Bukkit answers a false return with the command's usage text.
	return false;
	}

    /**
     * Runs in order: permissions and the HelpMe hook, listener registration, settings load and
     * save, data folder creation, then the database connection and schema work.
     */
    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();
        setupPermissions();
        
        // Registered through the old per-type event API: the join listener at Low priority,
        // interact and sign change at Normal.
        pm.registerEvent(Event.Type.PLAYER_JOIN, playerlistener, Event.Priority.Low, this);
        pm.registerEvent(Event.Type.PLAYER_INTERACT, playerlistener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.SIGN_CHANGE, blocklistener, Event.Priority.Normal, this);
        
        // getConfiguration is the plugin's own config.yml; each get call below supplies the
        // default used when a key is absent.
        config = getConfiguration();
        config.setHeader("# IWarnYou config file");
        autoBan = config.getBoolean("AutoBan", false);
        warningsToBan = config.getInt("WarningsToBan", 5);
        banMsg = config.getString("BanMsg", "You have been banned for reaching &4%num&f out of &4%total&f allowed warnings!");
        showOnLogin = config.getBoolean("ShowOnLogin", true);
        showAllOnLogin = config.getBoolean("ShowAllOnLogin", false);
        viewOwnWarnings = config.getBoolean("viewOwnWarnings", false);
        announceWarnings = config.getBoolean("announceWarnings", true);
        config.save();
        
		maindir = getDataFolder();
		// mkdir creates only the last folder level and does nothing when it already exists; the
		// database file is opened inside this folder.
		maindir.mkdir();

		try {
			// Loading the driver class lets DriverManager resolve jdbc:sqlite: URLs; if it is not
			// present, control jumps to the ClassNotFoundException handler.
			Class.forName("org.sqlite.JDBC");
			// SQLite creates warnings.db on first open, so a fresh install starts with an empty
			// file.
			con = DriverManager.getConnection("jdbc:sqlite:" + getDataFolder().getAbsolutePath() + File.separator + "warnings.db");
		    Statement stm = con.createStatement();
		    // Migration is considered only when the warnings table exists: on a fresh install the
		    // SELECT throws and the flag is cleared.
		    boolean tryUpdateDB = true;
		    
		    // Check if the database needs to be updated
		    try { 
			    stm.executeQuery("SELECT * FROM `warnings`");
		    } catch(SQLException e) {
		    	tryUpdateDB = false;
		    }
		    
		    // Do the updating necessary
		    if(tryUpdateDB) {
			    try {
			    	// If the warnid column exists this query succeeds and no migration runs.
			    	stm.executeQuery("SELECT `warnid` FROM `warnings` LIMIT 1");
			    } catch(SQLException e) {
			    	log.info("[IWarnYou] UPDATING IWARNYOU DATABASE TO SUPPORT ID'S!");
			    	log.info("[IWarnYou] DO NOT TURN OFF POWER OR CLOSE SERVER!");
					// IWarnYou database does not support ID's, must be patched.
			    	try {
				    	// The conversion table makes warnid an autoincrement key and forbids two
				    	// rows with the same player and position.
				    	stm.execute("CREATE TABLE `warningsConvert` (warnid INTEGER PRIMARY KEY AUTOINCREMENT,"+"playername varchar(32),"+"warning INT UNSIGNED,"+"warntext varchar(256),UNIQUE(`playername`, `warning`))");
				    	// Appending warnid to the old table gives it four columns, so SELECT *
				    	// below yields one value for each target column.
				    	stm.execute("ALTER TABLE warnings ADD warnid INT UNSIGNED");
			    	} catch(SQLException f) {
				    	// Setting up the conversion table failed, drop and rebuild it
				    	stm.execute("DROP TABLE warningsConvert");
				    	stm.execute("CREATE TABLE `warningsConvert` (warnid INTEGER PRIMARY KEY AUTOINCREMENT,"+"playername varchar(32),"+"warning INT UNSIGNED,"+"warntext varchar(256),UNIQUE(`playername`, `warning`))");
				    	stm.execute("ALTER TABLE warnings ADD warnid INTEGER UNSIGNED");
			    	}
					// SELECT * maps the old columns by position onto (playername, warning,
					// warntext, warnid); the appended warnid is NULL for old rows, and SQLite
					// gives a NULL inserted into an INTEGER PRIMARY KEY a fresh rowid.
					stm.execute("INSERT INTO warningsConvert(playername, warning, warntext, warnid) SELECT * FROM warnings");
					stm.execute("DROP TABLE warnings");
					// Dropping the old table first frees its name, so the rename leaves the
					// converted table under the name warnings.
					stm.execute("ALTER TABLE warningsConvert RENAME TO warnings");
					log.info("[IWarnYou] IWARNYOU DATABASE HAS FINISHED BEING UPDATED!");
			    }
		    }
		    
		    // Creating tables if they don't exist
		    stm.execute("CREATE TABLE IF NOT EXISTS `totalwarnings` (playername varchar(32)," + "totalwarns INT UNSIGNED,"+"PRIMARY KEY(`playername`))");
		    // Fresh installs get a composite key with no autoincrement, so addWarning computes
		    // each new warnid itself.
		    stm.execute("CREATE TABLE IF NOT EXISTS `warnings` (warnid INTEGER UNSIGNED,"+"playername varchar(32),"+"warning INT UNSIGNED," + "warntext varchar(256)," + "PRIMARY KEY(`warnid`, `playername`, `warning`))");
		    // One row per name; isbanned is set to 1 by ban and read by isBanned.
		    stm.execute("CREATE TABLE IF NOT EXISTS `banned` (playername varchar(32)," + "isbanned INT UNSIGNED," + "PRIMARY KEY(`playername`))");
		    
		    // Testing database
		    stm.execute("INSERT OR REPLACE INTO `totalwarnings` (playername, totalwarns) VALUES ('TestUser', 3)");
		    ResultSet rs = stm.executeQuery("SELECT totalwarns FROM `totalwarnings` WHERE playername = 'TestUser'");
		    Integer amount = 0;
		    // The key on playername allows at most one row, so the loop reads at most one value.
		    while(rs.next()) {
		    	amount = rs.getInt("totalwarns");
		    }
		    log.info("[IWarnYou] SQL test success (TestUser has " + amount + " warning(s)!");
		    
		} catch(SQLException e) {
			log.info("[IWarnYou] Error with SQL connection:");
			e.printStackTrace();
		} catch(ClassNotFoundException e) {
			// SQLite driver not available
			log.info("[IWarnYou] Error with SQL connection:");
			e.printStackTrace();
		}
        log.info("[IWarnYou] Version " + this.getDescription().getVersion() + " has been enabled!");
    }

    /**
     * Closes the shared connection; the NullPointerException catch covers a connection that never
     * opened.
     */
    public void onDisable() {
        log.info("[IWarnYou] Version " + this.getDescription().getVersion() + " has been disabled!");
        try {
        	con.close();
        } catch(SQLException e) {
        	e.printStackTrace();
        } catch(NullPointerException npe) {
        }
    }

    /**
     * Returns the stored count for an exact name, or 0 when there is no row, a SQL error or no
     * connection. The boxed null tells "no row" apart from a stored 0.
     */
    public Integer getTotalWarnings(String name) {
    	try {
	    	PreparedStatement stm = con.prepareStatement("SELECT totalwarns FROM `totalwarnings` WHERE playername = ?");
	    	stm.setString(1, name);
	    	ResultSet rs = stm.executeQuery();
	    	Integer amount = null;
	    	while(rs.next()) {
	    		amount = rs.getInt("totalwarns");
	    	}
	    	if(amount == null) {
	    		return 0;
	    	}
	    	return amount;
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while getting " + name + "'s total warnings:");
    		e.printStackTrace();
    		return 0;
    	} catch(NullPointerException npe) {
    		return 0;
    	}
    }
    
    /**
     * Writes the count as an upsert keyed by name. Only a count of 0 touches the warnings table,
     * deleting every row for that name; any other count leaves the rows alone, so callers keep
     * count and rows in step themselves.
     */
    public void setTotalWarnings(String name, Integer amount) {
    	try {
	    	PreparedStatement stm = con.prepareStatement("INSERT OR REPLACE INTO `totalwarnings` (playername, totalwarns) VALUES (?, ?)");
	    	stm.setString(1, name);
	    	stm.setInt(2, amount);
		    stm.execute();
		    if(amount == 0) {
		    	PreparedStatement del = con.prepareStatement("DELETE FROM `warnings` WHERE playername = ?");
		    	del.setString(1, name);
		    	del.execute();
		    }
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while setting " + name + "'s total warnings:");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Removes one warning by warnid, closes the gap in positions and lowers the total. Example:
     * positions 1, 2 and 3 with position 2 deleted leaves 1 and 2, and the total goes from 3 to 2.
     */
    public void delWarningByID(String name, Integer ID) {
    	boolean success = false;
    	
    	// Editting warnings table
    	try {
	    	PreparedStatement find = con.prepareStatement("SELECT warning FROM `warnings` WHERE playername = ? AND warnid = ?");
	    	find.setString(1, name);
	    	find.setInt(2, ID);
	    	ResultSet rs = find.executeQuery();
	    	int number = 0;
	    	while(rs.next()) {
	    		number = rs.getInt("warning");
	    	}
	    	// Positions start at 1, so 0 means no row matched this name and id, and the method
	    	// returns with nothing changed.
	    	if(number == 0) {
	    		return;
	    	}
	    	PreparedStatement stm = con.prepareStatement("DELETE FROM `warnings` WHERE playername = ? AND warnid = ?");
	    	stm.setString(1, name);
	    	stm.setInt(2, ID);
	    	stm.execute();
	    	// Only the warnings after the deleted one move up a number
	    	PreparedStatement renumber = con.prepareStatement("UPDATE `warnings` SET warning = warning - 1 WHERE playername = ? AND warning > ?");
	    	renumber.setString(1, name);
	    	renumber.setInt(2, number);
	    	renumber.execute();
	    	success = true;
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while deleting the warning with ID #"+ID+":");
    		e.printStackTrace();
    	}
    	
    	// Editting totalwarnings table if warnings table was edited
    	if(success) {
			try {
			    // The new total is the stored count minus 1, not a recount of rows, and is written
			    // directly instead of through setTotalWarnings, so reaching 0 triggers no bulk
			    // delete.
			    Integer amount = (getTotalWarnings(name) - 1);
		    	PreparedStatement stm = con.prepareStatement("INSERT OR REPLACE INTO `totalwarnings` (playername, totalwarns) VALUES (?, ?)");
		    	stm.setString(1, name);
		    	stm.setInt(2, amount);
			    stm.execute();
			} catch(SQLException e) {
				log.info("[IWarnYou] Error while deleting the warning with ID #"+ID+":");
				e.printStackTrace();
			}
    	}
    }
    
    /**
     * Changes the text of the row matching name and warnid; when none matches, the update changes
     * nothing and reports no error.
     */
    public void editWarningByID(String name, Integer ID, String reason) {
    	try {
	    	PreparedStatement stm = con.prepareStatement("UPDATE `warnings` SET `warntext` = ? WHERE playername = ? and warnid = ?");
	    	stm.setString(1, reason);
	    	stm.setString(2, name);
	    	stm.setInt(3, ID);
	    	stm.execute();
		} catch(SQLException e) {
			log.info("[IWarnYou] Error while editing the warning with ID #"+ID+":");
			e.printStackTrace();
		}	
    }
    
    /**
     * Warning ids are global across all players: the new id is the highest warnid in the table
     * plus one, or 1 when the table is empty, so a table whose highest id is 41 gives 42. The
     * caller passes the position.
     */
    public void addWarning(String name, Integer number, String text) {
    	try {
	    	Statement stm = con.createStatement();
	    	ResultSet rs = stm.executeQuery("SELECT `warnid` FROM `warnings` ORDER BY `warnid` DESC LIMIT 1");
	    	Integer idno = null;
	    	while(rs.next()) {
	    		idno = rs.getInt("warnid");
	    	}
	    	if(idno == null) {
	    		idno = 1;
	    	} else {
	    		idno = idno + 1;
	    	}
	    	
	    	PreparedStatement insert = con.prepareStatement("INSERT OR REPLACE INTO `warnings` (warnid, playername, warning, warntext) VALUES (?, ?, ?, ?)");
	    	insert.setInt(1, idno);
	    	insert.setString(2, name);
	    	insert.setInt(3, number);
	    	// Apostrophes are removed before storing, so "don't grief " is stored as "dont grief
	    	// ".
	    	insert.setString(4, text.replace("'", ""));
	    	insert.execute();
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while giving " + name + " a warning:");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Looks up a warning's text by its position for one name; it returns "error" when no row
     * matches and null after a SQL error.
     */
    public String getWarning(String name, Integer number) {
    	try {
	    	PreparedStatement stm = con.prepareStatement("SELECT warntext FROM `warnings` WHERE playername = ? AND warning = ?");
	    	stm.setString(1, name);
	    	stm.setInt(2, number);
	    	ResultSet rs = stm.executeQuery();
	    	String text = "error";
	    	while(rs.next()) {
	    		text = rs.getString("warntext");
	    	}
	    	return text;
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while getting a warning from " + name + ":");
    		e.printStackTrace();
    	}
		return null;
    }
    
    /**
     * Same lookup as getWarning but keyed by warnid; the "error" fallback shows up in the clear
     * and modify messages when the id is wrong.
     */
    public String getWarningByID(String name, Integer ID) {
    	try {
	    	PreparedStatement stm = con.prepareStatement("SELECT warntext FROM `warnings` WHERE playername = ? AND warnid = ?");
	    	stm.setString(1, name);
	    	stm.setInt(2, ID);
	    	ResultSet rs = stm.executeQuery();
	    	String text = "error";
	    	while(rs.next()) {
	    		text = rs.getString("warntext");
	    	}
	    	return text;
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while getting the warning with ID #"+ID+":");
    		e.printStackTrace();
    	}
		return null;
    }
    
    /**
     * Returns the warnid stored at a position, or null when no row matches; string concatenation
     * in the listings prints that null as "null".
     */
    public Integer getWarningID(String name, Integer number) {
    	try {
	    	PreparedStatement stm = con.prepareStatement("SELECT warnid FROM `warnings` WHERE playername = ? AND warning = ?");
	    	stm.setString(1, name);
	    	stm.setInt(2, number);
	    	ResultSet rs = stm.executeQuery();
	    	Integer idno = null;
	    	while(rs.next()) {
	    		idno = rs.getInt("warnid");
	    	}
	    	return idno;
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while getting a warning from " + name + ":");
    		e.printStackTrace();
    	}
		return null;
    }
    
    /**
     * Marks a name as banned with an upsert that sets isbanned to 1; calling it again for the same
     * name leaves one row.
     */
    public void ban(String name) {
    	try {
	    	PreparedStatement stm = con.prepareStatement("INSERT OR REPLACE INTO `banned` (playername, isbanned) VALUES (?, 1)");
	    	stm.setString(1, name);
		    stm.execute();
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while banning " + name + ":");
    		e.printStackTrace();
    	}
    }
    
    /**
     * True only when a row exists with a nonzero isbanned; a missing row, a SQL error or no
     * connection all give false.
     */
    public Boolean isBanned(String name) {
    	try {
	    	PreparedStatement stm = con.prepareStatement("SELECT isbanned FROM `banned` WHERE playername = ?");
	    	stm.setString(1, name);
	    	ResultSet rs = stm.executeQuery();
	    	Integer amount = 0;
	    	while(rs.next()) {
	    		amount = rs.getInt("isbanned");
	    	}
	    	if(amount == 0) {
	    		return false;
	    	}
    	} catch(SQLException e) {
			log.info("[IWarnYou] Error while getting a warning from " + name + ":");
    		e.printStackTrace();
    		return false;
    	} catch(NullPointerException npe) {
    		return false;
    	}
    	return true;
    }

/**
 * Adds the commands to HelpMe's listing only when that plugin is enabled; any exception during
 * hooking is caught and printed, so the plugin runs without HelpMe.
 */
private void hookTo()
{
        if (!(getServer().getPluginManager().isPluginEnabled("HelpMe"))) {
                return;
        }

        try {
                HookingManager sp = new HookingManager(this);
                sp.addCommand("warn [username] [reason]", "Warn a user for a specific reason", false);
                sp.addCommand("warn [username] [reason]", "Warn a user for a specific reason", false);
                sp.addCommand("warnings [username]", "Check what warnings you or another user has, username does not need to be used", false);
                sp.addCommand("cwarns [username]", "Clear a users warnings", false);
                sp.addCommand("mwarn [username] [id] [reason]", "Modify a already created warning", false);
                sp.addCommand("twarns", "Toggle the ability for users to view there warnings", false);
                sp.addCommand("iwyreload", "Reload IWarnYou", false);
                sp.hook("IWarnYou", "Warn users and keep track of warnings!", "IWarnYou allows you to warn users and keep track of the warnings they have.", "", this);
                System.out.println("[IWarnYou] Successfully hooked into HelpMe!");
        } catch (Exception ex) {
                System.out.println("[IWarnYou] Could not hook into HelpMe!");
        }
}
}
