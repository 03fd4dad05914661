import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * STAND-IN for the browser that hosts GenApplet on its page: Java 17 has no
 * applet viewer. It shows a new GenApplet in a Frame, answers its parameters
 * from the name=value arguments of the command line, takes the current folder
 * as document and code base, and prints showDocument requests instead of
 * showing the page. Run it against the built jar with Java's single-file
 * launcher, e.g. from web/:
 *   java -cp ../target/genapplet.jar ../stubs/AppletHost.java gedcom=sample.ged
 */
@SuppressWarnings({"removal", "unchecked"})
public class AppletHost implements AppletStub, AppletContext {

   private Hashtable params = new Hashtable();
   private URL base;

   public static void main(String[] args) throws Exception {
      AppletHost host = new AppletHost();
      for (int i = 0; i < args.length; i++) {
         int eq = args[i].indexOf('=');
         if (eq > 0)
            host.params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
      }
      host.base = new File(".").getCanonicalFile().toURI().toURL();

      GenApplet applet = new GenApplet();
      applet.setStub(host);
      Frame frame = new Frame("GenApplet");
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            System.exit(0);
         }
      });
      frame.add(applet);
      frame.setSize(800, 600);
      applet.init();
      frame.setVisible(true);
      applet.start();
   }

   // AppletStub
   public boolean isActive() { return true; }
   public URL getDocumentBase() { return base; }
   public URL getCodeBase() { return base; }
   public String getParameter(String name) { return (String) params.get(name.toLowerCase()); }
   public AppletContext getAppletContext() { return this; }
   public void appletResize(int width, int height) { }

   // AppletContext
   public void showDocument(URL url) { System.out.println("showDocument " + url); }
   public void showDocument(URL url, String target) { showDocument(url); }
   public AudioClip getAudioClip(URL url) { return null; }
   // Gives null for every URL, where a real context returns an Image.
   public Image getImage(URL url) { return null; }
   // Always gives null, even for this applet, where a browser returns the applet with that name.
   public Applet getApplet(String name) { return null; }
   public Enumeration getApplets() { return null; }
   public void showStatus(String status) { }
   public void setStream(String key, InputStream stream) { }
   public InputStream getStream(String key) { return null; }
   public Iterator getStreamKeys() { return null; }
}
