/*
 * Parses one GEDCOM line of the form "level [@xref@] tag [data]" in the constructor, and the
 * getters and isTag read the parts it stores. A malformed line is printed to standard output
 * instead of throwing, and its level is left at -1.
 */
import java.util.StringTokenizer;

public class GEDRecord {
  private short level=-1;
  private String xref, tag, data="";


  public GEDRecord(String s) {
    StringTokenizer st = new StringTokenizer(s);
    // With fewer than two tokens, the constructor returns early, leaving tag and xref null and
    // level at -1.
    if (st.countTokens() < 2) {
      System.out.println(s);
      System.out.println("^ Error! Invalid Format");
      return;
    }
    String sa = st.nextToken();      //level
    tag = st.nextToken();
    int from = 0;                    //where the tag is looked for
    if (tag.charAt(0) == '@') {      //xref
      from = s.indexOf(tag) + tag.length();
      xref = tag.substring(1, tag.length()-1);
      tag = st.hasMoreTokens() ? st.nextToken() : "";
    }
    // Searching from just past the xref stops a tag text that also occurs inside the xref from
    // matching there. Exactly one character after the tag is skipped before the data.
    int i = s.indexOf(tag, from) + tag.length() +1;
    if (i < s.length()) { data = s.substring(i); }

    //Convert level to short
    try {
      level = (short)Integer.parseInt(sa);
    } catch (NumberFormatException exc) {
      System.out.println(s);
      System.out.println("^ Error! NumberFormatException");
      level = -1;
    }
  }


  public short getLevel() { return level; }


  public String getTag() { return tag; }


  public String getXRef() { return xref; }


  public String getData() { return data; }


  public String getPointer() {
    // Data starting with @ loses its first and last characters. Empty data throws at charAt(0).
    if (data.charAt(0) == '@') {
      return data.substring(1, data.length()-1);
    } else {
      return data;
    }
  }


  public boolean isTag(String s) {
    return tag.equals(s);
  }


  //Does this record describe an event?
  public boolean isAnyEvent() { return GenEvent.isEvent(tag); }


  public String toString() {
    StringBuffer s = new StringBuffer();
    s.append(level);
    s.append(' ');
    if (xref != null) {
      s.append(xref);
      s.append(' ');
    }
    s.append(tag);
    if (data != null) {
      s.append(' ');
      s.append(data);
    }
    return s.toString();
  }
}
