/*
 * Drives the warnings plug-in end to end: each test starts it from its build folder under a fresh
 * temporary root, types console lines and checks the printed output or the written config.yml. A
 * line of the form "Name: text" acts as that online player, op and join change the server's state,
 * and any other line runs as a console command with operator rights. Listed warnings carry no ids,
 * each line being the position, the text and a trailing space. State builds up in order within a
 * test, so a player has to join before he acts or is told anything.
 */
package me.dorvetro.IWarnYou;

import static org.bukkit.ServerConsole.has;
import static org.bukkit.ServerConsole.times;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.ServerConsole;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 002 part as the stand-in server loads it from its build output, driven by console lines. */
class IWarnYouTest {
	private static final String PART = "target/classes";

	@TempDir
	File root;
	private ServerConsole console;

	@BeforeEach
	void open() {
		console = new ServerConsole(root);
	}

	@AfterEach
	void close() {
		console.close();
	}

	@Test
	void enableWritesSettingsAndDatabaseAndDisableIsLogged() throws Exception {
		has(console.start(PART), "[IWarnYou] No permissions found, defaulting to OP", "SQL test success (TestUser has 3 warning(s)!",
				"[IWarnYou] Version 1.0 has been enabled!");
		String config = console.read("IWarnYou/config.yml");
		assertTrue(config.startsWith("# IWarnYou config file\n"), config);
		has(config, "AutoBan: false", "WarningsToBan: 5", "ShowOnLogin: true", "ShowAllOnLogin: false", "viewOwnWarnings: false",
				"announceWarnings: true", "BanMsg: You have been banned for reaching &4%num&f out of &4%total&f allowed warnings!");
		assertEquals(List.of("banned", "totalwarnings", "warnings"), console.tables("IWarnYou/warnings.db"));
		has(console.type("stop"), "[IWarnYou] Version 1.0 has been disabled!");
	}

	@Test
	void warnStoresAnnouncesToTheWarnedPlayersWorldWithUsageAndRefusal() throws Exception {
		console.start(PART);
		has(console.type("op Admin", "join Admin", "join Bob", "warn bob spam"), "[Admin] Bob has been warned for the reason: spam",
				"[Bob] You have received a warning for spam", "[Bob] Type /warnings to view your warnings!",
				"[IWarnYou] You have given Bob a warning for spam");
		has(console.type("Admin: /warn Bob grief"), "[Admin] You have given Bob a warning for grief");
		has(console.type("warnings Bob"), "Bob has 2 warnings:", "1. spam \n", "2. grief \n");
		// Online Carla does not match Carl, names being matched whole, so the warning goes to an
		// offline Carl and no announcement is made.
		String offline = console.type("join Carla", "warn Carl spam");
		has(offline, "[IWarnYou] You have given Carl a warning for spam");
		assertFalse(offline.contains("has been warned"), offline);
		has(console.type("warn"), "[IWarnYou] /warn [username] [reason]", "[IWarnYou] No arguments specified!");
		has(console.type("Admin: /warn Bob"), "[Admin] Warn Command: /warn [username] [reason]", "[Admin] No reason given!");
		// A non-operator without Permissions loaded is refused, and nothing is stored for Admin.
		has(console.type("Bob: /warn Admin spam", "warnings Admin"), "[Bob] You don't have permission to /warn!", "Admin has no warnings!");
	}

	@Test
	void autoBanKicksAndTheBannedTableKeepsAllButOperatorsOut() throws Exception {
		console.start(PART);
		console.type("op Admin", "join Admin", "join Bob", "join Carl");
		assertFalse(console.type(times(5, "warn Carl spam")).contains("kicked"));
		console.write("IWarnYou/config.yml", console.read("IWarnYou/config.yml").replace("AutoBan: false", "AutoBan: true"));
		console.type("iwyreload");
		assertFalse(console.type(times(4, "Admin: /warn Bob spam")).contains("kicked"));
		has(console.type("Admin: /warn Bob spam"), "Bob was kicked: You have been banned for reaching 5 out of 5 allowed warnings!");
		has(console.type("join Bob"), "Bob was kicked: You have been banned");
		has(console.type("join Bob"), "Bob is banned");
		// Carl's five warnings were given before AutoBan was on; the sixth is the one that kicks,
		// since the check is made when a warning is given.
		has(console.type("warn Carl spam"), "Carl was kicked: You have been banned for reaching 6 out of 5");
		has(console.type("join Carl"), "Carl is banned");
		// An operator is kicked like anyone else when his fifth warning is given.
		has(console.type(times(5, "Admin: /warn Admin spam")), "Admin was kicked");
		// On rejoining the operator is let in, because the banned table keeps only non-operators
		// out.
		String op = console.type("join Admin");
		has(op, "Admin joined the game");
		assertFalse(op.contains("kicked"), op);
	}

	@Test
	void joinShowsTheCountOfWarnings() throws Exception {
		console.start(PART);
		// A player with no warnings is told nothing on joining.
		assertFalse(console.type("join Carl").contains("[Carl]"));
		has(console.type("warn Bob spam", "warn Bob grief", "join Bob"), "[Bob] You have 2 warning(s)!");
	}

	@Test
	void warningsListsOwnOrAnothersByPermission() throws Exception {
		console.start(PART);
		console.type("op Admin", "join Admin", "join Bob", "warn Bob spam");
		has(console.type("warnings"), "[IWarnYou] The console can not receive warnings!");
		has(console.type("warnings Carl"), "[IWarnYou] Carl has no warnings!");
		has(console.type("Admin: /warnings Bob"), "[Admin] Bob has 1 warnings:", "[Admin] 1. spam");
		has(console.type("Bob: /warnings"), "[Bob] You don't have permission to view your own /warnings!");
		has(console.type("Bob: /warnings Admin"), "[Bob] You don't have permission to view other peoples /warnings!");
		console.type("twarns");
		has(console.type("Bob: /warnings"), "[Bob] You have 1 warnings:", "[Bob] 1. spam");
	}

	@Test
	void clearwarnsResetsTheTotal() throws Exception {
		console.start(PART);
		console.type("op Admin", "join Admin", "join Bob", "warn Bob a", "warn Bob b");
		has(console.type("Admin: /cwarns bob"), "[Admin] You have cleared Bob's warnings!");
		has(console.type("warnings Bob"), "Bob has no warnings!");
		// Clearing resets the total, so the next warning is listed again at position 1.
		has(console.type("warn Bob c", "warnings Bob"), "Bob has 1 warnings:", "1. c");
		// The console may clear warnings too; its reply carries the [IWarnYou] prefix where a
		// player's does not.
		has(console.type("cwarns bob", "warnings Bob"), "[IWarnYou] You have cleared Bob's warnings!", "Bob has no warnings!");
	}

	@Test
	void twarnsTogglesAndSavesViewOwnWarnings() throws Exception {
		console.start(PART);
		has(console.type("op Admin", "join Admin", "Admin: /twarns"), "[Admin] [IWarnYou] viewOwnWarnings set to true!");
		has(console.read("IWarnYou/config.yml"), "viewOwnWarnings: true");
		has(console.type("twarns"), "viewOwnWarnings set to false!");
		has(console.read("IWarnYou/config.yml"), "viewOwnWarnings: false");
	}

	@Test
	void iwyreloadReadsTheSettingsAgain() throws Exception {
		console.start(PART);
		console.type("op Admin", "join Admin", "warn Bob spam");
		String config = console.read("IWarnYou/config.yml");
		// The unchanged text is kept in config so that the later write starts from the defaults
		// again.
		console.write("IWarnYou/config.yml", config.replace("ShowAllOnLogin: false", "ShowAllOnLogin: true"));
		console.type("iwyreload");
		has(console.type("join Bob"), "[Bob] Your warnings are:", "[Bob] 1. spam");
		// The reload leaves the edited value in the file instead of writing the default over it.
		has(console.read("IWarnYou/config.yml"), "ShowAllOnLogin: true");
		// Built from the file as first read, so ShowAllOnLogin is back to false; Bob already has
		// one warning, so the next one reaches WarningsToBan = 2.
		console.write("IWarnYou/config.yml", config.replace("WarningsToBan: 5", "WarningsToBan: 2").replace("AutoBan: false", "AutoBan: true"));
		// An operator may reload from in game; Bob, online since the join above, is kicked with
		// %num and %total both 2.
		has(console.type("Admin: /iwyreload", "Admin: /warn Bob grief"), "Bob was kicked: You have been banned for reaching 2 out of 2");
	}

	@Test
	void iwyShowsTheCommandsAPlayerMayUse() throws Exception {
		console.start(PART);
		has(console.type("op Admin", "join Admin", "Admin: /iwy"), "[Admin] -----IWarnYou v1.0-----", "[Admin] /warn Warn a user",
				"[Admin] /twarns Toggle the ability for users to view there warnings", "[Admin] /iwyreload Reload IWarnYou");
		String player = console.type("join Bob", "Bob: /iwy");
		has(player, "[Bob] You don't have permission to use any IWarnYou commands!");
		assertFalse(player.contains("[Bob] /warn"), player);
	}

	@Test
	void permissionsNodesDecideWhenThePluginIsLoaded() throws Exception {
		console.write("Permissions/config.yml", "users:\n  Steve:\n    - iwarnyou.warn\n");
		has(console.start("../stubs/Permissions", PART), "[IWarnYou] Permissions detected!");
		console.type("join Steve", "join Bob");
		has(console.type("Steve: /warn Bob spam"), "[Steve] You have given Bob a warning for spam");
		has(console.type("Bob: /warn Steve spam"), "[Bob] You don't have permission to /warn!");
		// Steve's only node is iwarnyou.warn, and clearing needs a node of its own, so he is
		// refused.
		has(console.type("Steve: /cwarns Bob"), "[Steve] You don't have permission to clear warnings!");
	}
}
