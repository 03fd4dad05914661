import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A GenAlphaView is a search view showing an alphabetical list of
 * individuals beside the details of the selected one.
 */

public class GenAlphaView extends GenPanel implements GenDisplay, DependentObserver {

	private GenAlphaList alphaList;
	private GenAlphaIndiv alphaIndiv;

	/**
	 * Creates a GenAlphaView.
	 */
	public GenAlphaView(Component aRootComp) {
		super(aRootComp, "Search");
		buildView();

		// Starts empty; the applet sets the individual after loading.
		setIndiv(null);
	} // ctor

	protected void buildView() {
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);

		alphaList = new GenAlphaList();
		// new Insets(top, left, bottom, right):
		gbc.insets = new Insets(10, 5, 15, 5);
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		// The list fills only vertically with weightx 0, so its width comes from preferredSize and
		// the details panel takes the rest.
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 0;
		gbc.weighty = 1;
		gbl.setConstraints(alphaList, gbc);
		this.add(alphaList);

		alphaIndiv = new GenAlphaIndiv();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbl.setConstraints(alphaIndiv, gbc);
		this.add(alphaIndiv);
		// define views relationship
		alphaList.addDependent(alphaIndiv);
		alphaList.addDependent(this);
	}

	public void setIndiv(Individual aIndiv) {
		indiv = aIndiv;
		alphaList.setIndiv(indiv);
		alphaIndiv.setIndiv(indiv);
		repaint();
	}

	/**
	 * DependentObservers registered with this Subject will be notified by this
	 * method, when data has changed.
	 */
	public void update(DependentSubject changedSubject, Object data) {
		// Records the selection without calling setIndiv, so it is not pushed back to alphaList.
		indiv = (Individual) data;
	} // update

	public boolean gotFocus(Event evt, Object wht) {
		// Focus is passed to the list; returning false lets the event go on.
		alphaList.requestFocus();
		return false;
	}

	/**
	 * Calculates internal layout.
	 */
	public synchronized void reshape(int newX, int newY, int newWidth, int newHeight) {
		super.reshape(newX, newY, newWidth, newHeight);
	}

	public void paint(Graphics g) {
		super.paint(g);
		
		// draw the view boundary
		drawBorder(g, new Rectangle(size()), false);
	}
} // GenAlphaView
