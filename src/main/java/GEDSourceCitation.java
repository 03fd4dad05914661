/*
 * Collects a source citation's description, any number of TEXT lines and its notes, and joins them
 * into one string in toString. The text list and the notepad are created on the first add.
 */
import java.util.Vector;

public class GEDSourceCitation {
  private String description;
  private Vector text;
  private GenNotePad notes;


  public void setDescription(String desc) {
    description = desc;
  }


  public void addText(String txt) {
    if (text == null) text = new Vector();
    text.addElement(txt);
  }


  public void addNote(String note) {
    if (notes == null) notes = new GenNotePad();
    notes.addNote(note);
  }


  /**
   * Each TEXT entry starts a new line prefixed "TEXT: ", and notes follow on a "NOTES: " line.
   * With no description, the result begins with a line break.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    if (description != null) buf.append(description);

    if (text != null) {
      for (int i = 0; i < text.size(); i++) {
        buf.append(GenOptions.endl);
        buf.append("TEXT: ");
        buf.append( text.elementAt(i).toString() );
      }
    }

    if (notes != null) {
      buf.append(GenOptions.endl);
      buf.append("NOTES: ");
      buf.append(notes.toString());
    }
    return buf.toString();
  }
}
