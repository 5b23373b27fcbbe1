/*
 * Pins the exact text that StringUtils produces for a boxed log message, a console-wide banner and
 * an object's fields.
 */
package runners.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

	static class Holder {
		String name = "x";
		List<String> files = List.of("/a/b/f1.txt", "/a/b/f2.txt", "/c/g.txt");
		boolean hidden = true;
	}

	@Test
	void boxesTheMessageWithItsPadding() {
		// With padding 1, the box is eight stars wide, HI sits two spaces in from each side, and
		// the text starts with two newlines.
		assertEquals("\n\n ********\n *      *\n *  HI  *\n *      *\n ********\n", StringUtils.buildBoxedLogMessage("HI", 1));
	}

	@Test
	void bannerOfAMessageAsWideAsTheConsoleHasNoPadding() {
		String message = "x".repeat(79);
		// A 79-character message fills the 80-star frame, with one space before the closing star
		// and no padding lines.
		assertEquals("*".repeat(80) + "\n*" + message + " *\n" + "*".repeat(80), StringUtils.printBanner(message, 0));
	}

	@Test
	void printsFieldsAndListsThePathPrefixesAtTheEnd() {
		// Each path is split into a file name and a numbered prefix alias, path_1 for /a/b/ and
		// path_2 for /c/, and the aliases are listed after the fields; the boolean hidden is not
		// printed.
		assertEquals("\n\nHolder\n\u251c\u2500 name: x\n"
				+ "\u2514\u2500 files: f1.txt  (path_1), f2.txt  (path_1), g.txt  (path_2)\n"
				+ "\u2514\u2500 Prefixes:\n   \u251c\u2500 path_1: /a/b/\n   \u2514\u2500 path_2: /c/\n",
				StringUtils.print(new Holder()));
	}
}
