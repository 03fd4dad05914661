/*
 * Lists the surnames of all individuals in the current individual's data set, each with a count,
 * ordered either by name or by count. setIndiv rebuilds the GenNameList only when the data set
 * changes. load turns the chosen ordering into pairs of labels held in slots, and paint draws
 * those labels onto the buffer that update manages. Switching the order reruns load, and so does a
 * change of panel size, because the count column is aligned against the current width.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Produces a listing of Surnames and a count for each name
 * @see GenNameList
 * @see GenNameListEntry
 */
public class GenNameListView extends GenPanel {
    private Font normalFont;
    Vector slots = new Vector();
    GenData genData;
    GenNameList surnames;
    boolean isByName = false;

    public GenNameListView() {
        Font boldFont = GenOptions.instance().getBoldFont();
        FontMetrics fm = getFontMetrics(boldFont);
        lineh = fm.getHeight();
    }

    public void setIndiv(Individual indiv) {
        this.indiv = indiv;
        // The list is rebuilt only when the new individual belongs to a different GenData than the
        // cached one, so picking another person from the same data keeps the existing counts and
        // ordering.
        if (indiv != null && genData != indiv.getGenData()) {
            genData = indiv.getGenData();
            surnames = new GenNameList();
            for (Enumeration e = genData.getIndividuals(); e.hasMoreElements();) {
                Individual i = (Individual) e.nextElement();
                surnames.add(i.getSurName());
            }
            surnames.sort();
            load();
        }
        if (surnames != null) {
            // Height covers one line per surname plus two spare lines; for example, 10 surnames at
            // lineh 15 gives 180 pixels.
            int y = lineh*surnames.getCount() + lineh*2;
            setSize(size().width, y);
        }
        repaint();
    }

    public int getCount() {
        if(surnames == null)
					return 0;
        return surnames.getCount();
    }

    public void setByName() {
        // Reloads only when the ordering actually changes, and setByCount does the same in the
        // other direction.
        if(!isByName) {
            isByName= true;
            load();
            repaint();
        }
    }

    public void setByCount() {
        if(isByName) {
            isByName= false;
            load();
            repaint();
        }
    }

    public Dimension preferredSize() {
        int height= GenView.preferredHeight;
        if(surnames != null)
            height= lineh*(surnames.getCount()) + lineh*5;
        int width= size().width;
        return new Dimension(width, height);
    }

    public void reshape(int x, int y, int width, int height) {
        super.reshape(x, y, width, height);
        repaint();
    }

    public void update(Graphics g) {
        if (buffer == null || size().width != bufferSize.width ||
            size().height != bufferSize.height)
            {
                bufferSize= size();
                buffer= createImage(bufferSize.width, bufferSize.height);
                // The labels are rebuilt with the buffer because the count column's x position
                // depends on the current width.
                load();
            }
        Graphics bg = buffer.getGraphics();
        paint(bg);
        g.drawImage(buffer, 0, 0, this);
        bg.dispose();
    }

    protected void load() {
        slots= new Vector();
        if(surnames == null)
					return;
        int x1, x2, y1;
        x1= leftMargin;
        x2= size().width - rightMargin;
        y1= lineh;
        normalFont = GenOptions.instance().getNormalFont();
        FontMetrics fm= getFontMetrics(normalFont);
        // Stores the normal-font metrics in GenViewItem's static fm, which is shared by every user
        // of that class.
        GenViewItem.fm= getFontMetrics(GenOptions.instance().getNormalFont());
        GenNameListEntry[] la;
        if(isByName)
            la= surnames.getByName();
        else
            la= surnames.getByCount();
        for (int i= 0; i<la.length; i ++) {
            slots.addElement(new GenLabel(la[i].name, normalFont, x1, y1));
            String s= String.valueOf(la[i].count);
            // Right-aligns the count so that it ends rightMargin pixels from the edge; a width of
            // 300, a margin of 10 and a 14-pixel-wide "12" put it at x 276.
            slots.addElement(new GenLabel(s, normalFont, x2 - fm.stringWidth(s), y1));
            y1 += lineh;
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        if(surnames == null)
					return;
        g.setColor(GenOptions.instance().getTextColor());
        g.setFont(GenOptions.instance().getNormalFont());
        for (Enumeration e= slots.elements(); e.hasMoreElements();)
            ((Drawable) e.nextElement()).draw(g);
    }
}
