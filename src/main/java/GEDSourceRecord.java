/**
 * Stores a source record's title, abbreviation, author, publisher and text, and toString joins the
 * fields that are set with GenOptions.endl. The title and abbreviation share the first line, with
 * the abbreviation in parentheses unless it equals the title, as in "Parish Register (PR)". When
 * only one of the two is set, it appears alone. newLine is set in both branches, so the author,
 * publisher and text each get a preceding line break even when no title or abbreviation was
 * written.
 */
public class GEDSourceRecord {
  private String title, abbr, author, publisher, text;


  public void setTitle(String s) {
    title = s;
  }


  public void setAbbr(String s) {
    abbr = s;
  }


  public void setAuthor(String s) {
    author = s;
  }


  public void setPublisher(String s) {
    publisher = s;
  }


  public void setText(String s) {
    text = s;
  }


  public String toString() {
    StringBuffer buf = new StringBuffer();
    boolean newLine = false;

    if (title != null && abbr != null) {
      buf.append(title);
      if (!title.equals(abbr)) {
        buf.append(" (");
        buf.append(abbr);
        buf.append(")");
      }
      newLine = true;
    } else {
      if (title != null) buf.append(title);
      if (abbr != null) buf.append(abbr);
      newLine = true;
    }
    if (author != null) {
      if (newLine) buf.append(GenOptions.endl);
      buf.append(author);
    }
    if (publisher != null) {
      if (newLine) buf.append(GenOptions.endl);
      buf.append(publisher);
    }
    if (text != null) {
      if (newLine) buf.append(GenOptions.endl);
      buf.append(text);
    }
    return buf.toString();
  }
}
