/*
 * Adds names to a GenNameList and checks the per-name counts and the two sorted orders.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * GenNameList: names folded to upper case, blank names, order by count then by name.
 */
public class GenNameListTest {

	static String list(GenNameListEntry[] entries) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < entries.length; i++)
			buf.append(entries[i].name).append(' ').append(entries[i].count).append(';');
		return buf.toString();
	}

	@Test
	public void talliesAndSorts() {
		GenNameList names = new GenNameList();
		// The empty string and null are both counted as the blank name.
		String[] added = {"Smith", "Brown", "SMITH", "Jones", "", "smith", "jones", null, "Adams"};
		for (int i = 0; i < added.length; i++)
			names.add(added[i]);

		// Five distinct names remain: SMITH, BROWN, JONES, ADAMS and blank.
		assertEquals(5, names.getCount());
		assertEquals(3, names.getCount("sMiTh"));
		assertEquals(2, names.getCount(null));
		// Higher counts come first, and a tie is ordered by name, so blank (2) comes before JONES
		// (2) and ADAMS before BROWN.
		assertEquals("SMITH 3;-- blank -- 2;JONES 2;ADAMS 1;BROWN 1;", list(names.getByCount()));
		// The blank label begins with a dash and so sorts ahead of every letter.
		assertEquals("-- blank -- 2;ADAMS 1;BROWN 1;JONES 2;SMITH 3;", list(names.getByName()));
	}
}
