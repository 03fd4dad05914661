/**
 * Records a citation that points to a source record by ID, along with page, event type, role, data
 * date, data text, certainty and notes, and renders them in toString. The constructor strips the @
 * delimiters from the pointer and keeps the GEDData set. toString uses that set to replace the ID
 * with the source record's text, falling back to the bare ID when getSource returns null.
 * setCertaintyLevel accepts only 0 to 3, the indices of the certainty labels. Out-of-range or
 * non-numeric input is logged through GenLog and leaves the current level unchanged, and -1 means
 * no certainty line is printed. In toString, page and event type share a line joined by "; ", and
 * so do data date and data text. A role is appended right after ", role" with no space between
 * them.
 */
public class GEDXrefSourceCit {
  private static String certainty[] = {
    "Unreliable or estimated",
    "Questionable",
    "Secondary",
    "Primary" };

  private GEDData genData;
  private String sourceXref;
  private String page;
  private String eventType;
  private String role;
  private String dataDate;
  private String dataText;
  private short certaintyLevel = -1;
  private GenNotePad notes;


  public GEDXrefSourceCit(String src, GEDData gd) {
    genData = gd;
    if (src.charAt(0) == '@') {
      int i = src.indexOf('@', 1);
      if (i == -1) i = src.length() - 1;
      sourceXref = src.substring(1, i);
    } else {
      sourceXref = src;
    }
  }


  public void setPage(String s) {
    page = s;
  }


  public void setEventType(String s) {
    eventType = s;
  }


  public void setRole(String s) {
    role = s;
  }


  public void setDataDate(String s) {
    dataDate = s;
  }


  public void setDataText(String s) {
    dataText = s;
  }


  public void setCertaintyLevel(String s) {
    try {
      short level = Short.parseShort(s);
      if (level < 0 || level >= certainty.length) throw new NumberFormatException(s);
      certaintyLevel = level;
    } catch (Throwable exc) {
      GenLog.error(this, "setCertaintyLevel: Invalid value - " + s);
    }
  }


  public void addNote(String note) {
    if (notes == null) notes = new GenNotePad();
    notes.addNote(note);
  }


  public String toString() {
    StringBuffer buf = new StringBuffer();

    GEDSourceRecord gsr = genData.getSource(sourceXref);
    if (gsr != null) {
      buf.append(gsr.toString());
    } else {
      buf.append(sourceXref);
    }
    buf.append(GenOptions.endl);

    if (page != null) {
      buf.append("Page: ");
      buf.append(page);
      if (eventType != null) {
        buf.append("; ");
      } else {
        buf.append(GenOptions.endl);
      }
    }
    if (eventType != null) {
      buf.append("Event type: ");
      buf.append(eventType);
      if (role != null) {
        buf.append(", role");
        buf.append(role);
        buf.append(GenOptions.endl);
      }
    }
    if (dataDate != null) {
      buf.append(dataDate);
      if (dataText != null) {
        buf.append("; ");
      } else {
        buf.append(GenOptions.endl);
      }
    }
    if (dataText != null) {
      buf.append(dataText);
      buf.append(GenOptions.endl);
    }
    if (certaintyLevel != -1) {
      buf.append("Source certainty: ");
      buf.append(certainty[certaintyLevel]);
      buf.append(GenOptions.endl);
    }
    if (notes != null) {
      buf.append("Note: ");
      buf.append(notes.toString());
    }

    return buf.toString();
  }
}
