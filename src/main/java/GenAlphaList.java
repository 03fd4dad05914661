import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Vector;

/**
 * A GenAlphaList is an alphabetical list of individuals with a text field
 * for searching by name.
 */

class GenAlphaList extends GenPanel implements DependentSubject, Runnable {
	private Vector dependents = new Vector();
	private GenData genData;
	private FontMetrics fm; //relevant FontMetrics
	private int rowh; //font height

	private Individual selectedIndiv;
	/**
	 * Index into entries, not a screen row.
	 */
	private int selectedRow = -1; //selected entry, -1 = none

	private int topRowInList; //entry # for top row rendered
	private int maxRowsInList; //# rows displayed

	private int maxStrWidth = -1, minWidth = 175, minHeight = 200;
	private int padx = 4, pady = 2;
	private int borderwidth = 8;

	private GenAlphaEntry[] entries = new GenAlphaEntry[0];
	private boolean isLoaded = false;

	// text laid out for text field
	private String inputText = ""; //keyboard input provided by user
	private int insertPoint; //index into inputText
	private Rectangle textFieldBounds; //text field bounds
	private Rectangle listBoxBounds;

	public GenAlphaList() {
		super();
		Font normalFont = GenOptions.instance().getNormalFont();
		setFont(normalFont);
		fm = this.getFontMetrics(normalFont);
		rowh = fm.getHeight();
	}

	public void setIndiv(Individual aIndiv) {
		indiv = aIndiv;
		if (indiv != null) {
			// With the same GenData only the selection changes. Otherwise the list is cleared and
			// reloaded on a thread.
			if (indiv.getGenData() == genData)
				select(indiv);
			else {
				genData = indiv.getGenData();
				clear();
				load();
				select(indiv);
			}
		} else
			select(-1);
	}

	protected synchronized void select(Individual aIndiv) {
		// Before loading finishes there is nothing to select; basicLoad calls setIndiv again once
		// entries exist.
		if (!isLoaded)
			return; // basicLoad selects indiv once the entries are there
		// Converts an alpha rin to an entries index. For example, rin 57 with first rin 50 gives
		// index 7.
		select(genData.getAlphaRin(aIndiv) - genData.getFirstAlphaRin());
	}

	/**
	 * Any out-of-range index, including -1, clears the selection, and dependents are still
	 * notified, with null.
	 */
	public synchronized void select(int index) {
		selectedRow = -1;
		if (index >= 0 && index < entries.length) {
			// scroll so that the index is visible
			if (index < getTopRow() || index > getTopRow() + getRows() - 1)
				setTopRow(index);

			// When getRows() is 0, setTopRow(index) leaves index - top at 0, so the selection
			// still works before the first layout.
			if ((index - getTopRow()) < getRows() || (index - getTopRow()) == 0)
				selectedRow = index;
		}
		if (selectedRow == -1) {
			selectedIndiv = null;
		} else {
			selectedIndiv = entries[selectedRow].getIndiv();
		}
		changed(selectedIndiv);
		repaint();
	}

	/** Calculates internal layout.
	 */
	public void reshape(int newX, int newY, int newWidth, int newHeight) {
		super.reshape(newX, newY, newWidth, newHeight);

		// Set textFieldBounds to a rectangle just below the border:
		int x = borderwidth;
		int y = borderwidth; // first behind border
		// The -1 keeps the right edge drawn inside the component.
		int w = (newWidth - borderwidth * 2) - 1;
		int h = rowh + pady * 2;
		textFieldBounds = new Rectangle(x, y, w, h);

		// Set listBoxBounds to List box full size
		x = borderwidth;
		y = y + h + borderwidth;
		w = (newWidth - borderwidth * 2) - 1;
		// One row of height is kept back below the list for the "Entry n of m" line.
		h = (newHeight - y - rowh - borderwidth);
		// Rounds down to whole rows plus descent + 2. With rowh 15 and h 100 this gives 90 +
		// descent + 2.
		h = h / rowh * rowh + (fm.getDescent() + 2);
		listBoxBounds = new Rectangle(x, y, w, h);

		setRows(Math.max(0, listBoxBounds.height / rowh));
	}

	public Dimension minimumSize() {
		return new Dimension(minWidth, minHeight);
	}

	public Dimension preferredSize() {
		int w = Math.max(minWidth, maxStrWidth + borderwidth * 2);
		Component parent = getParent();
		if (parent != null) {
			Dimension parentSize = parent.size();
			// Never wider than half the parent, however long the names are.
			w = Math.min(w, parentSize.width / 2);
		}
		return new Dimension(w, minHeight);
	}

	/**
	 * A thread that runs basicLoad.
	 */
	public void run() {
		basicLoad();
	}

	/**
	 * Load the alpha list, kick off a thread for asynchronous loading.
	 */
	protected synchronized void load() {
		// Each call starts a new thread; basicLoad is synchronized, so loads run one at a time.
		if (isLoaded)
			return;
		// load in a thread asynchronously
		new Thread(this).start();
	}

	protected synchronized void basicLoad() {
		if (genData == null)
			return;
		int firstRin = genData.getFirstAlphaRin();
		int lastRin = genData.getLastAlphaRin();
		// One slot per rin from first to last inclusive. A failed read leaves its slot null, but i
		// still advances so later slots stay aligned with their rin.
		int arraySize = lastRin - firstRin + 1;
		GenAlphaEntry[] loaded = new GenAlphaEntry[arraySize];
		int alphaRin = firstRin;
		GenAlphaEntry entry = null;
		int i = 0;
		while (alphaRin <= lastRin) {
			// calc the max width for future layouts
			try {
				entry = genData.getAlpha(alphaRin);
				loaded[i] = entry;
				int strWidth = fm.stringWidth(entry.toString()) + padx;
				// maxStrWidth only grows, even across reloads.
				if (strWidth > maxStrWidth)
					maxStrWidth = strWidth;
			} catch (IOException e) {
				System.out.println("GenAlphaList>>basicLoad: IOException caught");
				e.printStackTrace();
			}
			alphaRin++;
			i++;
		}
		// Assigned only after the loop, so paint never sees a partly filled array.
		entries = loaded;
		// show the first one
		setTopRow(0);
		isLoaded = true;
		// isLoaded must already be true, or select(Individual) would return without selecting.
		setIndiv(indiv);
		Component parent = getParent();
		if (parent != null)
			parent.layout();
	}

	public void clear() {
		entries = new GenAlphaEntry[0];
		isLoaded = false;
		repaint();
	}

	public int getSelectedIndex() {
		return selectedRow;
	}

	/**
	 * Get the item in the specified row of the GenAlphaList.
	 * @return String: the item's text
	 */
	public String getItem(int i) {
		String item = null;
		if (i >= 0 && i < entries.length)
			item = entries[i].toString();
		return item;
	}

	/**
	 * Get the # rows displayed by the GenAlphaList.
	 * 
	 * @return int: # rows
	 * 
	 */
	public int getRows() {
		return maxRowsInList;
	}

	/**
	 * Sets the # rows displayed by the GenAlphaList.
	 * 
	 */
	protected void setRows(int rows) {
		maxRowsInList = rows;
		// Re-clamps the top row for the new row count.
		setTopRow(getTopRow());
	}

	/**
	 * Get the top row displayed in the GenAlphaList.
	 * 
	 * @return int: index of top row
	 * 
	 */
	public int getTopRow() {
		return topRowInList;
	}

	/**
	 * Sets the top row displayed in the GenAlphaList, clamped to the valid range.
	 */
	public void setTopRow(int row) {
		// With 100 items and 10 rows, the top row stays within 0..90.
		topRowInList = Math.min(Math.max(0, row), Math.max(0, getItemCount() - getRows()));
	}

	/**
	 * Handle all events.
	 * @return boolean: whether this event was handled
	 */
	public boolean handleEvent(Event evt) {
		// Key press only handles Enter; typed characters are taken on key release.
		if (evt.id == Event.KEY_PRESS)
			return handleKeyPress(evt.key);
		else if (evt.id == Event.KEY_RELEASE)
			return handleKeyRelease(evt.key);
		else if (evt.id == Event.KEY_ACTION) {
			handleActionKey(evt, evt.key);
			return true;
		} else if (evt.id == Event.KEY_ACTION_RELEASE)
			return true;
		else if (evt.id == Event.MOUSE_DOWN)
			return mouseDown(evt, evt.x, evt.y);
		else
			return false;
	}

	/**
	 * Detect selection by mouse.
	 */
	public boolean mouseDown(Event evt, int x, int y) {
		if (y > listBoxBounds.y) {
			// which row clicked on?
			int newSelection = Math.min(
				(y
					- (listBoxBounds.y
						+ fm.getDescent()))
				/ rowh,
				getRows() - 1);
			select(getTopRow() + newSelection);
			return true;
		} else
			return false;
	}

	/**
	 * Handle keystrokes into the GenAlphaList's input buffer.
	 * 
	 * @return boolean: handled successfully?
	 */
	protected boolean handleKeyPress(int key) {
		boolean ok = false;
		if (key == Event.ENTER) {
			// With a selection, Enter moves on to the next matching entry.
			if (getSelectedIndex() != -1)
				selectNextMatch(inputText);
			else
				selectMatch(inputText);
			ok = true;
		} else
			ok = false;
		return ok;
	}

	/**
	 * Handle keystrokes into the GenAlphaList's input buffer.
	 * 
	 * @return boolean: handled successfully?
	 */
	protected boolean handleKeyRelease(int key) {
		boolean ok = false;
		char c = (char) key;
		if (handleCharInput(c)) {
			selectMatch(inputText);
			ok = true;
		} else
			ok = false;

		return ok;
	}

	/**
	 * Handle char based input.
	 * @return boolean: was the input buffer changed by this character?
	 */
	protected boolean handleCharInput(char c) {
		int inputLen = inputText.length();
		// Backspace at insertPoint 0 asks delCharAt for index -1, which leaves the text unchanged.
		if (inputLen > 0 && c == Event.BACK_SPACE) {
			// delete char before insertPoint
			inputText = delCharAt(inputText, insertPoint - 1);
			insertPoint = Math.max(0, insertPoint - 1);
			return true;
		} else if (inputLen > 0 && c == Event.DELETE) // delete char after insertPoint
		{
			inputText = delCharAt(inputText, insertPoint);
			return true;
		} else if (c < 32) {
			return false;
		} else {
			inputText = (new StringBuffer(inputText)).insert(insertPoint, c).toString();
			insertPoint++;
			return true;
		}
	}

	/**
	 * Delete the character at index in the specified string.
	 * 
	 * @return String: new string with character deleted
	 */
	protected String delCharAt(String s, int i) {
		String delStr = s;
		// An out-of-range index returns s unchanged.
		if (i >= 0 && i < s.length()) {
			delStr = s.substring(0, i);
			if (i < s.length() - 1)
				delStr = delStr + s.substring(i + 1);
		}
		return delStr;
	}

	/**
	 * Scroll to and select the first matching entry.
	 */
	protected void selectMatch(String matchString) {
		int matchIndex;
		int matchStrLen = matchString.length();
		if (matchStrLen == 0) {
			select(-1);
			return;
		} else if (matchStrLen == 1) {
			// highlight first exact match
			matchIndex = indexOf(matchString.charAt(0));
			// One row stays visible above the first entry for that letter.
			setTopRow(matchIndex - 1);
			if (matchIndex < getItemCount() && entries[matchIndex].match(matchString) == 0)
				select(matchIndex);
			else
				select(-1);
			return;
		}
		matchIndex = indexOf(matchString.charAt(0));
		// A negative match means the entry sorts before matchString, so the scan moves forward
		// from the letter's first entry.
		while (matchIndex < getItemCount()
			&& entries[matchIndex].match(matchString) < 0) {
			matchIndex++;
		}
		if (matchIndex < getItemCount() && entries[matchIndex].match(matchString) == 0) {
			// readjust view as necessary
			setTopRow(matchIndex - 1);
			select(matchIndex);
		} else
			select(-1);
	}

	/**
	 * Select the entry after the current one if it matches, otherwise the first matching entry.
	 */
	protected void selectNextMatch(String matchString) {
		if (getSelectedIndex() < getItemCount() - 1
			&& entries[getSelectedIndex() + 1].match(matchString) == 0)
			select(getSelectedIndex() + 1);
		else
			selectMatch(matchString);
	}

	/** 
	 * Gets the GenAlphaEntry index that corresponds to a char
	 * based on the actual records in the gedcom db.
	 */
	protected int indexOf(char c) {
		if (genData == null)
			return 0;
		// Clamped so an unknown character never gives a negative index.
		return Math.max(0, genData.getAlphaRin(c) - genData.getFirstAlphaRin());
	}

	protected void handleActionKey(Event evt, int key) {
		switch (key) {
			case Event.HOME :
				// Modifiers must be exactly Ctrl; Ctrl with any other modifier moves the caret
				// instead.
				if (evt.modifiers == Event.CTRL_MASK)
					select(0);
				else {
					insertPoint = 0;
					repaint();
				}
				break;
			case Event.END :
				if (evt.modifiers == Event.CTRL_MASK)
					select(getItemCount() - 1);
				else {
					insertPoint = inputText.length();
					repaint();
				}
				break;
			case Event.PGUP :
				if (getSelectedIndex() == 0)
					;
				else
					select(Math.max(0, getSelectedIndex() - getRows()));
				break;
			case Event.PGDN :
				if (getSelectedIndex() == getItemCount() - 1)
					;
				else
					select(Math.min(getItemCount() - 1, getSelectedIndex() + getRows()));
				break;
			case Event.UP :
				if (getSelectedIndex() == 0)
					;
				else
					select(getSelectedIndex() - 1);
				break;
			case Event.DOWN :
				// With no selection (-1), Down selects the first entry.
				if (getSelectedIndex() == getItemCount() - 1)
					;
				else
					select(getSelectedIndex() + 1);
				break;
			case Event.LEFT :
				// insertPoint never goes below 0 or past the end of inputText.
				insertPoint = Math.max(0, --insertPoint);
				repaint();
				break;
			case Event.RIGHT :
				insertPoint = Math.min(inputText.length(), ++insertPoint);
				repaint();
				break;
			default :
				break;
		}
	}

	public int getItemCount() {
		return entries.length;
	}

	public void addDependent(DependentObserver depObj) {
		dependents.addElement(depObj);
	}

	public void removeDependent(DependentObserver depObj) {
		dependents.removeElement(depObj);
	}

	/**
	 * Notify all of this Subjects dependents that data has changed.
	 */
	public void changed(Object data) {
		// Dependents are notified in the order they were added.
		for (int i = 0; i < dependents.size(); i++)
			((DependentObserver) dependents.elementAt(i)).update(this, data);
	}

	public void paint(Graphics g) {
		g.setFont(GenOptions.instance().getNormalFont());
		super.paint(g);
		// Nothing is drawn, not even the text field, until entries exist and at least one row
		// fits.
		if (getItemCount() <= 0 || getRows() <= 0)
			return;
		// draw the entries in the View's list box

		int w = listBoxBounds.width - 4;

		int i = 0;
		// draw the input text box
		g.setColor(GenOptions.instance().getTextColor());
		drawBorder(g, textFieldBounds, false);
		int itemX = textFieldBounds.x + padx;
		int itemY = textFieldBounds.y + pady + fm.getAscent() + fm.getLeading();
		// draw the text
		g.drawString(inputText, itemX, itemY);
		// draw the insertion pt bar
		g.setColor(Color.gray);
		g.drawLine(
			itemX + fm.stringWidth(inputText.substring(0, insertPoint)),
			textFieldBounds.y + pady + fm.getLeading(),
			itemX + fm.stringWidth(inputText.substring(0, insertPoint)),
			textFieldBounds.y + pady + fm.getLeading() + fm.getAscent());
		// draw the list box
		g.setColor(GenOptions.instance().getTextColor());
		// indent first position
		itemX = listBoxBounds.x + padx;
		// baseline of the first row
		itemY = listBoxBounds.y + rowh;
		// draw the visible rows, starting at the top row
		int rowEnd = Math.min(getTopRow() + getRows(), entries.length);
		for (i = getTopRow(); i < rowEnd; i++) {
			if (i >= entries.length || i < 0) {
				GenLog.error(
					this,
					"paint: index out of bounds,i="
						+ i
						+ ",getTopRow="
						+ getTopRow()
						+ ",getRows="
						+ getRows()
						+ ",entries="
						+ entries.length);
				return;
			}
			String s = entries[i].toString();
			if (getSelectedIndex() == i) {
				Color colorSave = g.getColor();
				g.setColor(Color.blue.darker());
				g.fillRect(itemX - 1, itemY - fm.getAscent(), w - 2, rowh);
				g.setColor(Color.lightGray);
				g.drawRect(itemX - 2, itemY - fm.getAscent(), w - 1, rowh);
				g.setColor(Color.white);
				g.drawString(s, itemX, itemY);
				g.setColor(colorSave);
			} else
				g.drawString(s, itemX, itemY);
			itemY += rowh;
		}

		// draw the list box border
		drawBorder(g, listBoxBounds, false);

		// draw the selected entry's position below the list box
		if (getSelectedIndex() != -1) {
			int lbX = listBoxBounds.x;
			int lbY = listBoxBounds.y + listBoxBounds.height + fm.getAscent();
			g.drawString(
				"Entry " + (getSelectedIndex() + 1) + " of " + getItemCount(),
				lbX,
				lbY);
		}
		// draw the view boundary
		drawBorder(g, new Rectangle(0, 0, bounds().width, bounds().height), true);

		// Takes the focus on every paint so keystrokes reach the list.
		requestFocus();
	} // end paint
} // end GenAlphaList
