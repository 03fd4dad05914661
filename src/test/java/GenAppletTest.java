/*
 * Starts GenApplet in a TestHost frame from its page parameters and checks the first individual
 * shown, the status line, the messages for a missing parameter or an unknown start ID, and F1
 * help.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Event;
import java.net.URL;
import org.junit.After;
import org.junit.Test;

/**
 * Starting the applet from its page parameters, and F1 help.
 */
public class GenAppletTest {
	/**
	 * Each test creates its own host, and the After method closes the frame of that host.
	 */
	TestHost host;

	@After
	public void tearDown() {
		host.dispose();
	}

	@Test
	public void startShowsFirstIndividualOrStartWithID() throws Exception {
		host = new TestHost("gedcom", "family.ged");
		assertEquals("I1", host.waitForIndiv().getID());
		// The status line gives the file name followed by the counts of individuals and families.
		assertEquals("family.ged   Individuals: 7, Families: 2", host.view.statusLine.getText());
		assertEquals(host.view.familyViewHolder, host.view.display);
		// The first host is closed here so that only the second host remains for tearDown.
		host.dispose();

		host = new TestHost("gedcom", "family.ged", "startWithID", "I4");
		assertEquals("Thomas Smith", host.waitForIndiv().getFullName());
	}

	@Test
	public void missingGedcomShowsMessage() throws Exception {
		host = new TestHost();
		assertEquals("Applet Parameter 'gedcom' not specified.", TestHost.dismissMessage());
		// Waits briefly so that a start which went ahead anyway would already have set an
		// individual.
		Thread.sleep(200);
		assertNull(host.view.getIndiv());
	}

	@Test
	public void unknownStartIDShowsMessageThenFirstIndividual() throws Exception {
		host = new TestHost("gedcom", "family.ged", "startWithID", "I99");
		// A start ID that is not found shows a message first and then the first individual in the
		// file.
		assertEquals("Could not load individual ID=I99. Loading first in file instead.", TestHost.dismissMessage());
		assertEquals("I1", host.waitForIndiv().getID());
	}

	@Test
	public void f1AsksTheHostToShowHelp() throws Exception {
		host = new TestHost("gedcom", "family.ged");
		host.waitForIndiv();
		// F1 asks the applet context to show gvhlp001.htm resolved against the document base.
		TestHost.post(host.applet, Event.KEY_ACTION, 0, 0, Event.F1);
		assertEquals(new URL(host.base, "gvhlp001.htm"), host.shown);
	}
}
