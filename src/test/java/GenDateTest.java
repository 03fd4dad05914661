/*
 * Checks the text that GenDate.fromString gives back for date modifiers, day month year forms,
 * dual years and unknown words.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * GenDate.fromString: modifiers, day month year, month year, dual years and words kept as text.
 */
public class GenDateTest {

	static String date(String s) {
		return GenDate.fromString(s).toString();
	}

	@Test
	public void modifiersDaysMonthsAndYears() {
		// Month names are shown in title case, and this holds for modifiers too.
		assertEquals("12 Mar 1900", date("12 MAR 1900"));
		assertEquals("Mar 1900", date("MAR 1900"));
		assertEquals("Mar", date("MAR"));
		assertEquals("1970", date("1970"));
		assertEquals("Abt 1902", date("ABT 1902"));
		assertEquals("Bef Mar 1850", date("BEF MAR 1850"));
		assertEquals("Aft 12 Jan 1800", date("AFT 12 JAN 1800"));
		// An empty input gives empty text.
		assertEquals("", date(""));
	}

	@Test
	public void dualYearsAndWords() {
		// A dual year reports the first year, and its text gives the second year in full, so 01
		// becomes 1901.
		GenDate dual = GenDate.fromString("1900/01");
		assertEquals(1900, dual.getYear());
		assertEquals("1900/1901", dual.toString());
		// A word that is not recognised keeps its letters and is only recased, as with ABOUT and
		// AND.
		assertEquals("About 1900", date("ABOUT 1900"));
		assertEquals("Bet 1900 and 1910", date("BET 1900 AND 1910"));
	}
}
