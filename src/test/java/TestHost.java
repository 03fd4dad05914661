import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;
import javax.swing.DebugGraphics;

/**
 * Starts a GenApplet for the tests as its page does: in a Frame, with a stub
 * that answers the given parameters, a temporary folder holding family.ged as
 * the document base, and a context that keeps the last document it was asked
 * to show. Also sends AWT 1.0 events and reads what a component draws.
 */
class TestHost {
	GenApplet applet;
	GenView view;
	Frame frame = new Frame();
	URL base;
	URL shown;

	TestHost(String... params) throws Exception {
		// Each host gets its own folder holding family.ged, which serves as the document base.
		base = copyOfFamily().getParentFile().toURI().toURL();
		Hashtable values = new Hashtable();
		// Arguments alternate name and value.
		for (int i = 0; i < params.length; i += 2)
			values.put(params[i], params[i + 1]);
		// One proxy serves as both stub and context. Every other method returns null.
		Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {AppletStub.class, AppletContext.class}, (proxy, m, args) -> {
				if (m.getName().equals("getParameter")) return values.get(args[0]);
				if (m.getName().equals("getDocumentBase")) return base;
				if (m.getName().equals("getAppletContext")) return proxy;
				if (m.getName().equals("showDocument")) shown = (URL) args[0];
				return null;
			});
		applet = new GenApplet();
		applet.setStub((AppletStub) host);
		frame.add(applet);
		frame.setSize(800, 600);
		applet.init();
		// The view exists only once init has run.
		view = applet.view;
		frame.setVisible(true);
		applet.start();
	}

	static File ged(String name) throws Exception {
		return new File(TestHost.class.getResource("/" + name).toURI());
	}

	/** Copies family.ged into a new temporary folder. */
	static File copyOfFamily() throws Exception {
		File file = new File(Files.createTempDirectory("ged").toFile(), "family.ged");
		Files.copy(ged("family.ged").toPath(), file.toPath());
		return file;
	}

	/** Waits until the applet shows an individual. */
	Individual waitForIndiv() throws Exception {
		// Waits up to 200 × 50 ms = 10 s, then returns whatever is shown, possibly null.
		for (int i = 0; i < 200 && view.getIndiv() == null; i++)
			Thread.sleep(50);
		// Validating on the event thread lays out the components before tests read their sizes.
		EventQueue.invokeAndWait(() -> frame.validate());
		return view.getIndiv();
	}

	/** Waits for a message box, returns its text and dismisses it. */
	static String dismissMessage() throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing()) {
					// The label is taken to be the first component of the message box.
					String text = ((java.awt.Label) ((Dialog) w).getComponent(0)).getText();
					w.dispose();
					return text;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Posts an AWT 1.0 event to c on the event thread, as the toolkit does. */
	static void post(Component c, int id, int x, int y, int key) throws Exception {
		EventQueue.invokeAndWait(() -> c.postEvent(new Event(c, 0, id, x, y, key, 0)));
		// An empty task queued after the event waits for any work its handler queued.
		EventQueue.invokeAndWait(() -> { });
	}

	static void press(GenButton b) throws Exception {
		post(b, Event.MOUSE_DOWN, 1, 1, 0);
		post(b, Event.MOUSE_UP, 1, 1, 0);
	}

	/** Moves the mouse into r, then clicks there. */
	static void click(Component c, Rectangle r) throws Exception {
		post(c, Event.MOUSE_MOVE, r.x + r.width / 2, r.y + r.height / 2, 0);
		post(c, Event.MOUSE_DOWN, r.x + r.width / 2, r.y + r.height / 2, 0);
	}

	/** Returns the log of the strings that c's paint draws. */
	static String drawn(Component c) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// DebugGraphics logs to a static stream, so each call gives it a new buffer.
		DebugGraphics.setLogStream(new PrintStream(out, true));
		// Uses at least 1 by 1, since BufferedImage rejects a zero size.
		BufferedImage image = new BufferedImage(Math.max(1, c.getWidth()), Math.max(1, c.getHeight()), BufferedImage.TYPE_INT_RGB);
		DebugGraphics g = new DebugGraphics(image.getGraphics());
		g.setDebugOptions(DebugGraphics.LOG_OPTION);
		// Paints on the event thread. The log is complete once invokeAndWait returns.
		EventQueue.invokeAndWait(() -> c.paint(g));
		return out.toString();
	}

	void dispose() {
		frame.dispose();
	}
}
