/*
 * Represents one person read from a GEDCOM individual record and answers family questions by
 * looking up IDs in the GEDData set passed to setGenData. Links to families and shared notes are
 * stored as bare IDs with their @ delimiters removed. They are resolved through genData only when
 * asked for. So setGenData must come before getMarriageRecords, hasChildren, getParentsMarr,
 * getFather, getMother or getNotes whenever there are IDs to resolve. setName splits the GEDCOM
 * name text into a five-slot array that the name getters read.
 */
import java.io.IOException;
import java.util.Vector;

public class GEDIndiv implements Individual {
  private GEDData genData;
  private String id = "";
  private String refn = "";
  /**
   * Every slot starts as an empty string, so the name-building methods can call length() on slots
   * that setName did not fill.
   */
  private String name[] = {"", "", "", "", ""};
  /** 0-surname, 1-given name, 2-second name, 3-third name, 4-title **/
  private char sex;
  private GenEvent birth, christening, death, burial;
  private String marriages[] = new String[0];
  private String parentMarr;
  private GenNotePad notes;
  private StringBuffer skippedTags;
  private String xnotes[] = new String[0];
  private Vector events;


  public GEDIndiv() {
    // The four standard events start as empty GenEvent objects, so the date and place getters work
    // before any setter has run.
    birth = new GenEvent();
    christening = new GenEvent();
    death = new GenEvent();
    burial = new GenEvent();
  }


  public void setGenData(GEDData gd) {
    genData = gd;
  }


  public void setID(String s) {
    id = s;
  }


  public void setUserReference(String s) {
    refn = s;
  }


  /**
   * Splits GEDCOM name data into slots. Trace "John Henry /Smith/": j=11 and k=17, so the surname
   * is "Smith" and data becomes "John Henry ". Then "John" goes into slot 1 and data becomes
   * "Henry ". Then "Henry" goes into slot 2 and data becomes "", so slot 3 keeps its old value.
   * Text after the closing slash is discarded.
   */
  public void setName(GEDRecord name) {
    String data = name.getData();

    int j, k;

    //If last name is present, it is delimited by slashes.
    j = data.indexOf('/');
    if (j != -1) {
      //Last name is present.
      k = data.indexOf('/', j+1);
      // When there is no closing slash, the surname runs to the end of the string.
      if (k == -1) k = data.length();
      this.name[0] = data.substring(j+1, k);
      //Replace underscores with spaces.
      this.name[0] = this.name[0].replace('_',' ');
      this.name[0] = this.name[0].trim();
      this.name[0] = this.strip (this.name[0]);
      this.name[0] = this.name[0].intern();
      //Strip last name from string.
      data = data.substring(0, j);
    }
    //What remains is given name, second name and third name.
    if (data.length() != 0) { //given name present
      // A leading space consumes one character and fills no slot, so the next word moves to the
      // following slot. For example, " Henry" leaves slot 1 unchanged and puts "Henry" in slot 2.
      // Given names are not trimmed, unlike the surname.
      if (data.charAt(0) != ' ') {
        k = data.indexOf(' ');
        if (k == -1) k = data.length();
        this.name[1] = data.substring(0, k);
        this.name[1] = this.name[1].replace('_',' ');
        this.name[1] = this.name[1].intern();
        if (k < data.length()) {
          data = data.substring(k + 1 );
        } else {
          data = "";
        }
      } else {
        data = data.substring(1);
      }
    }
    if (data.length() != 0) { //second name present
      if (data.charAt(0) != ' ') {
        k = data.indexOf(' ');
        if (k == -1) k = data.length();
        this.name[2] = data.substring(0, k);
        this.name[2] = this.name[2].replace('_',' ');
        this.name[2] = this.name[2].intern();
        if (k < data.length()) {
          data = data.substring(k + 1 );
        } else {
          data = "";
        }
      } else {
        data = data.substring(1);
      }
    }
    // Any words beyond the third stay in data and are dropped when the method returns.
    if (data.length() != 0) { //third name present
      if (data.charAt(0) != ' ') {
        k = data.indexOf(' ');
        if (k == -1) k = data.length();
        this.name[3] = data.substring(0, k);
        this.name[3] = this.name[3].replace('_',' ');
        this.name[3] = this.name[3].intern();
        if (k < data.length()) {
          data = data.substring(k + 1 );
        } else {
          data = "";
        }
      } else {
        data = data.substring(1);
      }
    }
  }


  /**
   * When the string is longer than two characters and starts with an apostrophe, drops both its
   * first and its last character, whatever the last one is. For example, "'Neil'" becomes "Neil".
   */
  protected String strip (String s) {
    if (s.length() > 2 && s.charAt(0) == '\'' ) {
      return s.substring (1, s.length() - 1);
    } else
      return s;
  }


  public void setTitle(String s) {
    name[4] = s;
  }


  public void setBirth(GenEvent b) {
    birth = b;
  }


  public void setChristening(GenEvent c) {
    christening = c;
  }


  public void setDeath(GenEvent d) {
    death = d;
  }


  public void setBurial(GenEvent b) {
    burial = b;
  }


  public void addMarriage(String s) {
    if (s.charAt(0) == '@') {
      s = s.substring(1, s.length()-1);
    }
    String sa[] = new String[marriages.length + 1];
    System.arraycopy(marriages, 0, sa, 0, marriages.length);
    sa[marriages.length] = s;
    marriages = sa;
  }


  public void setParentMarr(String s) {
    if (s.charAt(0) == '@') {
      this.parentMarr = s.substring(1, s.length()-1);
    } else {
      this.parentMarr = s;
    }
  }


  public void setSex(GEDRecord sex) {
    // Keeps only the first character of the data, such as 'M' or 'F'. Empty data throws.
    this.sex = sex.getData().charAt(0);
  }


  public String getID() {
    return this.id;
  }


  public String getSurName() {
    return this.name[0];
  }


  public String getFirstName() {
      return name[1];
  }


  public String getSecondName() {
    return name[2];
  }


  public String getThirdName() {
    return name[3];
  }


  public String getTitle() {
    return name[4];
  }


  /**
   * Joins the given names, surname and title, putting a space before each non-empty part after the
   * first and a comma before the title. For example, "John", "", "", "Smith", "Jr" gives "John
   * Smith, Jr".
   */
  public String getFullName() {
    StringBuffer s = new StringBuffer();
    s.append(getFirstName());
    if (getSecondName().length() != 0) {
      if (s.length() != 0) s.append(" ");
      s.append(getSecondName());
    }
    if (getThirdName().length() != 0) {
      if (s.length() != 0) s.append(" ");
      s.append(getThirdName());
    }
    if (getSurName().length() != 0) {
      if (s.length() != 0) s.append(" ");
      s.append(getSurName());
    }
    if (getTitle().length() != 0) {
      if (s.length() != 0) s.append(", ");
      s.append(getTitle());
    }
    return s.toString();
  }


  /**
   * Uses the first non-empty given name, then the surname. For example, first name "", second name
   * "Ann", surname "Lee" gives "Ann Lee".
   */
  public String getShortName() {
    String s = getFirstName();
    if (s.length() == 0) {
      s = getSecondName();
      if (s.length() == 0) s = getThirdName();
    }
    if (getSurName().length() != 0) {
      if (s.length() != 0) s += " ";
      s += getSurName();
    }
    return s;
  }


  public char getSex() {
    return this.sex;
  }


  /**
   * Until setSex is called, sex is the char default, so isMale and isFemale both return false. The
   * same holds for any letter other than M or F.
   */
  public boolean isMale() {
    if (sex != 'M') return false;
    return true;
  }


  public boolean isFemale() {
    if (sex != 'F') return false;
    return true;
  }


  public GenEvent getBirth() {
    return birth;
  }


  public GenDate getBirthDate() {
    return birth.getDate();
  }


  public GenLocation getBirthPlace() {
    return birth.getPlace();
  }


  public GenEvent getChristening() {
    return this.christening;
  }


  public GenDate getChristeningDate() {
    return christening.getDate();
  }


  public GenLocation getChristeningPlace() {
    return christening.getPlace();
  }


  public GenEvent getDeath() {
    return this.death;
  }


  public GenDate getDeathDate() {
    return death.getDate();
  }


  public GenLocation getDeathPlace() {
    return death.getPlace();
  }


  public GenEvent getBurial() {
    return this.burial;
  }


  public GenDate getBurialDate() {
    return burial.getDate();
  }


  public GenLocation getBurialPlace() {
    return burial.getPlace();
  }


  public boolean hasSpouse() {
    if (marriages.length == 0) return false;
    return true;
  }


  public Individual getSpouse() throws IOException {
    System.out.println("GEDIndiv>getSpouse not implemented");
    return null;
  }


  public Vector getMarriageRecords()  {
    Vector v = new Vector();
    for (int i = 0; i < marriages.length; i++) {
      // Each stored ID is turned into its family through genData, in the order the marriages were
      // added.
      v.addElement(genData.getFamily(marriages[i]));
    }
    return v;
  }


  public boolean hasChildren() {
    for (int i = 0; i < marriages.length; i++) {
      if (genData.getFamily(marriages[i]).countChildren() > 0) {
        return true;
      }
    }
    return false;
  }


  public GenMarr getParentsMarr() throws IOException {
    GEDFamily fam = null;
    if (parentMarr != null) {
      fam = genData.getFamily(parentMarr);
    }
    return fam;
  }


  public Individual getFather() {
    Individual ind = null;
    if (parentMarr != null) {
      ind = genData.getFamily(parentMarr).getHusband();
    }
    return ind;
  }


  public Individual getMother() {
    Individual ind = null;
    if (parentMarr != null) {
      ind = genData.getFamily(parentMarr).getWife();
    }
    return ind;
  }


  /**
   * Text starting with @ is a pointer to a shared note record and is stored as an ID. Other
   * non-empty text goes into the local notepad, and empty text is ignored.
   */
  public void addNote(String s) {
    if (s.length() > 0) {
      if (s.charAt(0) == '@') {
        addNoteXRef(s);
      } else {
        if (notes == null) notes = new GenNotePad();
        notes.addNote(s);
      }
    }
  }


  public void addNoteXRef(String s) {
    if (s.charAt(0) == '@') {
      // Takes the text between the first @ and the next @, or up to the last character when there
      // is no second @. For example, "@N1@" becomes "N1".
      int i = s.indexOf('@', 1);
      if (i == -1) i = s.length() - 1;
      s = s.substring(1, i);
    }
    String xn[] = new String[xnotes.length + 1];
    System.arraycopy(xnotes, 0, xn, 0, xnotes.length);
    xn[xnotes.length] = s;
    xnotes = xn;
  }


  /**
   * Puts GenOptions.endl before every tag except the first, so the result has no leading or
   * trailing separator.
   */
  public void addSkippedTag(String s) {
    if (skippedTags == null) {
      skippedTags = new StringBuffer();
    } else {
      skippedTags.append(GenOptions.endl);
    }
    skippedTags.append(s);
  }


  public String getSkippedTags() {
    if (skippedTags != null) {
      return skippedTags.toString();
    } else {
      return null;
    }
  }


  private GenNotePad notes() {
    if (notes == null) notes = new GenNotePad();
    return notes;
  }


  /**
   * Builds a new notepad from the local notes, or an empty one when there are none, and then adds
   * each shared note fetched from genData by ID.
   */
  public GenNotePad getNotes() {
    GenNotePad notes = null;

    if (this.notes != null) {
      notes = new GenNotePad(this.notes);
    } else {
      notes = new GenNotePad();
    }

    for (int i = 0; i < xnotes.length; i++) {
      notes.add(genData.getNote(xnotes[i]));
    }
    return notes;
  }


  public void addEvent(GenEvent ev) {
    if (events == null) events = new Vector();
    events.addElement(ev);
  }


  /**
   * Returns null until addEvent has been called at least once.
   */
  public Vector getEvents() {
    return events;
  }


  public GenData getGenData() {
    return genData;
  }


  public String toString() { return getFullName(); }
}
