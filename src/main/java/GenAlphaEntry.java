//This class contains 5 names of a person.
//All of them are used for sorting: surName, firstName, secondName
//...thirdName, title.
public abstract class GenAlphaEntry {
  private String surName, firstName, secondName, thirdName, title;

  /**
   * Subclasses must call the five-name constructor.
   */
  private GenAlphaEntry() {}


  public GenAlphaEntry(String surName, String firstName,
                       String secondName, String thirdName, String title) {
    // Only the surname is upper-cased, so surnames sort without regard to case while the other
    // names compare case-sensitively. A null surname throws here.
    this.surName = surName.toUpperCase();
    this.firstName = firstName;
    this.secondName = secondName;
    this.thirdName = thirdName;
    this.title = title;
  }


  public abstract Individual getIndiv();


  public abstract boolean equals(Individual indiv);


  /**
   * Orders by surname, then first, second and third name, then title. None of them may be null.
   */
  public int compareTo(GenAlphaEntry gae) {
    int rv;
    if ((rv = surName.compareTo(gae.surName)) != 0) return rv;
    if ((rv = firstName.compareTo(gae.firstName)) != 0) return rv;
    if ((rv = secondName.compareTo(gae.secondName)) != 0) return rv;
    if ((rv = thirdName.compareTo(gae.thirdName)) != 0) return rv;
    if ((rv = title.compareTo(gae.title)) != 0) return rv;
    return 0;
  }


  //Returns 0 if this entry's text starts with s (case-insensitive),
  //...otherwise the ordering of this entry's text against s.
  public int match(String s) {
    int res;
    String nm = this.toString().toUpperCase();
    s = s.toUpperCase();
    if (nm.startsWith(s)) {
      res = 0;
    } else {
      res = nm.compareTo(s);
    }
    return res;
  }


  public char getFirstChar() {
    // An empty surname files under ' '.
    if (surName == null  ||  surName.length() <= 0) {
      return ' ';
    } else {
      return surName.charAt(0);
    }
  }


  /**
   * The separators are written even for empty parts, so "SMITH", "John" and three empty names give
   * "SMITH, John" followed by three spaces. match() compares against this text.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append(surName);
    buf.append(", ");
    buf.append(firstName);
    buf.append(" ");
    buf.append(secondName);
    buf.append(" ");
    buf.append(thirdName);
    buf.append(" ");
    buf.append(title);

    return buf.toString();
  }
}
