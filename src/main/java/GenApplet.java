import java.applet.Applet;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.net.URL;

/**
 * GenApplet governs the overall Applet portion of the program.
 */

public class GenApplet extends Applet implements Runnable {

	GenView view;
	Label msgLabel;
	/**
	 * Initializes the Applet's UI.
	 */
	public void init() {
		GenLog.log(this.getClass().getName() + ">>init()");

		String logOn = getParameter("trace");
		// Tracing turns on only for "on" or "yes", in any letter case.
		if (logOn != null && (logOn.equalsIgnoreCase("on") || logOn.equalsIgnoreCase("yes")))
			GenLog.setTraceOn(true);

		view = new GenView(this);
		// The view must exist before the thread starts, since run uses it.
		new Thread(this).start();

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		setBackground(GenOptions.instance().getViewBGColor());

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbl.setConstraints(view, gbc);
		add(view);
	} // init
	  /* Loads the GEDCOM named by the applet parameters in a separate thread,
	   * so the screen can be repainted while the gedcom is read and parsed,
	   * then shows the starting individual.
	   */
	public void run() {
		String fn = getParameter("gedcom");
		GenLog.log(this, "PARAM NAME=\"gedcom\" VALUE=\"" + fn + "\"");
		GEDData gedData = null;

		String startID = getParameter("startWithID");
		GenLog.log(this, "PARAM NAME=\"startWithID\" VALUE=\"" + startID + "\"");

		Individual indiv = null;

		if (fn == null) {
			// Without a gedcom parameter nothing is loaded and the view stays empty.
			GenMsgBox.showMsg("Error!", "Applet Parameter 'gedcom' not specified.");
			return;
		}

		GenLog.log("Loading GEDCOM " + fn);
		// The file name is resolved against the document base.
		gedData = new GEDData(getDocumentBase(), fn, view);

		if (startID != null) {
			indiv = gedData.getIndiv(startID);
			// An unknown startWithID falls back to the first individual in the file.
			if (indiv == null) { // if startWithID not valid
				GenMsgBox.showMsg(
					"Error!",
					"Could not load individual ID=" + startID + ". Loading first in file instead.");
				indiv = gedData.getFirstIndiv();
			}
		} else
			indiv = gedData.getFirstIndiv();
		view.setIndiv(indiv);

		// Layout runs after the individual is set, so the views are sized for the loaded data.
		doLayout();
		GenLog.log(this.getClass().getName() + ">>initialization complete.");

	} // run
	public void start() {
		GenLog.log(this.getClass().getName() + ">>start, size=" + size());

	}

	/**
	 * Handles applet key events.
	 */
	public boolean keyDown(Event e, int key) {
		switch (key) {
			case Event.F1:
				showHelp();
				return true;
			default:
				return false;
		}
	}

	protected void showHelp() {
		try {
			// The help page is resolved against the document base.
			URL helpURL = new URL(getDocumentBase(), "gvhlp001.htm");
			getAppletContext().showDocument(helpURL);
			return;
		} catch (Throwable t) {
			GenLog.error(this, "showHelp failed!");
			t.printStackTrace();
		}
	}
} // GenApplet
