/*
 * When a sign's first line contains [Warnings], players who pass the plugin's canMakeSign check,
 * or operators, get a coloured header, and anyone else gets a refusal written on the sign. After
 * that, every sign, warning sign or not, has &-style colour codes in all four lines turned into
 * section-sign codes and is updated.
 */
package me.dorvetro.IWarnYou;

import org.bukkit.ChatColor;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.SignChangeEvent;

public class iwybl extends BlockListener {
	/**
	 * This field is static, so the last iwybl constructed decides which plugin instance every
	 * listener uses.
	 */
	public static iwy plugin;
	
	public iwybl(iwy instance) {
		plugin = instance;
	}
	
	@Override
	public void onSignChange(SignChangeEvent event) {
		Player player = event.getPlayer();
		BlockState state = event.getBlock().getState();
		if (state instanceof Sign) {
			Sign sign = (Sign) state;
			if(event.getLine(0).contains("[Warnings]")) {
				// The single | evaluates canMakeSign even when the player is an operator.
				if(plugin.canMakeSign(player) | player.isOp()) {
					event.setLine(0, "&1[Warnings]");
					if (!event.getLine(1).isEmpty()) {
						event.setLine(1, "&b" + event.getLine(1));
					}
					player.sendMessage(ChatColor.GREEN + "Warning check sign successfully created!");
				} else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make warning check signs!");
					event.setLine(0, "&cYou can't");
					event.setLine(1, "&cmake");
					event.setLine(2, "&cwarning");
					event.setLine(3, "&csigns!");
					sign.update(true);
				}
			}
			try {
				String line0 = event.getLine(0);
				String line1 = event.getLine(1);
				String line2 = event.getLine(2);
				String line3 = event.getLine(3);
				
				// Translate '&' color codes into Minecraft's section-sign color codes
				String nline0 = line0.replaceAll("(&([a-f0-9]))", "\u00A7$2");
				event.setLine(0, nline0);
				String nline1 = line1.replaceAll("(&([a-f0-9]))", "\u00A7$2");
				event.setLine(1, nline1);
				String nline2 = line2.replaceAll("(&([a-f0-9]))", "\u00A7$2");
				event.setLine(2, nline2);
				String nline3 = line3.replaceAll("(&([a-f0-9]))", "\u00A7$2");
				event.setLine(3, nline3);
				sign.update(true);
				
			} catch (NullPointerException npe) {
			}
		}
	}
	
}
