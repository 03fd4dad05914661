import java.io.IOException;
import java.util.Vector;

/**
 * Marriage record. Husband, wife and children lookups can throw IOException, and GenFamilyView
 * catches these and shows a message box.
 */
interface GenMarr {

	public abstract String getID();
	
	/**
	 * get all the info needed for the marriage section of familyview
	 */
	public abstract GenEvent getMarriage();

	//methods needed for looking up values
	public abstract Individual getHusband() throws IOException;

	public abstract Individual getWife() throws IOException;

	/**
	 * Lets callers skip getChildren, and its IOException handling, when there are none.
	 */
	public abstract boolean hasChildren();

	public abstract Vector getChildren() throws IOException;
	
	public abstract char getDivorce();
	
	//details worth displaying
	public abstract boolean hasDetail();
	public abstract String formatDetail();
} // GenMarr
