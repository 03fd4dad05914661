/*
 * Checks how GEDAlphaIndex sorts a set of individuals by name, finds where each letter starts in
 * that order, and maps an individual back to its sorted position. The six names cover a missing
 * surname, a lower-case surname and non-ASCII letters, so each rule shows in a single index.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;
import org.junit.Test;

/**
 * GEDAlphaIndex: order, where each letter starts and the place of an individual.
 */
public class GEDAlphaIndexTest {

	@Test
	public void sortsAndIndexesByName() {
		Vector people = new Vector();
		String[] names = {"Zoe /Young/", "Bob /Brown/", "Carl /smith/", "Solo", "Ann /Brown/", "Åsa /Östberg/"};
		for (int i = 0; i < names.length; i++)
			people.addElement(GEDIndivTest.named(names[i]));
		// The index is built from an Enumeration together with the element count.
		GEDAlphaIndex index = new GEDAlphaIndex(people.elements(), people.size());

		// The individual with no surname sorts first; the rest sort by surname and then by given
		// name, with Östberg placed after Young.
		String[] order = {"Solo", "Ann Brown", "Bob Brown", "Carl smith", "Zoe Young", "Åsa Östberg"};
		for (int i = 0; i < order.length; i++)
			assertEquals(order[i], index.getAlpha(i).getIndiv().getFullName());
		// The surname is shown in upper case before the given names, and the padding is part of
		// the text.
		assertEquals("BROWN, Ann   ", index.getAlpha(1).toString());

		// Letters match in either case and give the first position whose surname sorts at or after
		// them: no surname starts with A or C, yet 'a' gives 1 (BROWN) and 'C' gives 3 (smith).
		assertEquals(1, index.getAlphaRin('a'));
		assertEquals(3, index.getAlphaRin('C'));
		assertEquals(4, index.getAlphaRin('Y'));
		// A digit gives -1 rather than a position.
		assertEquals(-1, index.getAlphaRin('1'));

		// Bob Brown, added second, sits at sorted position 2 behind Ann Brown.
		assertEquals(2, index.getAlphaRin((Individual) people.elementAt(1)));
		assertEquals(3, index.getAlphaRin((Individual) people.elementAt(2)));
		assertEquals(4, index.getAlphaRin((Individual) people.elementAt(0)));
		assertEquals(0, index.getAlphaRin((Individual) people.elementAt(3)));
		assertEquals(5, index.getAlphaRin((Individual) people.elementAt(5)));
		// The first position lands on the individual with no surname.
		assertSame(people.elementAt(3), index.getAlpha(index.getFirstAlphaRin()).getIndiv());
	}
}
