import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

/**
 * Displays information about an individual in some way. Base class for
 * the view panels, e.g., GenPedigreeView.
 * @see GenView
 * @see GenPedigreeView
 * @see GenNotesView
 * @see GenNameListView
 */
public class GenPanel extends Panel {

/**
 * The parent component; if it is a Frame, setCursor changes its cursor
 */
    protected Component parent;

/**
 * The view's title
 */
    protected String viewTitle;

/**
 * The individual being viewed
 */
    protected Individual indiv;

    /**
     * Subclasses set this value, and it stays 0 until they do.
     */
    protected int lineh;           // the line height
    protected int leftMargin= 10;  // inset from left border
    protected int rightMargin= 10;  // inset from right border
    /**
     * Image buffer for rapid repaints
     */
    protected Image buffer;
    /**
     * Buffer size
     */
    protected Dimension bufferSize;

    /**
     * Creates a panel with no parent and no title.
     */

    public GenPanel() {
        // With no parent, setCursor does nothing.
        this(null, null);
    }

    /**
     * This used as the basic constructor.
     * @param parent Component to be the parent
     * @param viewTitle String containing title
     */
    public GenPanel(Component parent, String viewTitle) {
        this.parent = parent;
        this.viewTitle = viewTitle;
    }
/**
 * Returns the view's title, e.g., "Pedigree".
 * In the GenPanel class, the method simply returns the  string passed to the
 * constructor.
 * @return The title of the view
 */
    public String getTitle() {
        return viewTitle;
    }

/**
 * Returns the name of the view panel, which is its title.
 */
    public String getName() {
        return viewTitle;
    }

/**
 * Gets the individual being viewed. <b>Returns NULL if nobody.</b>
 * @return The individual being viewed
 */
    public Individual getIndiv() {
        return indiv;
    }

    /**
     * The update method is overriden to provide buffering to avoid screen flashing
     *@param g Graphics object where update will happen
	 *@see java.awt.Graphics 
     */

    @Override
	public void update(Graphics g) {
        // The buffer is recreated when it is missing or the panel has changed size. Testing buffer
        // first keeps a null bufferSize from being read.
        if (buffer == null || size().width != bufferSize.width ||
            size().height != bufferSize.height)
            {
                bufferSize= size();
                buffer= createImage(bufferSize.width, bufferSize.height);
                // load runs before painting so that size-dependent layouts match the new buffer.
                load();
            }
        Graphics bg = buffer.getGraphics();
        // Painting into the buffer and copying it skips the usual clear-then-paint, which avoids
        // flashing.
        paint(bg);
        g.drawImage(buffer, 0, 0, this);
        bg.dispose();
    }

    /**
     * Prepares the view's contents; subclasses override it.
     * Called when the image buffer is recreated.
	 *@see #update(Graphics)
     */

    protected void load() {
    }

/**
 * The method fills in the background color  to make it look as if all
 * the stuff in the foreground was drawn on a single surface. Superclass method
 * (i.e., GenPanel.paint) takes care of this so it should be called by the
 * paint() method of the subclass.
 * @param g The Graphics object where everything is drawn
 */
    @Override
	public void paint(Graphics g) {
        super.paint(g);
        g.setColor(getBackground());
        // This covers the whole panel, so the previous contents of the buffer never show through.
        g.fillRect(0, 0, size().width, size().height);
    }

/**
 * Draws a raised border around a rectangle.
 * @param g Graphics object it is drawn on
 * @param r Rectangle where border is to be drawn
 */
    protected void drawBorder(Graphics g, Rectangle r) {
        drawBorder(g, r, true);
    }

/**
 * Draw a border around a rectangle.
 *@param g Graphics object where border drawn
 *@param r Rectangle where border drawn
 *@param raised true to draw raised, false to draw sunken
 *@see java.awt.Graphics
 *@see java.awt.Rectangle
 */
    protected void drawBorder(Graphics g, Rectangle r, boolean raised) {
        Color oldColor = g.getColor();
        Color bckgrnd = getBackground();
        int left = r.x;
        int top = r.y;
        // Subtracting 1 keeps the lines inside r. For example, x 0 and width 100 give right = 99.
        int right = left + r.width - 1;
        int bottom = top + r.height - 1;

        // A raised border is light on the top and left and dark on the bottom and right. A sunken
        // border swaps them. Each side gets an outer line and an inner line.
        if (raised) {
            g.setColor(bckgrnd);
            g.drawLine(left, top, right, top);
            g.drawLine(left, top, left, bottom);

            g.setColor(Color.white);
            g.drawLine(left + 1, top + 1, right - 1, top + 1);
            g.drawLine(left + 1, top + 1, left + 1, bottom - 1);

            g.setColor(Color.black);
            g.drawLine(left, bottom, right, bottom);
            g.drawLine(right, top, right, bottom);

            g.setColor(bckgrnd.darker());
            g.drawLine(left + 1, bottom - 1, right - 1, bottom - 1);
            g.drawLine(right - 1, top + 1, right - 1, bottom - 1);
        }
        else {
            g.setColor(Color.black);
            g.drawLine(left, top, right, top);
            g.drawLine(left, top, left, bottom);

            g.setColor(bckgrnd.darker());
            g.drawLine(left + 1, top + 1, right - 1, top + 1);
            g.drawLine(left + 1, top + 1, left + 1, bottom - 1);

            g.setColor(Color.white);
            g.drawLine(left, bottom, right, bottom);
            g.drawLine(right, top, right, bottom);

            g.setColor(bckgrnd);
            g.drawLine(left + 1, bottom - 1, right - 1, bottom - 1);
            g.drawLine(right - 1, top + 1, right - 1, bottom - 1);
        }
        // The caller's drawing color is restored.
        g.setColor(oldColor);
    }

/**
 * Sets the cursor displayed by the view's parent Frame. Does nothing if the
 * parent is not a Frame.
 *@param cursorType java.awt.Frame cursor type
 *@see java.awt.Frame
 */

    protected void setCursor(int cursorType) {
        // Only a Frame parent has its cursor changed.
        if (parent instanceof Frame)
            ((Frame) parent).setCursor(cursorType);
    }

}
