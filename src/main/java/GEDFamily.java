/*
 * Holds one family record: husband, wife and children are stored as id strings and turned into
 * individuals only when asked, by lookup in the data object set through setGenData. The marriage
 * starts as an empty event; sources, note text and extra events are created on first add, and
 * their presence drives hasDetail and formatDetail. toString and formatDetail build display text
 * from these parts.
 */
import java.util.Vector;

/**
 * Family of parents and children.
 *
**/

public class GEDFamily implements GenMarr {

    /**
     * Must be set before getHusband, getWife or getChildren resolve ids; GEDData.putFamily sets
     * it.
     */
    private GEDData          genData;
    private String           id;
    private String           refn = "";
    private String           husbID;
    private String           wifeID;
    private GenEvent         marriage;
    /**
     * Zero until setDivorce is called.
     */
    private char             divorce;
    /**
     * Child ids in insertion order; starting empty lets counts and loops work before any child is
     * added.
     */
    private String[]         children = new String[0];

    // Optional record items.
    private Vector           sources;
    private StringBuffer     note;
    private Vector           events;                 // GenEvent

    public GEDFamily() {
        marriage = new GenEvent();
    }

    public void setGenData(GEDData data) { genData = data; }
    public void setID(String id) { this.id = id; }
    public String getID() { return this.id; }
    public void setUserReference(String refn) { this.refn = refn; }

    // Define GenMarr interface:

    // Parents
    public void setHusband(String husbID) {
        this.husbID = husbID;
    }
    public void setWife(String wifeID) {
        this.wifeID = wifeID;
    }

    // Children in database
    public void addChild(String childID) {
        // When the id starts with '@', one character is cut from each end, so @I7@ becomes I7; the
        // id must be non-empty.
        if (childID.charAt(0) == '@') {
            childID = childID.substring(1, childID.length()-1);
        }
        // The array is copied into one a single slot larger per child, keeping insertion order.
        int size = children.length;
        String[] newChildren = new String[size +1];
        System.arraycopy(children, 0, newChildren, 0, size);
        newChildren[size] = childID;
        children = newChildren;
    }

    // Optional record elements
    public void setMarriage         (GenEvent e) { marriage = e; }
    public void setDivorce          (char d) { divorce = d; }
    public char getDivorce          () { return divorce; }

    // GenMarr interface: Methods for returning elements
    public GenEvent getMarriage() { return marriage; }
    public Individual getHusband() {
        // An id with no stored individual gives null, since GEDData.getIndiv returns the plain
        // table lookup.
        if (husbID != null) return genData.getIndiv(husbID);
        else return null;
    }
    public Individual getWife() {
        if (wifeID != null) return genData.getIndiv(wifeID);
        else return null;
    }
    public boolean hasChildren() {
        if (children.length > 0) return true;
        else return false;
    }
    public Vector getChildren() {
        // A new Vector on each call; an id with no stored individual contributes a null element at
        // its position.
        Vector rslt = new Vector();
        for (int i = 0; i < children.length; i++) {
            rslt.addElement(genData.getIndiv(children[i]));
        }
        return rslt;
    }

/**
 * Get the number of children in the family.
 * 
 * @return int the number of children
**/

    public int countChildren() {
        if (children == null) return 0;
        return children.length;
    }

    // Methods for optional items:
    public void addSource(Object s) {
        // Created on first add, so a non-null list means at least one item was added.
        if (sources == null) sources = new Vector();
        sources.addElement(s);
    }
    public void addNote(String n) {
         // Notes are appended with no separator, so adding ab then cd yields abcd.
         if (note == null) note = new StringBuffer();
         note.append(n);
    }
    public void addEvent(GenEvent e) {
        if (events == null) events = new Vector();
        events.addElement(e);
    }

    /**
     * True once any optional item has been added, whatever its content; the marriage event alone
     * does not count.
     */
    public boolean hasDetail() {
        if (sources != null) return true;
        if (note != null) return true;
        if (events != null) return true;
        return false;
    }

    public String formatDetail() {
        StringBuffer buf = new StringBuffer();
        // The marriage line comes first, then extra events and sources one per line, then the note
        // with no trailing line break.
        buf.append("!MARR: "); buf.append(marriage.toString());
        buf.append(GenOptions.endl);
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                GenEvent ev = (GenEvent) events.elementAt(i);
                buf.append(ev.formatDetail()); buf.append(GenOptions.endl);
            }
        }
        if (sources != null) {
            for (int i = 0; i < sources.size(); i++) {
                buf.append(sources.elementAt(i).toString());
                buf.append(GenOptions.endl);
            }
        }
        if (note != null) buf.append(note.toString());
        return buf.toString();
    }
 
/**
 * Get basic data about family
 * 
 * @return string containing marriage data of family
**/

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Family: "); buf.append(id);
        // A missing husband or wife appends the text null, as StringBuffer does for null
        // references, giving for example Family: F2 H: ..., W: null, 0 children.
        buf.append(" H: "); buf.append(getHusband());
        buf.append(", W: "); buf.append(getWife());
        buf.append(", "); buf.append(countChildren());
        buf.append(" children");
        return buf.toString();
    }
}
