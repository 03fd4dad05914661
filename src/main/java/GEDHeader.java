/*
 * Holds the header fields of a GEDCOM file and turns some of them into display lines. Each setter
 * stores its value as given. Notes go into a notepad that is created on the first addNote.
 * getFormattedStrings reads only the source, source name, source version, date, time and GEDCOM
 * version fields.
 */
import java.util.Vector;

public class GEDHeader {
  private String source;
  private String sourceName;
  private String sourceVersion;
  private String corpName;
  private GenAddress corpAddress;
  private String destination;
  private String date;
  private String time;
  private String submitter;
  private String filename;
  private String copyright;
  private String gedcomVersion;
  private String gedcomForm;
  private String charSet;
  private String charSetVersion;
  private String language;
  private GenNotePad notes;


  public void setSource(String src) {
    source = src;
  }


  public void setSourceName(String name) {
    sourceName = name;
  }


  public void setSourceVersion(String vers) {
    sourceVersion = vers;
  }


  public void setCorpName(String name) {
    corpName = name;
  }


  public void setCorpAddress(GenAddress addr) {
    corpAddress = addr;
  }


  public void setDestination(String dest) {
    destination = dest;
  }


  public void setDate(String date) {
    this.date = date;
  }


  public void setTime(String time) {
    this.time = time;
  }


  public void setSubmitter(String sub) {
    submitter = sub;
  }


  public void setFilename(String fname) {
    filename = fname;
  }


  public void setCopyright(String copy) {
    copyright = copy;
  }


  public void setGedcomVersion(String gv) {
    gedcomVersion = gv;
  }


  public void setGedcomForm(String gf) {
    gedcomForm = gf;
  }


  public void setCharSet(String cs) {
    charSet = cs;
  }


  public void setCharSetVersion(String csv) {
    charSetVersion = csv;
  }


  public void setLanguage(String lang) {
    language = lang;
  }


  public void addNote(String note) {
    // The notepad is created lazily, so notes stays null until the first note arrives.
    if (notes == null) notes = new GenNotePad();
    notes.addNote(note);
  }


  /**
   * Builds up to three lines, adding each only when its fields are set. Example: source "X1", name
   * "Editor", version "2" gives "Source: X1, Editor 2". Without a source, the name and version are
   * not shown at all.
   */
  public Vector getFormattedStrings() {
    Vector v = new Vector();
    StringBuffer buf = new StringBuffer();

    if (source != null) {
      buf.append("Source: ");
      buf.append(source);
      if (sourceName != null) {
        buf.append(", ");
        buf.append(sourceName);
      }
      if (sourceVersion != null) {
        buf.append(" ");
        buf.append(sourceVersion);
      }
      v.addElement(buf.toString());
    }
    // Date alone gives "Created: d " with a trailing space, because the separating space is
    // appended right after the date. Time alone gives "Created: t".
    if (date != null  ||  time != null) {
      buf = new StringBuffer("Created: ");
      if (date != null) {
        buf.append(date);
        buf.append(" ");
      }
      if (time != null) buf.append(time);
      v.addElement(buf.toString());
    }
    if (gedcomVersion != null) {
      // The version string follows the letter v with no space between them.
      buf = new StringBuffer("GEDCOM v");
      buf.append(gedcomVersion);
      v.addElement(buf.toString());
    }
    return v;
  }
}
