/*
 * Drives the views of GenView on family.ged through TestHost. It reads what each view paints,
 * clicks hotspots, presses buttons and posts keys, then checks which view is on show, which
 * individual is current, and how Back and the control keys move through the history. Each test
 * starts its own host, and the After method closes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Event;
import java.awt.Rectangle;
import java.awt.TextArea;
import org.junit.After;
import org.junit.Test;

/**
 * The views of GenView, history and keys, on family.ged.
 */
public class GenViewTest {
	TestHost host;

	@After
	public void tearDown() {
		host.dispose();
	}

	/**
	 * Starts on the individual with the given ID and waits until it is shown.
	 */
	GenView start(String id) throws Exception {
		host = new TestHost("gedcom", "family.ged", "startWithID", id);
		host.waitForIndiv();
		return host.view;
	}

	/**
	 * Searches each part from the place where the previous part was found, so the parts must occur
	 * in order, though neighbouring matches may overlap.
	 */
	static boolean inOrder(String text, String... parts) {
		int at = 0;
		for (int i = 0; i < parts.length; i++) {
			at = text.indexOf(parts[i], at);
			if (at < 0) return false;
		}
		return true;
	}

	/**
	 * Returns the hotspot drawn for the individual with the given ID, or null when none is drawn.
	 */
	static GenViewItem slotOf(java.util.Vector hotspots, String id) {
		for (int i = 0; i < hotspots.size(); i++)
			if (((GenViewItem) hotspots.elementAt(i)).getIndiv().getID().equals(id))
				return (GenViewItem) hotspots.elementAt(i);
		return null;
	}

	/**
	 * The list pads its rows, so the text is trimmed before it is compared.
	 */
	static String selected(GenAlphaList list) {
		return list.getItem(list.getSelectedIndex()).trim();
	}

	@Test
	public void familyViewShowsRelativesAndClickShowsChild() throws Exception {
		GenView view = start("I1");
		// The DebugGraphics log quotes each string that gets drawn, which is why the expected
		// parts carry quotes.
		String text = TestHost.drawn(view.familyView);
		assertTrue(text, inOrder(text, "\"John Smith\"", "\"Born:\"", "\"12 Mar 1900 Oxford,  Oxfordshire,  England\"",
			"\"Father:\"", "\"William Smith\"", "\"Mother:\"", "\"Mary Jones\"",
			"\"Spouse:\"", "\"Anne Louise Brown , m. 5 Jun 1925 Oxford\"",
			"\"i. \"", "\"Thomas Smith b. 1926\"", "\"ii. \"", "\"Margaret Smith b. 1929\""));
		// Back is disabled because there is no history yet.
		assertFalse(view.viewBackButton.isEnabled());

		// Clicking a child's hotspot makes that child the current individual and enables Back.
		TestHost.click(view.familyView, slotOf(view.familyView.hotspots, "I7").getBounds());
		assertEquals("I7", view.getIndiv().getID());
		assertTrue(view.viewBackButton.isEnabled());

		view = start("I5");
		// For I5, the first child line carries a plus sign, and the birth and death dates run
		// together.
		assertTrue(inOrder(TestHost.drawn(view.familyView), "\"i. \"", "\"+\"", "\"John Smith b. 12 Mar 1900d. 1970\""));
	}

	@Test
	public void pedigreeViewShowsAncestorsAndClickJumps() throws Exception {
		GenView view = start("I4");
		TestHost.press(view.viewPedigreeButton);
		// The pedigree button switches the view on show.
		assertEquals(view.pedigreeView, view.display);
		String text = TestHost.drawn(view.pedigreeView);
		for (String name : new String[] {"Thomas Smith", "John Smith", "Anne Brown", "William Smith"})
			assertTrue(name, text.contains("\"" + name + "\""));

		TestHost.click(view.pedigreeView, slotOf(view.pedigreeView.hotspots, "I1").getBounds());
		assertEquals("I1", view.getIndiv().getID());
		// Once the view has moved to I1, the pedigree lists his spouse with an m. prefix.
		assertTrue(TestHost.drawn(view.pedigreeView).contains("\"m. Anne Brown\""));
	}

	@Test
	public void notesViewShowsNotesEventsFamilyAndUnprocessedTags() throws Exception {
		GenView view = start("I1");
		TestHost.press(view.viewNotesButton);
		// The text of the notes view is held in the TextArea that is its first component.
		String text = ((TextArea) ((GenNotesView) view.notesView).getComponent(0)).getText();
		String endl = GenOptions.endl;
		// Shows the individual's notes first, then each event with its source and details, then
		// other events, family details and, last, the raw unprocessed tags.
		assertTrue(text, inOrder(text, "John kept the parish bell." + endl + "He rang it for fifty years.",
			"John's diary survives in the county archive.",
			"!BIRT: 12 Mar 1900", "Source: Parish register of St Mary", "Page: 14",
			"!DEAT: 1970" + endl + "Cause: Pneumonia",
			"Other Events", "!EVEN: Emigration: Mar 1925 Liverpool",
			"Family Details", "!MARR: 5 Jun 1925 Oxford", "Married at St Mary's.",
			"Unprocessed GEDCOM Tags", "1 _NICK Jack"));
	}

	@Test
	public void searchViewSelectsMatchesAndCarriesSelection() throws Exception {
		GenView view = start("I4");
		// The search view holds the name list at index 0 and the details of the selected
		// individual at index 1.
		GenAlphaList list = (GenAlphaList) ((GenAlphaView) view.alphaView).getComponent(0);
		GenAlphaIndiv details = (GenAlphaIndiv) ((GenAlphaView) view.alphaView).getComponent(1);
		// Waits up to five seconds for the list to select the current individual.
		for (int i = 0; i < 100 && list.getSelectedIndex() == -1; i++)
			Thread.sleep(50);
		assertEquals("SMITH, Thomas", selected(list)); // selected once loaded, before it is shown
		TestHost.press(view.viewAlphaButton);
		assertEquals("SMITH, Thomas", selected(list));
		assertTrue(TestHost.drawn(list).contains("Drawing line: from (8, 8)")); // text field inside the border

		// Typed letters narrow the selection with case ignored, and the first SMITH in the order
		// is Elizabeth.
		TestHost.post(list, Event.KEY_RELEASE, 0, 0, 's');
		TestHost.post(list, Event.KEY_RELEASE, 0, 0, 'M');
		assertEquals("SMITH, Elizabeth", selected(list));
		// After Enter the selection becomes SMITH, John, and the details pane then draws Anne
		// Louise Brown.
		TestHost.post(list, Event.KEY_PRESS, 0, 0, Event.ENTER);
		assertEquals("SMITH, John", selected(list));
		assertTrue(TestHost.drawn(details).contains("\"Anne Louise Brown\""));

		TestHost.post(list, Event.KEY_ACTION, 0, 0, Event.DOWN);
		assertEquals("SMITH, Margaret", selected(list));
		// Page Up moves the selection back to the first row.
		TestHost.post(list, Event.KEY_ACTION, 0, 0, Event.PGUP);
		assertEquals(0, list.getSelectedIndex());

		// Going back to the family view shows the individual selected in the list, and the first
		// row is Anne Louise Brown.
		TestHost.press(view.viewFamilyButton);
		assertEquals("Anne Louise Brown", view.familyView.getIndiv().getFullName());
	}

	@Test
	public void viewsWithoutIndividualsStayUsable() throws Exception {
		// missing.ged loads no individuals, yet the view buttons must still become active.
		host = new TestHost("gedcom", "missing.ged");
		GenView view = host.view;
		for (int i = 0; i < 100 && !view.viewPedigreeButton.isEnabled(); i++)
			Thread.sleep(50);
		assertTrue(view.viewPedigreeButton.isEnabled()); // the start went through
		TestHost.press(view.viewPedigreeButton);
		// A mouse move over an empty pedigree has to be handled with no individual present.
		TestHost.post(view.pedigreeView, Event.MOUSE_MOVE, 100, 100, 0);
		TestHost.press(view.viewAlphaButton);
		GenAlphaList list = (GenAlphaList) ((GenAlphaView) view.alphaView).getComponent(0);
		TestHost.post(list, Event.KEY_RELEASE, 0, 0, 's');
		// Typing in an empty list selects nothing, and the search view stays on show.
		assertEquals(-1, list.getSelectedIndex());
		assertEquals(view.alphaView, view.display);
	}

	@Test
	public void statsViewSortsSurnamesAndShowsHeaderAndSubmitter() throws Exception {
		GenView view = start("I1");
		TestHost.press(view.viewStatsButton);
		GenStatsView stats = (GenStatsView) view.statsView;
		// By default surnames are ordered by count, with SMITH (5) first.
		assertTrue(inOrder(TestHost.drawn(stats.nameList), "\"SMITH\"", "\"5\"", "\"BROWN\"", "\"1\"", "\"JONES\""));
		assertEquals("Total Surnames: 3", stats.surnameTotal.getText());

		// The byName control re-sorts the surnames alphabetically.
		TestHost.post(stats.byName, Event.ACTION_EVENT, 0, 0, 0);
		assertTrue(inOrder(TestHost.drawn(stats.nameList), "\"BROWN\"", "\"JONES\"", "\"SMITH\"", "\"5\""));

		// The statistics pane draws the header fields of the GEDCOM file, followed by the
		// submitter's name and address lines.
		String text = TestHost.drawn(stats.statsPane);
		assertTrue(text, inOrder(text, "\"GEDCOM File Information\"", "\"Source: GENAPPLET, GenApplet Sample 1.0\"",
			"\"Created: 10 DEC 2026 12:00:00\"", "\"GEDCOM v5.5\"", "\"Submitter Information\"", "\"Ada Archivist\"",
			"\"12 Church Lane\"", "\"Little Hamlet\"", "\"Oxford OX1 1AA\"", "\"England\"", "\"01865 000000\""));
	}

	@Test
	public void backReturnsAndControlKeysSwitchViews() throws Exception {
		GenView view = start("I1");
		TestHost.post(view, Event.KEY_PRESS, 0, 0, 16); // Ctrl+P
		assertEquals(view.pedigreeView, view.display);
		// The button for the view on show is disabled.
		assertFalse(view.viewPedigreeButton.isEnabled());
		TestHost.click(view.pedigreeView, slotOf(view.pedigreeView.hotspots, "I7").getBounds());
		assertEquals("I7", view.getIndiv().getID());

		// Back restores both the view and the individual that came before the click.
		TestHost.press(view.viewBackButton);
		assertEquals(view.pedigreeView, view.display);
		assertEquals("I1", view.getIndiv().getID());
		// Switching views also counts as history, so a second Back returns to the family view of
		// I1 and leaves the history empty.
		TestHost.post(view, Event.KEY_PRESS, 0, 0, 2); // Ctrl+B
		assertEquals(view.familyViewHolder, view.display);
		assertEquals("I1", view.getIndiv().getID());
		assertFalse(view.viewBackButton.isEnabled());

		TestHost.post(view, Event.KEY_PRESS, 0, 0, 14); // Ctrl+N
		assertEquals(view.notesView, view.display);
	}
}
