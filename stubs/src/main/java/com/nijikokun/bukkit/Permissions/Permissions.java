// Stand-in for the Permissions plug-in: its handler answers from plugins/Permissions/config.yml.
package com.nijikokun.bukkit.Permissions;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import com.nijiko.permissions.PermissionHandler;

public class Permissions extends JavaPlugin {
	private PermissionHandler handler;

	@Override
	public void onEnable() {
		handler = new PermissionHandler(new File(getDataFolder(), "config.yml"));
	}

	public PermissionHandler getHandler() {
		return handler;
	}
}
