import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.io.PrintStream;

/**
 * The GenMsgBox class provides a simple dialog box with a label.
 *
 * Display an info message:
 * <pre>
 * GenMsgBox.showMsg("Info", "Hello World!");
 * </pre>
 * Display an error message:
 * <pre>
 * try {
 * 		throw new IOException("Explictly generated exception!");
 * } catch (IOException iox) {
 *     GenMsgBox.showError("IOException", "Error testing show message", iox);
 * }
 * </pre>
 */

public class GenMsgBox extends Dialog {
	//prototypes
	Button m_ok = new Button("  OK  ");

	// constructor with no stack trace
    GenMsgBox(Frame parent, String title, String msg) {
		// Modal dialog: show() below blocks until it is dismissed, so the constructor returns only
		// after OK or close.
		super(parent, title, true);
		setBackground(parent.getBackground());

		//label
		Label lbl = new Label(msg, Label.CENTER);

		//layout
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);

		//add the message
		gbc.gridwidth = GridBagConstraints.REMAINDER;		
		// REMAINDER puts each component on its own row. Insets are 12 pixels top and bottom and 6
		// at the sides.
		gbc.insets = new Insets(12,6,12,6);		
		gbl.setConstraints(lbl, gbc);
		add(lbl);

		//add dismiss button
		gbl.setConstraints(m_ok, gbc);
		add(m_ok);

		//do layout
		pack();

		//determine center of parent
		Rectangle r = parent.getBounds();
		// Centres the packed dialog over the parent's bounds.
		Dimension dim = getSize();

		//set location
		this.setLocation(r.x +(r.width - dim.width)/2, r.y+(r.height-dim.height)/2);

		//show
		show();

		//set focus
		m_ok.requestFocus();
	}


	//Use when displaying a stack trace in a message box
    GenMsgBox(Frame parent, String title, String msg, Throwable t) {
		super(parent, title, true);
		setBackground(parent.getBackground());

		//label
		Label lbl = new Label(msg, Label.CENTER);

		//layout
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);


		//add the message
		gbc.gridwidth = GridBagConstraints.REMAINDER;		
		gbc.insets = new Insets(12,6,12,6);		
		gbl.setConstraints(lbl, gbc);
		add(lbl);

        //add textarea containing stack trace output
		final TextArea ta = new TextArea(10, 30);
		// Read-only so the trace can be selected but not edited.
		ta.setEditable(false);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		// Zero top inset keeps the text area close under the label. With fill BOTH and weights of
		// 1, it takes all extra space when the dialog grows.
		gbc.insets = new Insets(0,6,12,6);
		gbl.setConstraints(ta, gbc);
		add(ta);

		//print stack trace to it
		t.printStackTrace(new PrintStream(new LogPrintStream(ta)));

		//allow button to keep its pref size and place under textarea
		gbc.fill = GridBagConstraints.NONE;
		// Weights reset to 0 so the OK button keeps its preferred size instead of sharing extra
		// space.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbl.setConstraints(m_ok, gbc);
		add(m_ok);

		//do actual layout
		pack();

		//determine center of parent
		Rectangle r = parent.getBounds();
		Dimension dim = getSize();

		//set location
		this.setLocation(r.x +(r.width - dim.width)/2, r.y+(r.height-dim.height)/2);

		//show
		show();

		//set focus
		m_ok.requestFocus();
	}


	/** 
	 * Display informational message with OK button.
	 * @param title  frame title
	 * @param msg the message to display
	 */
	public static void showMsg(String title, String msg) {
		// A hidden frame is the parent. It has zero size at the screen centre, so the dialog
		// centres on the screen midpoint.
		Frame f = new Frame();
		Dimension d = f.getToolkit().getScreenSize();
		f.setLocation(d.width/2, d.height/2);
		new GenMsgBox(f, title, msg);
		// Reached only after the modal dialog closes, so the frame is disposed once it is no
		// longer needed.
		f.dispose();
	}

	/** Display error message with OK button and stack trace.
	 * @param title  frame title
	 * @param msg the message to display
	 */
	public static void showError(String title, String msg, Throwable t) {
		Frame f = new Frame();
		Dimension d = f.getToolkit().getScreenSize();
		f.setLocation(d.width/2, d.height/2);
		new GenMsgBox(f, title, msg, t);
		f.dispose();
	}

	/**
	 * This method handles the event caused by clicking on the window control menu
	 */
	public boolean handleEvent(Event e) {
		// handle events by pressing close on window java.awt.Event[WINDOW_CLOSING...]
		//Dispose of itself
		if (e.id == Event.WINDOW_DESTROY) {
			// Closing from the window control disposes the dialog, ending the modal show().
			dispose();
			return true;
		}

		return super.handleEvent(e);
    } // handleEvent


	//General event handler that delegates to specific event methods.
    public boolean action(Event evt, Object obj) {
        // Only the OK button is handled. Returning false lets other actions propagate.
        if (evt.target == m_ok) {
			dispose();
			return true;
		}
		return false;
	}

}
