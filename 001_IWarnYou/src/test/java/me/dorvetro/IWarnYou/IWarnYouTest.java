/*
 * Drives the warnings plug-in end to end: each test starts it from its build folder under a fresh
 * temporary root, types console lines and checks the printed output, the written config.yml or the
 * tables in warnings.db. A line of the form "Name: text" acts as that online player, op and join
 * change the server's state, and any other line runs as a console command with operator rights.
 * State builds up in order within a test, so players must join before they act, and warning ids
 * are counted across all players. The expected strings copy the plug-in's messages exactly,
 * including the double space that follows text typed through /warn.
 */
package me.dorvetro.IWarnYou;

import static org.bukkit.ServerConsole.has;
import static org.bukkit.ServerConsole.times;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;

import org.bukkit.ServerConsole;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 001 part as the stand-in server loads it from its build output, driven by console lines. */
class IWarnYouTest {
	/**
	 * The build output folder holding plugin.yml and the classes; the server loads such a folder
	 * as it would a jar, so the main sources must be compiled first.
	 */
	private static final String PART = "target/classes";

	/**
	 * A new root for each test, so config.yml and warnings.db are absent and every test starts
	 * from the defaults written on enable.
	 */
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
	void warnStoresAnnouncesAndTellsTheWarnedPlayerWithUsageAndRefusal() throws Exception {
		console.start(PART);
		// The lower-case name resolves to the online Bob, so the announcement, his own messages
		// and the confirmation all use his exact name.
		has(console.type("op Admin", "join Admin", "join Bob", "warn bob spam"), "[Admin] Bob has been warned for the reason: spam",
				"[Bob] You have received a warning for spam", "[Bob] Type /warnings to view your warnings!",
				"[IWarnYou] You have given Bob a warning for spam");
		has(console.type("Admin: /warn Bob grief"), "[Admin] You have given Bob a warning for grief");
		has(console.type("warnings Bob"), "Bob has 2 warnings:", "1. spam  (#1)", "2. grief  (#2)");
		has(console.type("warn"), "[IWarnYou] /warn [username] [reason]", "[IWarnYou] No arguments specified!");
		has(console.type("Admin: /warn Bob"), "[Admin] Warn Command: /warn [username] [reason]", "[Admin] No reason given!");
		// Bob is no operator and Permissions is not loaded, so he is refused and nothing is stored
		// for Admin.
		String refused = console.type("Bob: /warn Admin spam", "warnings Admin");
		has(refused, "[Bob] You don't have permission to /warn!", "Admin has no warnings!");
		// Names are matched whole with case ignored: the online Carla does not match Carl, so the
		// warning goes to an offline Carl.
		has(console.type("join Carla", "warn Carl spam"), "[IWarnYou] You have given Carl a warning for spam");
	}

	@Test
	void autoBanAtWarningsToBanKicksAndKeepsThePlayerOut() throws Exception {
		console.start(PART);
		console.type("op Admin", "join Admin", "join Bob", "join Carl");
		assertFalse(console.type(times(5, "warn Carl spam")).contains("kicked"));
		console.write("IWarnYou/config.yml", console.read("IWarnYou/config.yml").replace("AutoBan: false", "AutoBan: true"));
		console.type("iwyreload");
		assertFalse(console.type(times(4, "Admin: /warn Bob spam")).contains("kicked"));
		// The fifth warning reaches WarningsToBan = 5 and kicks at once, with %num and %total both
		// 5; the & colour codes leave no trace in the printed kick.
		has(console.type("Admin: /warn Bob spam"), "Bob was kicked: You have been banned for reaching 5 out of 5 allowed warnings!");
		// The first rejoin gets past the server's ban list and is kicked by the plug-in; the
		// second is refused by the server itself, so the plug-in has set the ban by then.
		has(console.type("join Bob"), "Bob was kicked: You have been banned");
		has(console.type("join Bob"), "Bob is banned");
		// Carl's five warnings were given while AutoBan was off; this sixth one kicks him with
		// %num as 6, so the limit is checked when a warning is given and counts at or above it.
		has(console.type("warn Carl spam"), "Carl was kicked: You have been banned for reaching 6 out of 5");
		has(console.type("join Carl"), "Carl is banned");
	}

	@Test
	void warningsListsOwnOrAnothersByPermission() throws Exception {
		console.start(PART);
		console.type("op Admin", "join Admin", "join Bob", "warn Bob spam");
		has(console.type("warnings"), "[IWarnYou] The console can not receive warnings!");
		has(console.type("warnings Carl"), "[IWarnYou] Carl has no warnings!");
		has(console.type("Admin: /warnings Bob"), "[Admin] Bob has 1 warnings:", "[Admin] 1. spam  (#1)");
		has(console.type("Admin: /warnings"), "[Admin] You have no warnings!");
		has(console.type("Bob: /warnings"), "[Bob] You don't have permission to view your own /warnings!");
		has(console.type("Bob: /warnings Admin"), "[Bob] You don't have permission to view other peoples /warnings!");
		// Flips viewOwnWarnings from its default false to true, after which a non-operator may
		// list his own warnings.
		console.type("twarns");
		has(console.type("Bob: /warnings"), "[Bob] You have 1 warnings:", "[Bob] 1. spam  (#1)");
	}

	@Test
	void clearwarnsClearsAllOrOneIdMovingTheLaterOnesUp() throws Exception {
		console.start(PART);
		// Ids run across all players: Bob's a, b and c get 1 to 3 and Amy's d gets 4; cwarns Bob 4
		// names Amy's id, and the last line shows her warning left in place.
		console.type("join Bob", "warn Bob a", "warn Bob b", "warn Bob c", "warn Amy d", "cwarns Bob 4");
		has(console.type("cwarns bob 2"), "You have cleared Bob's warning for b !");
		// Positions are counted again from 1, so c moves up to position 2 but keeps id 3.
		has(console.type("warnings Bob"), "Bob has 2 warnings:", "1. a  (#1)", "2. c  (#3)");
		// The new warning gets id 5, since Amy holds 4 and the removed id 2 is not given again.
		has(console.type("warn Bob e", "warnings Bob"), "3. e  (#5)");
		has(console.type("clearwarns bob"), "You have cleared Bob's warnings!");
		has(console.type("warnings Bob", "warnings Amy"), "Bob has no warnings!", "1. d  (#4)");
	}

	@Test
	void modifywarnChangesTheTextWithUsageForEachMissingArgument() throws Exception {
		console.start(PART);
		console.type("join Bob", "warn Bob spam");
		has(console.type("mwarn"), "[IWarnYou] /modifywarn [username] [id] [reason]", "No arguments specified!");
		has(console.type("mwarn Bob"), "No id or reason specified!");
		has(console.type("mwarn Bob 1"), "No reason specified!");
		// The reason is every word after the id, joined with spaces, and the warned player is told
		// both the old and the new text.
		has(console.type("modifywarn Bob 1 flooding chat"), "[Bob] Your warning for spam  has been changed to flooding chat !");
		has(console.type("warnings Bob"), "1. flooding chat  (#1)");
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
		console.write("IWarnYou/config.yml", "AutoBan: true\nWarningsToBan: 1\nBanMsg: '%num of %total'\n");
		has(console.type("iwyreload"), "[IWarnYou] Config reloaded!");
		has(console.type("join Bob", "warn Bob spam"), "Bob was kicked: 1 of 1");
	}

	@Test
	void iwyShowsTheCommandsAPlayerMayUse() throws Exception {
		console.start(PART);
		has(console.type("op Admin", "join Admin", "Admin: /iwy"), "[Admin] -----IWarnYou v1.0-----", "[Admin] /warn Warn a user",
				"[Admin] /modifywarn OR /mwarn Modify a already created warning", "[Admin] /iwyreload Reload IWarnYou");
		String player = console.type("join Bob", "Bob: /iwy");
		has(player, "[Bob] You don't have permission to use any IWarnYou commands!");
		assertFalse(player.contains("[Bob] /warn"), player);
	}

	@Test
	void joinShowsTheCountOrEveryWarning() throws Exception {
		console.start(PART);
		has(console.type("warn Bob spam", "warn Bob grief", "join Bob"), "[Bob] You have 2 warning(s)!");
		// Only ShowAllOnLogin is written, yet the count line still appears, so a missing
		// ShowOnLogin does not turn it off.
		console.write("IWarnYou/config.yml", "ShowAllOnLogin: true\n");
		// Bob's warnings hold ids 1 and 2, so Amy's a and b get 3 and 4; cwarns Amy 3 removes a,
		// leaving one warning shown as #4: b.
		has(console.type("iwyreload", "warn Amy a", "warn Amy b", "cwarns Amy 3", "join Amy"), "[Amy] You have 1 warning(s)!",
				"[Amy] Your warnings are:", "[Amy] #4: b");
	}

	@Test
	void signsBecomeWarningSignsForStaffAndColoursForAll() throws Exception {
		console.start(PART);
		String staff = console.type("op Admin", "join Admin", "Admin: sign [Warnings]|Bob");
		// A staff sign gets colour codes on its first two lines; the printed sign is its four
		// lines joined by |, the last two empty.
		has(staff, "[Admin] Warning check sign successfully created!", "sign: \u00A71[Warnings]|\u00A7bBob||");
		has(console.type("join Bob", "Bob: sign [Warnings]|Admin"), "[Bob] You aren't allowed to make warning check signs!",
				"sign: \u00A7cYou can't|\u00A7cmake|\u00A7cwarning|\u00A7csigns!");
		has(console.type("Bob: sign &4red|plain"), "sign: \u00A74red|plain||");
	}

	@Test
	void clickingAWarningSignListsOwnOrTheNamedPlayersWarnings() throws Exception {
		console.start(PART);
		console.type("op Admin", "join Admin", "join Bob", "warn Bob spam");
		has(console.type("Admin: sign [Warnings]|Bob", "Admin: click"), "[Admin] Bob has 1 warnings:", "[Admin] 1. spam  (#1)");
		console.type("Admin: sign [Warnings]");
		// A sign with no name lists the clicker's own warnings, and Bob sees them this way while
		// viewOwnWarnings is still at its default false.
		has(console.type("Bob: click"), "[Bob] You have 1 warnings:", "[Bob] 1. spam  (#1)");
		has(console.type("Admin: click"), "[Admin] You have no warnings!");
	}

	@Test
	void permissionsNodesDecideWhenThePluginIsLoaded() throws Exception {
		console.write("Permissions/config.yml", "users:\n  Steve:\n    - iwarnyou.warn\n    - iwarnyou.sign\n");
		// Permissions is loaded and enabled before the plug-in, so it is present when the plug-in
		// enables and its nodes take over from operator status.
		has(console.start("../stubs/Permissions", PART), "[IWarnYou] Permissions detected!");
		console.type("join Steve", "join Bob");
		has(console.type("Steve: /warn Bob spam"), "[Steve] You have given Bob a warning for spam");
		has(console.type("Bob: /warn Steve spam"), "[Bob] You don't have permission to /warn!");
		has(console.type("Steve: sign [Warnings]"), "[Steve] Warning check sign successfully created!");
		has(console.type("Bob: sign [Warnings]"), "[Bob] You aren't allowed to make warning check signs!");
	}

	@Test
	void helpMeGetsTheCommandEntriesWhenEnabled() throws Exception {
		has(console.start("../stubs/HelpMe", PART), "[HelpMe] IWarnYou: Warn users and keep track of warnings!",
				"[HelpMe]   /mwarn [username] [id] [reason] - Modify a already created warning", "[IWarnYou] Successfully hooked into HelpMe!");
	}

	@Test
	void aWarningsTableWithoutIdsIsUpgradedOnEnable() throws Exception {
		console.file("IWarnYou").mkdirs();
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + console.file("IWarnYou/warnings.db"))) {
			Statement stm = con.createStatement();
			stm.execute("CREATE TABLE `totalwarnings` (playername varchar(32),totalwarns INT UNSIGNED,PRIMARY KEY(`playername`))");
			stm.execute("CREATE TABLE `warnings` (playername varchar(32),warning INT UNSIGNED,warntext varchar(256),PRIMARY KEY(`playername`, `warning`))");
			PreparedStatement total = con.prepareStatement("INSERT INTO totalwarnings VALUES (?, ?)");
			total.setString(1, "Bob");
			total.setInt(2, 2);
			total.execute();
			PreparedStatement warning = con.prepareStatement("INSERT INTO warnings VALUES (?, ?, ?)");
			for (int i = 1; i <= 2; i++) {
				warning.setString(1, "Bob");
				warning.setInt(2, i);
				warning.setString(3, "old " + i);
				warning.execute();
			}
		}
		has(console.start(PART), "UPDATING IWARNYOU DATABASE TO SUPPORT ID'S!", "IWARNYOU DATABASE HAS FINISHED BEING UPDATED!");
		// The upgraded rows get ids 1 and 2 in their old order and keep their text as stored, so
		// only one space precedes their ids; the new warning takes id 3.
		has(console.type("warn Bob new", "warnings Bob"), "1. old 1 (#1)", "2. old 2 (#2)", "3. new  (#3)");
	}
}
