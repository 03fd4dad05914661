/*
 * Draws a pedigree chart with the current individual at the left and spouses, each followed by
 * their children, listed below. Ancestors spread rightwards as a binary tree, one column per
 * generation, for as many generations as the panel's width and height allow. load rebuilds two
 * vectors from the individual: slots holds every drawable slot and connector, and hotspots holds
 * only the slots that contain a real person. mouseMove hit-tests hotspots to highlight a slot and
 * show that person's name and dates in detailArea. mouseDown then makes the hovered person the
 * subject, first recording the previous one in the attached GenView's history.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Displays an individual with spouses, children and as many generations of
 * ancestors as fit in the panel. The working font is a size 11 copy of the
 * normal font from GenOptions.
 * <p>
 * If insufficient room is provided for a generation of ancestors,
 * GenPedigreeView reduces the number of generations until it can fill the chart.
 * <p></p>
 * @see GenOptions
 * @see GenViewItem
 * @see GenPanel
 */

public class GenPedigreeView extends GenPanel implements GenDisplay {
    /**
     * Static, so every instance shares the 11-point copy of the normal font made by the most
     * recent constructor.
     */
    private static Font normalFont;
    private int topMargin= 2;
    private int maxgen= 4;
    private int slotLen;
    private Point center;     // center of the panel
    GenView view;             // receives history on jumps
    Rectangle indivBounds;    // Current individual bounds
    Individual mouseOverIndiv;
    Individual link;          // individual to jump to on click
    PedigreeSlot selectedSlot;
    Vector hotspots= new Vector();
    Vector slots;             // drawable slots and connectors
    Rectangle detailArea;

    public GenPedigreeView(Component parent) {
        super(parent, "Pedigree");
        Font normFont = GenOptions.instance().getNormalFont();
        GenPedigreeView.normalFont= new Font(normFont.getName(), normFont.getStyle(), 11);

        Font boldFont= GenOptions.instance().getBoldFont();
        FontMetrics fm= getFontMetrics(normalFont);
        lineh= fm.getHeight();
        // Slot width is the bold-font width of a sample string; it is copied below into
        // GenViewItem's static slot sizes, which load then reads to compute the column width.
        slotLen= getFontMetrics(boldFont).stringWidth("Mmmm Mmm Mmm");
        // detailArea is the top-left box that the hover details are clipped to; it is two column
        // widths wide and four lines tall.
        detailArea= new Rectangle(leftMargin, topMargin*2,
            (GenViewItem.slotWidth + leftMargin*2)*2, lineh*4);
        // setIndiv(null) empties hotspots and gives indivBounds an empty rectangle, so mouseMove
        // has non-null values to test before any individual is set.
        setIndiv(null);
        load();
        GenViewItem.slotWidth= slotLen;
        GenViewItem.slotHeight= lineh;
    }

	public void setIndiv(Individual indiv) {
        this.indiv = indiv;
        load();
        repaint();
    }

    public void setHistoryView(GenView view) {
        this.view = view;
    }

    public Dimension minimumSize() {
        return new Dimension(525, 400);
    }

    public Dimension preferredSize() {
        int width, height;
        height= GenView.preferredHeight;
        width= (GenViewItem.slotWidth + 2*leftMargin)*5;
        return new Dimension(width, height);
    }

    public synchronized void reshape(int x, int y, int width, int height) {
        super.reshape(x, y, width, height);
        repaint();
    }

    protected void load() {
        slots= new Vector();
        if(indiv == null) {
            hotspots= new Vector();        // nothing left to hover or click
            indivBounds= new Rectangle();
            return;
        }
        int colWidth;
        center= new Point(size().width/2, size().height/2);

        int x0= leftMargin;
        int x= x0;
        colWidth= GenViewItem.slotWidth + leftMargin*2; // column width
        // One column is kept for the individual, so, for example, a colWidth of 100 and a width of
        // 525 give 5 columns and a maxgen of 4.
        maxgen= (size().width/colWidth) - 1; /* room for father */
        int y0= center.y;
        int h= 0;
        int sizeHeight= size().height;
        int iHeight= lineh; // individuals height

        int maxgenGuess= (int) Math.pow(2.0, maxgen); /* what we'd hope for */
        int rows= sizeHeight/iHeight; /* what we got */
        // Generation maxgen needs 2^maxgen rows, so maxgen shrinks until they fit, but not below
        // 1. A height of 400 at lineh 13 gives 30 rows, so maxgen 4 (16 rows) stays; a height of
        // 200 gives 15 rows and drops it to 3.
        while(maxgen > 1 && rows < maxgenGuess) {
            maxgen --;
            maxgenGuess= (int) Math.pow(2.0, maxgen);
        }
        // h is half the vertical span of the tree. Passing h/2 puts the parents at y0±52 for
        // maxgen 4 and lineh 13, and each deeper generation halves the offset to 26, 13 and 6.
        h= (int) Math.pow(2.0, maxgen-1)*iHeight;

        PedigreeSlot ps= new PedigreeSlot(indiv, x, y0);

        slots.addElement(ps);
        indivBounds= ps.getBounds();

        hotspots= new Vector();
        loadSpouses(x, y0);
        loadParents(1, ps, x, y0, colWidth, h/2);
    }

    @Override
	public void paint(Graphics g) {
        super.paint(g);
        if(slots == null)
					return;
        g.setColor(GenOptions.instance().getTextColor());
        g.setFont(normalFont);
        // Slots are drawn from last to first, so the earliest-added ones, starting with the
        // individual, end up on top of later connectors.
        for(int i= slots.size() - 1; i >= 0; i--)
            ((Drawable) slots.elementAt(i)).draw(g);
        if(mouseOverIndiv != null)
            drawMouseOver(g, mouseOverIndiv);
        super.drawBorder(g, new Rectangle(size()), false);
    }

    protected void drawMouseOver(Graphics g, Individual indiv) {
        // Works on a copy so that the clip set below does not restrict later drawing on the
        // caller's Graphics.
        g= g.create();   // the clip below is for the details only
        int x= detailArea.x;
        int y= detailArea.y;
        g.clipRect(detailArea.x, detailArea.y, detailArea.width, detailArea.height);
        // The name goes on the first line; the birth-or-christening and death-or-burial texts
        // follow, indented by leftMargin, each one lineh lower.
        g.drawString(indiv.getFullName(), x, y= y + lineh);
        x= x + leftMargin;
        g.drawString(GenFormat.getBirthOrChrString(indiv), x, y= y + lineh);
        g.drawString(GenFormat.getDeathOrBurialString(indiv), x, y= y + lineh);
        g.dispose();
    }

    protected void loadParents(int gen, PedigreeSlot ps, int x, int y, int colWidth, int h) {
        Individual indiv= ps.getIndiv();
        Individual f= null, m= null;
        if(indiv !=null) {
            f= indiv.getFather();
            m= indiv.getMother();
        }
        // Parents go one column to the right, with the father above and the mother below the
        // child's y, each offset by h.
        x= x + colWidth;
        int fy= y - h;
        int my= y + h;
        PedigreeSlot fps= new PedigreeSlot(f, x, fy);
        slots.addElement(new PedigreeConnector(ps, fps));
        slots.addElement(fps);
        // Slots for unknown parents are still drawn, which keeps the tree's shape, but they are
        // not hotspots, so they cannot be hovered or clicked.
        if(f !=null)
					hotspots.addElement(fps);

        PedigreeSlot mps= new PedigreeSlot(m, x, my);
        slots.addElement(new PedigreeConnector(ps, mps));
        slots.addElement(mps);
        if(m !=null)
					hotspots.addElement(mps);

        // Recursion also continues through unknown parents, since loadParents accepts a slot with
        // no individual; it stops after generation maxgen.
        if(gen < maxgen) {
            h= h/2;
            loadParents(gen+1, fps, x, fy, colWidth, h);
            loadParents(gen+1, mps, x, my, colWidth, h);
        }
    }

    protected void loadSpouses(int x, int y) {
        Vector spouses= indiv.getMarriageRecords();
        int size= spouses.size();
        for (int i= 0; i<size; i ++) {
            GenMarr m= (GenMarr) spouses.elementAt(i);
            Individual spouse;
            try {
                // The spouse is the other partner in the marriage, chosen by the individual's sex;
                // on a read error the slot is drawn empty.
                spouse= indiv.isMale() ? m.getWife() : m.getHusband();
            }
            catch(IOException e) {
                GenMsgBox.showError("IOException!", "Error in GenPedigreeView>>loadSpouses", e);
                spouse= null;
            }
            // Each spouse goes one line below whatever was placed last, so a second spouse follows
            // the first spouse's last child.
            y= y + lineh;
            PedigreeSpouseSlot pss= new PedigreeSpouseSlot(spouse, x, y);
            slots.addElement(pss);
            if(spouse != null)
                hotspots.addElement(pss);
            if(m.hasChildren())
					y= loadChildren(m, x, y);
        }
    }

    protected int loadChildren(GenMarr m, int x, int y) {
        Individual child= null;
        try {
            Vector children= m.getChildren();
            for(int i=0; i<children.size(); i++) {
                child= (Individual) children.elementAt(i);
                // Null children are skipped without using up a line.
                if(child !=null) {
                    y= y + lineh;
                    PedigreeChildSlot pcs= new PedigreeChildSlot(child, x, y);
                    slots.addElement(pcs);
                    hotspots.addElement(pcs);
                }
            }
        }
        catch(IOException e) {
            GenMsgBox.showError("IOException!", "Error in GenPedigreeView>>loadChildren", e);
        }
        // Returns the y of the last line used, or the spouse's y if no child was added, so the
        // caller can continue below it.
        return y;
    }

    @Override
	public boolean mouseMove(Event e, int x, int y) {
        link= null;
        int c= Cursor.DEFAULT_CURSOR;
        PedigreeSlot slot= null;
        Individual indiv= null;

        Enumeration en= hotspots.elements();
        // Over the central individual, the details are shown but no link or hand cursor is set;
        // elsewhere, the first hotspot containing the point wins.
        if( ! indivBounds.inside(x, y))
            while(en.hasMoreElements()) {
                PedigreeSlot ps= (PedigreeSlot) en.nextElement();
                if(ps.inside(x, y)) {
                    slot= ps;
                    c= Cursor.HAND_CURSOR;
                    indiv= ps.getIndiv();
                    link= indiv;
                    break;
                }
            }
        else
            indiv= this.indiv;

        // Repaints only the detail box and the old and new slots, and only when the hovered person
        // changes.
        if(indiv !=mouseOverIndiv) {
            mouseOverIndiv= indiv;
            repaint(detailArea.x, detailArea.y, detailArea.width, detailArea.height);

            if(selectedSlot !=null) {
                selectedSlot.deselect();
                Rectangle r= selectedSlot.getBounds();
                repaint(r.x, r.y, r.width, r.height);
            }
            if(slot !=null) {
                slot.select();
                Rectangle r= slot.getBounds();
                repaint(r.x, r.y, r.width, r.height);
            }
            selectedSlot= slot;
        }
        setCursor(c);
        return true;
    }

    @Override
	public boolean mouseDown(Event e, int x, int y) {
        if(link != null) {
            // History receives the current individual before setIndiv replaces it.
            if(view != null) // Used in view history
                view.addHistory(this, getIndiv());
            setIndiv(link);
            return true;
        }
        // Returning false leaves the click unhandled when no person is under the pointer.
        return false;
    }
}
