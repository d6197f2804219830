/*
 * Handles player joins and right-clicks on warning-check signs. On join, a name the plugin reports
 * as banned is marked banned and, unless the player is an operator, kicked with the plugin's ban
 * message. Two plugin flags then choose between showing the warning count alone or the count plus
 * each warning. Right-clicking a sign whose first line contains [Warnings] lists the warnings for
 * the name on its second line, or for the clicker when that line is empty.
 */
package me.dorvetro.IWarnYou;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class iwypl extends PlayerListener {
	private iwy plugin;
	public File directory;
	private static final Logger log = Logger.getLogger("Minecraft");
	
	public iwypl(iwy plugin) {
		this.plugin = plugin;
	}
	

	@Override
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		String pname = player.getName();
		Boolean showOnLogin = plugin.showOnLogin;
		Boolean showAllOnLogin = plugin.showAllOnLogin;
		// Operators are still marked banned but stay online.
		if (plugin.isBanned(pname)) {
			player.setBanned(true);
			if (!player.isOp()) {
				player.kickPlayer(plugin.banMsg);
			}
		}
		
		// showAllOnLogin only matters when showOnLogin is set. With both set, the count is
		// followed by the full list.
		if (showOnLogin) {
			if (!showAllOnLogin) {
				Integer warns = plugin.getTotalWarnings(pname);
				if (warns != 0) {
					player.sendMessage(ChatColor.RED + "You have " + ChatColor.AQUA + warns + ChatColor.RED + " warning(s)!");
				}
				
			}
			if (showAllOnLogin) {
				Integer warns = plugin.getTotalWarnings(pname);
				if (warns != 0) {
					player.sendMessage(ChatColor.RED + "You have " + ChatColor.AQUA + warns + ChatColor.RED + " warning(s)!");
					player.sendMessage(ChatColor.RED + "Your warnings are:");
					// Warnings are looked up by 1-based position, so a count of 3 fetches
					// positions 1, 2 and 3, each paired with its stored ID.
					for (Integer i = 1; i < warns+1; i++) {
						String warning = plugin.getWarning(pname, i);
						Integer warnid = plugin.getWarningID(pname, i);
						player.sendMessage(ChatColor.RED + "#" + warnid + ": " + ChatColor.AQUA + warning);
					}
				}
			}
		}
	}
	
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (event.getClickedBlock().getState() instanceof Sign) {
				Block block = event.getClickedBlock();
				Sign sign = (Sign) block.getState();
				// Signs made through iwybl start with §1[Warnings], which still contains this
				// text.
				if (sign.getLine(0).contains("[Warnings]")) {
					// An empty second line shows the clicking player's own warnings
					if (sign.getLine(1).isEmpty()) {
						Integer totwarns = plugin.getTotalWarnings(p.getName());
						if (totwarns.equals(0)) {
							p.sendMessage(ChatColor.GREEN + "You have no warnings!");
							return;
						}
						p.sendMessage(ChatColor.RED + "You have " + totwarns.toString() + " warnings:");
						for (Integer i = 1; i < totwarns+1; i++) {
							String warning = plugin.getWarning(p.getName(), i);
							Integer warnid = plugin.getWarningID(p.getName(), i);
							// Each line shows the position first and the warning ID after, unlike
							// the join listing, which shows only the ID.
							p.sendMessage(ChatColor.RED + i.toString() + ". " + ChatColor.AQUA + warning + " (#" + warnid + ")");
						}
					} else {
						String warnCheck = sign.getLine(1);
						// Removes the §b colour that iwybl puts on the second line, so the bare
						// name is looked up; a sign reading §babc checks abc.
						warnCheck = ChatColor.stripColor(warnCheck);
						Integer totwarns = plugin.getTotalWarnings(warnCheck);
						if (totwarns.equals(0)) {
							p.sendMessage(ChatColor.GREEN + warnCheck + " has no warnings!");
							return;
						}
						p.sendMessage(ChatColor.RED + warnCheck + " has " + totwarns.toString() + " warnings:");
						for (Integer i = 1; i < totwarns+1; i++) {
							String warning = plugin.getWarning(warnCheck, i);
							Integer warnid = plugin.getWarningID(warnCheck, i);
							p.sendMessage(ChatColor.RED + i.toString() + ". " + ChatColor.AQUA + warning + " (#" + warnid + ")");
						}
					}
				}
			}
		} 
	}
}
