import java.util.Vector;

/**
 * Contains strings that represent notes.
 */
public class GenNotePad {

    private Vector notes;

    public GenNotePad() {
        notes = new Vector();
    }

    /**
     * getNotes returns a clone, so the new pad does not share its Vector with the given one.
     */
    public GenNotePad(GenNotePad notepad) {
        this(notepad.getNotes());
    }

    /**
     * The Vector is kept as given, so the caller's later changes to it show up here.
     */
    public GenNotePad(Vector notes) {
        this.notes = notes;
    }

    /**
     * Add the notes from the given notepad to this one.
     */
    public void add(GenNotePad notes) {
        Vector newnotes = notes.getNotes();
        for (int i = 0; i < newnotes.size(); i++)
            addNote((String) newnotes.elementAt(i));
    }

    public void addNote(String note) {
        notes.addElement(note);
    }

    /**
     * Return a copy of the Vector of notes
     */
    public Vector getNotes() {
        return (Vector) notes.clone();
    }

    public boolean isEmpty() {
        if(notes.size() == 0)
				return true;
        return false;
    }

    /**
     * Each note is followed by two line separators, which leaves a blank line between notes.
     */
    public String toString() {
        StringBuffer sb= new StringBuffer();
        for (int i= 0; i < notes.size(); i ++) {
            sb.append((String) notes.elementAt(i));
            sb.append(GenOptions.endl);
            sb.append(GenOptions.endl);
        }
        return sb.toString();
    }
    
}
