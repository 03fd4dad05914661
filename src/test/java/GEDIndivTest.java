/*
 * Checks how GEDIndiv.setName splits a GEDCOM NAME value into surname and given names and builds
 * its full and short names.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * GEDIndiv.setName with getFullName and getShortName.
 */
public class GEDIndivTest {

	/**
	 * Wraps the name in a level-1 NAME line, in the same way that a GEDCOM file would carry it.
	 */
	static GEDIndiv named(String name) {
		GEDIndiv indiv = new GEDIndiv();
		indiv.setName(new GEDRecord("1 NAME " + name));
		return indiv;
	}

	@Test
	public void namesSplitIntoParts() {
		GEDIndiv john = named("John Paul George /Smith/");
		assertEquals("Smith", john.getSurName());
		assertEquals("George", john.getThirdName());
		assertEquals("John Paul George Smith", john.getFullName());
		// The short name keeps only the first given name and the surname.
		assertEquals("John Smith", john.getShortName());

		// Underscores become spaces in given names and in surnames.
		GEDIndiv mary = named("Mary_Ann /van_der_Berg/");
		assertEquals("Mary Ann van der Berg", mary.getFullName());
		mary.setTitle("Lady");
		assertEquals("Mary Ann van der Berg, Lady", mary.getFullName());

		// Quotes around the surname are removed, a surname alone gives just that surname, and a
		// missing closing slash still ends the surname.
		assertEquals("Brien", named("Pat /'Brien'/").getSurName());
		assertEquals("Jones", named("/Jones/").getShortName());
		assertEquals("Paul Jones", named(" Paul /Jones/").getShortName());
		assertEquals("Cher", named("Cher").getFullName());
		assertEquals("Ann Lee", named("Ann /Lee").getFullName());
	}
}
