/*
 * Shows one Individual's details as rows of bold labels with plain values, rebuilt whenever the
 * selection changes. The observed subject calls update, which hands the Individual to setIndiv;
 * setIndiv rebuilds the items Vector through load and loadSpouses, then repaints, and paint draws
 * the items in order. A null Individual still yields every label, with empty values.
 */
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Vector;

/**
 * A GenAlphaIndiv shows the details of an Individual in a GenAlphaView.
 */

class GenAlphaIndiv extends GenPanel implements DependentObserver {

	private Font normalFont, boldFont;
	private int tab1;
	private Vector items = new Vector();

	/**
	 * Creates a GenAlphaIndiv.
	 */
	public GenAlphaIndiv() {
		super();
		normalFont = GenOptions.instance().getNormalFont();
		boldFont = GenOptions.instance().getBoldFont();
		// Row height that load and loadSpouses add to y between rows.
		lineh = this.getFontMetrics(normalFont).getHeight();
		// Each value is drawn tab1 pixels right of its label, so the value column is the bold
		// width of this text.
		tab1 = this.getFontMetrics(boldFont).stringWidth("Mother:  ");
	}

	/**
	 * This object receives changes from a Subject whose data has changed. The data 
	 * is the selected Individual.
	 */
	public void update(DependentSubject changedSubject, Object data) {
		// The cast expects data to be an Individual or null.
		setIndiv((Individual) data);
	}

	public void setIndiv(Individual aIndiv) {
		indiv = aIndiv;
		load();
		repaint();
	}

	public void load() {
		// Starts a fresh list so repeated loads don't pile rows on top of the old ones.
		items = new Vector();
		int labelX = 12;
		int y = 22;
		items.addElement(new GenLabel("Name: ", boldFont, labelX, y));
		items.addElement(new GenLabel(indiv != null ? indiv.getFullName() : "", normalFont, labelX + tab1, y));
		y += lineh;
		items.addElement(new GenLabel("Born: ", boldFont, labelX, y));
		items.addElement(new GenLabel(indiv != null ? indiv.getBirth().toString() : "", normalFont, labelX + tab1, y));
		y += lineh;
		items.addElement(new GenLabel("Chr: ", boldFont, labelX, y));
		items.addElement(
			new GenLabel(indiv != null ? indiv.getChristening().toString() : "", normalFont, labelX + tab1, y));
		y += lineh;
		items.addElement(new GenLabel("Death: ", boldFont, labelX, y));
		items.addElement(new GenLabel(indiv != null ? indiv.getDeath().toString() : "", normalFont, labelX + tab1, y));
		y += lineh;
		items.addElement(new GenLabel("Buried: ", boldFont, labelX, y));
		items.addElement(new GenLabel(indiv != null ? indiv.getBurial().toString() : "", normalFont, labelX + tab1, y));

		y += lineh;
		Individual aFather = indiv != null ? indiv.getFather() : null;
		items.addElement(new GenLabel("Father: ", boldFont, labelX, y));
		items.addElement(new GenLabel(aFather != null ? aFather.getFullName() : "", normalFont, labelX + tab1, y));
		y += lineh;
		Individual aMother = indiv != null ? indiv.getMother() : null;
		items.addElement(new GenLabel("Mother: ", boldFont, labelX, y));
		items.addElement(new GenLabel(aMother != null ? aMother.getFullName() : "", normalFont, labelX + tab1, y));
		y += lineh;
		// y already points one row below Mother, and loadSpouses adds lineh again before its first
		// row, so Mother at 100 with lineh 15 puts the first Spouse row at 130.
		loadSpouses(labelX, y);
	}

	/** 
	 * Adds a GenLabel and GenViewItem for each Spouse of this individual.
	 */
	protected void loadSpouses(int labelX, int y) {
		Vector marrRecords = indiv != null ? indiv.getMarriageRecords() : new Vector();
		int numMarrRecords = marrRecords.size();
		if (numMarrRecords == 0) {
			items.addElement(new GenLabel("Spouse: ", boldFont, labelX, y += lineh));
			return;
		}
		// if multiple marriage records, load them each out on a line
		for (int i = 0; i < numMarrRecords; i++) {
			GenMarr marrRec = (GenMarr) marrRecords.elementAt(i);
			Individual aSpouse = null;
			try {
				// If reading the partner throws, aSpouse stays null and the Spouse row is still
				// added.
				aSpouse = indiv.isMale() ? marrRec.getWife() : marrRec.getHusband();
			} catch (IOException e) {
				e.printStackTrace();
			}
			items.addElement(new GenLabel("Spouse: ", boldFont, labelX, y += lineh));
			items.addElement(new GenViewItem(aSpouse, labelX + tab1, y));
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		g.setFont(normalFont);
		g.setColor(GenOptions.instance().getTextColor());
		// Every item is cast to Drawable, so only Drawable objects may go into items.
		for (int i = 0; i < items.size(); i++)
			((Drawable) items.elementAt(i)).draw(g);
		// Drawn last so the border sits over the items.
		drawBorder(g, new Rectangle(size()), true);
	}
} // end GenAlphaIndiv
