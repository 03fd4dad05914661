import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
* The GenFamilyView class presents the family of an individual.
*/

public class GenFamilyView extends GenPanel implements GenDisplay {
	//instance variables
	//these give it a size
	private int preferredWidth = 100;
	/**
	 * preferredWidth keeps its initial 100, while load() recomputes preferredHeight for each
	 * individual so the holder can size its scrolling.
	 */
	private int preferredHeight = 100;	

	private Font boldFont;
	private int tab1;
	
	//history view that will display subsequent selected individuals
	GenView view;
	
	//holder
	GenViewHolder holder;

	//all hotspots in this panel
	Vector hotspots = new Vector();

	//list of all view objects in this panel
	Vector slots = new Vector();

	//mouse
	Individual link;
	GenViewItem selectedSlot;

	//constructor
	public GenFamilyView(Component parent) {
		super(parent, "Family");
	}

	//set the individual shown in this panel
	public void setIndiv(Individual indiv) {
		// Set the individual first: load() reads it, and the holder's layout then reads the
		// preferred height that load() just computed.
		this.indiv = indiv;
		load();
		if (holder != null)
			holder.doLayout();
		repaint();
	} // setIndiv

	//set area to send view requests
	public void setHistoryView(GenView view) {
		this.view = view;
	}

	//set holder
	public void setHolder(GenViewHolder holder) {
		this.holder = holder;
	}

	//GenViewHolders require this method
	public Dimension minimumSize() {
		return new Dimension(100, 100);
	} // minimumSize

	public void reshape(int x, int y, int width, int height) {
		super.reshape(x, y, width, height);
		repaint();
	} // reshape

	//GenViewHolders require this method
	//this gets preferred size
	public Dimension preferredSize() {
		return new Dimension(preferredWidth, preferredHeight);
	} // preferredSize

	/*
	Creates all view objects by calling all of the appropriate 
	subroutines to load the display with information about the individual.
	Sets the size of this panel, so the ViewHolders can get the correct scrolling.
	*/
	protected void load() {
		// New vectors on every load, so hover and click never reach items of the previous
		// individual. With a null individual both stay empty, paint draws nothing and clicks do
		// nothing.
		slots = new Vector();
		hotspots = new Vector();
		if (indiv == null)
			return;

		//prepare
		int right = (holder != null ? holder.getViewportSize().width - holder.getVScrollbarWidth() : size().width) - rightMargin;
		boldFont = GenOptions.instance().getBoldFont();
		FontMetrics fm = getFontMetrics(boldFont);
		lineh = fm.getHeight();

		//tab1 = width of the label column
		tab1 = fm.stringWidth("Mother:  ");

		Font normalFont = GenOptions.instance().getNormalFont();

		//half = center of display
		int half = (right / 2);
		int x = leftMargin;
		// Labels are drawn at their baseline, so the first row starts two line heights down to
		// leave a top margin.
		int y = lineh * 2;

		//set all ViewItem's font metrics
		GenViewItem.fm = getFontMetrics(GenOptions.instance().getNormalFont());

		slots.addElement(new GenLabel("Name: ", boldFont, x, y));
		slots.addElement(new GenLabel(indiv.getFullName(), normalFont, x + tab1, y));

		//right aligned sex & ID
		int shift = fm.stringWidth("Sex: M  ID: " + indiv.getID());
		// The width is measured with "M" standing for the sex, and the same "M  " width is used
		// below, so the ID column lands where this measurement put it.
		x = right - rightMargin - shift;
		slots.addElement(new GenLabel("Sex: ", boldFont, x, y));
		x += fm.stringWidth("Sex: ");
		slots.addElement(new GenLabel(String.valueOf(indiv.getSex()), normalFont, x, y));
		x += fm.stringWidth("M  ");
		slots.addElement(new GenLabel("ID: ", boldFont, x, y));
		x += fm.stringWidth("ID: ");
		slots.addElement(new GenLabel(String.valueOf(indiv.getID()), normalFont, x, y));

		y += lineh;
		slots.addElement(new GenLabel("Born:", boldFont, leftMargin, y));
		slots.addElement(new GenLabel(indiv.getBirth().toString(), normalFont, leftMargin + tab1, y));

		y += lineh;
		slots.addElement(new GenLabel("Chr:", boldFont, leftMargin, y));
		slots.addElement(new GenLabel(indiv.getChristening().toString(), normalFont, leftMargin + tab1, y));

		y += lineh;
		slots.addElement(new GenLabel("Died:", boldFont, leftMargin, y));
		slots.addElement(new GenLabel(indiv.getDeath().toString(), normalFont, leftMargin + tab1, y));

		y += lineh;
		slots.addElement(new GenLabel("Buried:", boldFont, leftMargin, y));
		slots.addElement(new GenLabel(indiv.getBurial().toString(), normalFont, leftMargin + tab1, y));


		/* ---------------------------------------- FAMILY --------------------------------------------- */

		//parents
		y += lineh;
		slots.addElement(new GenLabel("Father:", boldFont, leftMargin, y));
		Individual father = indiv.getFather();
		// The slot is drawn even for an unknown father, but only a real person becomes a hotspot,
		// so a click can never navigate to null.
		GenViewItem gvi = new GenViewItem(father, leftMargin + tab1, y);
		slots.addElement(gvi);
		if (father != null)
			hotspots.addElement(gvi);

		slots.addElement(new GenLabel("Mother:", boldFont, half + leftMargin, y));
		Individual mother = indiv.getMother();
		gvi = new GenViewItem(mother, half + leftMargin + tab1, y);
		slots.addElement(gvi);
		if (mother != null)
			hotspots.addElement(gvi);

		//add each spouse and children
		Vector mrs = indiv.getMarriageRecords();
		int fam_count = mrs.size();
		for (int i = 0 ; i < fam_count ; i++) {
			GenMarr marr = (GenMarr)mrs.elementAt(i);
			Individual spouse;
			try {
				// The spouse is the other partner of the record, chosen by this individual's sex.
				if (indiv.isMale())									
					spouse = marr.getWife();
				else
					spouse = marr.getHusband();
			} catch (IOException iox) {
				//Display an Message Box
				GenMsgBox.showError("IOException", "Error in GenFamilyView>>loadSlots", iox);
				// A failed lookup still shows the Spouse row, but with no hotspot.
				spouse = null;
			}
			// The label is placed one line below, then y catches up, so the label and the spouse
			// item share a baseline.
			slots.addElement(new GenLabel("Spouse:", boldFont, leftMargin, y + lineh));
			y += lineh;

			gvi = new GenViewItemSpouse(spouse, marr, leftMargin + tab1, y);
			slots.addElement(gvi);
			if (spouse != null)
				hotspots.addElement(gvi);

			//children of each family
			if (marr.hasChildren())
				y = loadChildren(marr, tab1, y);
		}

		//set the preferred size
		preferredHeight = y + 2 * lineh;

		//or greater
		if (holder != null)
			preferredHeight = Math.max(holder.getViewportSize().height, preferredHeight);
		setSize(size().width, preferredHeight);
	} // load

	public void paint(Graphics g) {
		super.paint(g);

		if (slots == null)
			return;

		//paint each slot
		g.setColor(GenOptions.instance().getTextColor());
		g.setFont(GenOptions.instance().getNormalFont());
		for (int i = 0 ; i < slots.size() ; i++) {
			Drawable d = (Drawable)slots.elementAt(i);
			d.draw(g);
		}
	}

	/**
	 * Adds a "Children" heading and one row per child. The heading is indented by tab1*2, the rows
	 * by tab. Returns the baseline of the last row added, so the caller continues below it.
	 */
	protected int loadChildren(GenMarr marr, int tab, int y) {
		slots.addElement(new GenLabel("Children", boldFont,
				leftMargin + (tab1*2), y + lineh));
		y += lineh;		


		try {
			Vector child_list = marr.getChildren();
			for (int i = 0 ; i < child_list.size() ; i++) {
				Individual c = (Individual)child_list.elementAt(i);
				if (c != null) {
					// i counts null entries too, so numbering skips over them. GenFormat only has
					// numerals for indexes 0..29, and a 31st entry throws.
					String prefix = GenFormat.getRomanNumeral(i) + ". ";
					GenViewItemChild gvi;
					gvi = new GenViewItemChild(prefix, c, tab, y + lineh);
					slots.addElement(gvi);
					hotspots.addElement(gvi);
					y += lineh;
				}
			}
		} catch (IOException ioe) {
			// Children added before the failure stay in slots and hotspots, and the returned y
			// includes them.
			GenMsgBox.showError("IOException!",
					"Error in GenFamilyView>>loadChildren", ioe);			
		}

		return y;
	} /* loadChildren */

	/**
	 * The first hotspot under the pointer wins. link is reset on every move, so mouseDown
	 * navigates only while the pointer is over a hotspot. Only the old and new item bounds are
	 * repainted.
	 */
	public boolean mouseMove(Event e, int x, int y) {
		Enumeration en = hotspots.elements();
		GenViewItem newSlot = null;
		int cursor = Frame.DEFAULT_CURSOR;
		link = null;
		while (en.hasMoreElements()) {
			GenViewItem gvi = (GenViewItem)en.nextElement();
			if (gvi.inside(x, y)) {
				newSlot = gvi;
				cursor = Frame.HAND_CURSOR;
				link = gvi.getIndiv();
				break;
			}
		}
		this.setCursor(cursor);
		if (selectedSlot != null) {
			selectedSlot.deselect();
			Rectangle bounds = selectedSlot.getBounds();
			repaint(bounds.x, bounds.y, bounds.width, bounds.height);
		}
		if (newSlot != null) {
			newSlot.select();
			Rectangle bounds = newSlot.getBounds();
			repaint(bounds.x, bounds.y, bounds.width, bounds.height);
		}
		selectedSlot = newSlot;
		return true;
	}

	public boolean mouseDown(Event e, int x, int y) {
		if (link != null) {
			// The current individual must be recorded before setIndiv replaces it. Afterwards
			// getIndiv would return the new one.
			if (view != null)
				view.addHistory(this, getIndiv());
			setIndiv(link);
			return true;
		} else
			return false;
	}

}
