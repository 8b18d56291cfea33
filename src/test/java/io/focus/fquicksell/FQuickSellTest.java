/*
 * Runs FQuickSell end to end through StandInServer and checks both the printed transcript and the
 * saved config.yml. A line starting with '/' is the player's command. Words such as put, click,
 * close and hold act on the player's inventories. Any other line is sent as a console command. The
 * config file is shared by all tests, so it is deleted before each one and written before serving
 * when a test needs prices or settings.
 */
package io.focus.fquicksell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import io.focus.standin.StandInServer;

// Each test types lines into the stand-in server, which loads FQuickSell.
class FQuickSellTest {
	private static final File CONFIG = new File("plugins/FQuickSell/config.yml");

	@BeforeEach
	void removeConfig() {
		// Each test starts from the plug-in's defaults. The boolean result is ignored, because
		// having no file to delete is fine.
		CONFIG.delete();
	}

	private static String serve(String[] args, BufferedReader in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// run returns only after a stop line or the end of input, once every plug-in has been
		// disabled, so the transcript is complete.
		StandInServer.run(args, in, new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	private static String serve(String... lines) throws Exception {
		// The lines are joined with newlines, so an element that holds newlines, like the nCopies
		// block below, becomes several typed lines.
		return serve(new String[0], new BufferedReader(new StringReader(String.join("\n", lines))));
	}

	private static int count(String out, String text) {
		// split takes a regex, which is why callers escape brackets. Limit -1 keeps trailing empty
		// pieces, so a match at the very end still counts: "ab ab" split on "ab" gives three
		// pieces, so the count is 2.
		return out.split(text, -1).length - 1;
	}

	private static String config() throws IOException {
		return new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8");
	}

	private static void configure(String yaml) throws IOException {
		// Parent folders are created first because the plug-in folder may not exist yet.
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), yaml.getBytes("UTF-8"));
	}

	@Test
	void enablesWithVaultAndOpensTheSellGui() throws Exception {
		assertTrue(serve("/sell", "stop").startsWith("[FQuickSell] FQuickSell Has Been Enabled.\nSteve opened Hi, Steve : Sell Items (54 slots)\n"
				+ "  53: END_CRYSTAL x1 damage 0 \"Click to Sell!\" lore [Put item in this inventory, Click this button to sell] glowing\n"));
		assertTrue(config().contains("tax: 0.1\n"));
	}

	@Test
	void disablesWithoutVault() throws Exception {
		// The plug-in turns itself off during enable, so dispatch no longer finds it enabled and
		// answers Unknown command.
		String out = serve(new String[] { "--no-vault" }, new BufferedReader(new StringReader("/sell")));
		assertEquals("[FQuickSell] Disabled due to no Vault dependency found!\n[FQuickSell] FQuickSell Has Been Disabled.\nUnknown command.\n", out);
	}

	@Test
	void sellsPricedStacksAndGivesTheRestBack() throws Exception {
		configure("worth:\n  'DIRT:Lucky Coin': 3.0\n");
		// Ten cobblestone at 1.0, two log with damage 2 at 4.0 and one dirt named Lucky Coin at
		// 3.0 make 21. A tax of 0.1 is 2.1, shown as $2.0, which leaves 19. The unpriced dirt and
		// the stone go back to slots 0 and 1.
		String out = serve("/sell", "put COBBLESTONE 10", "put LOG 2 2", "put DIRT 1 0 Lucky Coin", "put DIRT 1 0 diamond", "put STONE 5", "click 53", "items", "balance");
		assertTrue(out.contains("Selling [cobblestone]x10:$1.0, [log.2]x2:$4.0, [DIRT:Lucky Coin]x1:$3.0, \n"));
		assertTrue(out.contains("After deducting tax: $2.0, you get $19.\nsound ENTITY_PLAYER_LEVELUP"));
		assertTrue(out.contains("(36 slots)\n  0: DIRT x1 damage 0 \"diamond\"\n  1: STONE x5 damage 0\nSteve's balance: 19.0\n"));
	}

	@Test
	void closingGivesBackWhatTheSellGuiHeldAndNoChestIsSoldOrCopied() throws Exception {
		// The 53 diamonds fill chest slots 0 to 52, so the dirt named like the sell button lands
		// in slot 53. Closing the chest must return nothing, and clicking that slot must sell
		// nothing.
		String out = serve("/sell", "put COBBLESTONE 10", "close", "chest", String.join("\n", Collections.nCopies(53, "put DIAMOND")),
				"put DIRT 1 0 Click to Sell!", "close", "items", "chest", "click 53", "balance");
		assertTrue(out.contains("(36 slots)\n  0: COBBLESTONE x10 damage 0\nSteve opened") && out.contains("Steve's balance: 0.0"));
	}

	@Test
	void roundsTheTaxAndTheIncome() throws Exception {
		// Seven at 1.5 is 10.5. A tax of 0.25 gives 2.625, shown as $3.0, and 10.5 minus 3 is 7.5,
		// shown as $8. In the second run, 7.5 with tax 0.1 gives 0.75 as $1.0 and 6.5 as $7.
		configure("show: false\ntax: 0.25\nworth:\n  cobblestone: 1.5\n");
		String out = serve("/sell", "put COBBLESTONE 7", "click 53");
		assertTrue(out.contains("After deducting tax: $3.0, you get $8.\n") && !out.contains("Selling"));
		configure("tax: 0.1\nworth:\n  cobblestone: 1.5\n");
		out = serve("/sell", "put COBBLESTONE 5", "click 53");
		assertTrue(out.contains("Selling [cobblestone]x5:$1.5, \n") && out.contains("$1.0, you get $7.\n"));
	}

	@Test
	void listsThePricesPageByPage() throws Exception {
		String yaml = "worth:\n  air: 1.0\n  Lucky Coin: 3.0\n";
		// With air and Lucky Coin these make 47 keys. Page one holds 45 entries in slots 0 to 44,
		// so k44 starts page two.
		for (int i = 1; i <= 45; i++)
			yaml += "  k" + i + ": 1.0\n";
		configure(yaml);
		String[] pages = serve("/sell list", "click 53", "click 52").split("Sell List ");
		assertTrue(pages[1].contains("(1/2) (54 slots)\n  1: END_CRYSTAL x1 damage 0 \"Lucky Coin\" lore [Price: $3.0] glowing\n"));
		assertTrue(pages[1].contains("\"k43\" lore [Price: $1.0] glowing\n  53: SIGN x1 damage 0 \"Next Page\"\nclick cancelled"));
		assertTrue(pages[2].startsWith("(2/2) (54 slots)\n  0: END_CRYSTAL x1 damage 0 \"k44\"") && pages[2].contains("  4: GOLD_INGOT x1 damage 0 \"GOLD_INGOT\" lore [Price: $20.0]\n"
				+ "  5: WOOL x1 damage 14 \"WOOL\" lore [Price: $5.0]\n  52: SIGN x1 damage 0 \"Last Page\"\nclick cancelled"));
		assertTrue(pages[3].startsWith("(1/2)"));
	}

	@Test
	void setPriceSellsAtOnceAndOutlivesLaterSettings() throws Exception {
		// hold puts wool with damage 11 into slot 0, the main hand. Three at 12.0 with tax 0 gives
		// 36, and the later tax save keeps the new price beside the default for damage 14.
		String out = serve("hold WOOL 1 11", "/sell set price 12", "/sell set tax 0", "/sell", "put WOOL 3 11", "click 53");
		assertTrue(out.contains("Item (wool.11) is set to $12.0.") && out.contains("you get $36."));
		assertTrue(config().contains("  wool:\n    '14': 5.0\n    '11': 12.0\n"));
	}

	@Test
	void settingsTakeEffectAndPersist() throws Exception {
		// The third line has no slash, so it reaches the plug-in as a console command.
		String out = serve("/sell set title Shop", "/sell set guititle Cheap Stuff", "sell set show false", "/sell set tax 0.5", "/sell", "put COBBLESTONE 4", "click 53");
		assertTrue(out.contains("Hi, Steve : Cheap Stuff (54") && out.contains("to Steve: [Shop] After deducting tax: $2.0, you get $2.") && !out.contains("Selling"));
		assertTrue(config().startsWith("title: Shop\nguititle: Cheap Stuff\nshow: 'false'\ntax: 0.5\n"));
	}

	@Test
	void reloadReadsTheConfigEditedByHand() throws Exception {
		// The file is edited when the reload line is read, before that line is typed. Two at 3.0
		// is 6, and tax 0.5 takes 3.
		String out = serve(new String[0], new BufferedReader(new StringReader("/sell reload\n/sell\nput COBBLESTONE 2\nclick 53")) {
			@Override
			public String readLine() throws IOException {
				String line = super.readLine();
				if ("/sell reload".equals(line))
					configure(config().replace("FQuickSell", "Edited").replace("cobblestone: 1.0", "cobblestone: 3.0").replace("0.1", "0.5").replace("show: true\n", ""));
				return line;
			}
		});
		assertTrue(out.contains("to Steve: [Edited] After deducting tax: $3.0, you get $3.") && !out.contains("Selling"));
	}

	@Test
	void answersTheHelpAndRefusesWhatTheCodeChecks() throws Exception {
		// The console cannot use the player-only subcommands. After deop, the last three lines are
		// refused for permission.
		String out = serve("sell", "/sell foo", "/sell set title", "/sell set price 5", "hold DIAMOND", "/sell set price -5", "/sell set show maybe",
				"sell set price 5", "sell list", "deop", "/sell set price 5", "/sell set tax 1", "/sell reload");
		assertEquals(4, count(out, "/sell reload : Reload config"));
		assertTrue(out.contains("to Steve: [FQuickSell] You have to hold the item.") && out.contains("It must be a positive number."));
		assertTrue(out.contains("must be set to true/false."));
		assertEquals(2, count(out, "\\[FQuickSell\\] only player can execute this command."));
		assertEquals(3, count(out, "You dont have the permission."));
		assertFalse(out.contains("is set to $"));
	}
}
