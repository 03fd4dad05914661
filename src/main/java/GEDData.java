/*
 * Loads a GEDCOM source, from a file name or relative to a base URL, into hash tables of
 * individuals, families, notes and source records keyed by record id, and answers lookups on them.
 * Both constructors open the file and call init, which sizes the tables from the file length and
 * then hands this object to the loader. The put methods fill the tables and link each individual
 * and family back to this object. The alphabetical navigation methods all delegate to an index
 * that exists only after buildAlphaIndex runs.
 */
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * GenData implementation for GEDCOM Individual and Family records.
 *
**/

public class GEDData implements GenData {

    // Source of GEDCOM data
    private GEDFile          gedcom;

    // Database elements.
    private GEDHeader        header;
    private GenSubmitter     subm;
    private String           filename;
    /**
     * Default initial capacities, used when the file length is not positive; init recomputes the
     * first three from the file size.
     */
    private int              indivSz   = 1024;
    private int              famSz     = 512;
    private int              noteSz    = 256;
    private int              sourceSz  = 32;
    private Hashtable        individuals = new Hashtable();  // id -> Individual
    private Hashtable        families    = new Hashtable();  // id -> Family
    private Hashtable        notes       = new Hashtable();  // id -> notes
    private Hashtable        sources     = new Hashtable();  // id -> source records

    // Alphabetical index
    private GEDAlphaIndex    alpha;

    // The id of the first individual in the file for start display.
    private String           firstID;

    // Display and progress view.
    private GenView          view;

    public GEDData(String filename, GenView view) {
        this.view = view;
        this.filename = filename;
        try {
            gedcom = new GEDFile(filename);
            init();
        } catch (IOException e) {
            // Only the GEDFile constructor can throw here, before init runs, so the tables keep
            // their empty field initializers: counts are zero and lookups return null.
            System.out.println("GEDData>>GEDData load failed for gedcom: "+filename);
            e.printStackTrace();
        }
    }

    public GEDData(URL baseUrl, String filename, GenView view) {
        this.view = view;
        this.filename = filename;
        try {
            gedcom = new GEDFile(baseUrl, filename);
            init();
        } catch (IOException e) {
            System.out.println("GEDData>>GEDData load failed for gedcom: "+filename);
            e.printStackTrace();
        }
    }

    /**
     * Initialize hash tables and read GEDCOM file.
    **/
    protected void init() {
        long sz = gedcom.getFileLength();  // approx byte size of file
        // Worked example: a 100000-byte file gives 390 individuals, 195 families and 97 notes; a
        // 5000-byte file falls to the floors 64, 32 and 16.
        if (sz > 0) {
            // estimate roughly one individual per 256 bytes of file
            indivSz = Math.max((int)sz / 256, 64);
            famSz   = Math.max(indivSz/2, 32); // less families than indivs
            noteSz  = Math.max(indivSz/4, 16); // less notes than families
        }
        // New tables replace the field initializers, so anything put before init is discarded.
        individuals = new Hashtable(indivSz);
        families    = new Hashtable(famSz);
        notes       = new Hashtable(noteSz);
        sources     = new Hashtable(sourceSz);
        gedcom.setView(view);
        try {
            gedcom.load(this);
        } catch (Throwable e) {
            // Any failure during load, errors included, is shown in a dialog instead of
            // propagating; records put before the failure stay in the tables.
            e.printStackTrace();
            GenMsgBox.showError(e.toString(),
                                "GEDData>>init exception caught.", e);
        }
    }

    public void setHeader(GEDHeader h) { header = h; }
    public GEDHeader getHeader() { return header; }

    public void setSubmitter(GenSubmitter s) { subm = s; }
    public GenSubmitter getSubmitter() { return subm; }

    // Accessors
    public int getIndivCount() { return individuals.size(); }
    public Enumeration getIndividuals() { return individuals.elements(); }
    public int getFamilyCount() { return families.size(); }
    public Enumeration getFamilies() { return families.elements(); }
    public int getNoteCount() { return notes.size(); }

    // Put methods -- put hashtables, set first id
    public void putIndiv(String id, GEDIndiv i) {
        // A duplicate id replaces the earlier record, so the count does not grow.
        individuals.put(id, i);
        i.setGenData(this);
        // firstID keeps the first id ever put, even if that record is later replaced.
        if (firstID == null) firstID = id;
    }
    public void putFamily(String id, GEDFamily f) {
        families.put(id, f);
        // Families need this link before getHusband, getWife or getChildren run, since those
        // resolve ids through this object.
        f.setGenData(this);
    }
    public void putNote(String id, GenNotePad note) {
        notes.put(id, note);
    }
    public void putSource(String id, GEDSourceRecord s) {
        sources.put(id, s);
    }
    public GEDSourceRecord getSource(String id) {
        return (GEDSourceRecord) sources.get(id);
    }

    // GenData interface: Gets
    public Individual getIndiv(String id) { 
        // Returns null for an unknown id; a null id throws, because Hashtable rejects null keys.
        return (GEDIndiv) individuals.get(id);
    }
    /**
     * Builds the key from a number, so 12 looks up I12; it finds only records stored under ids of
     * that form, and getFamily(int) does the same with F.
     */
    public Individual getIndiv(int num) { return getIndiv("I" + num); }
    public Individual getFirstIndiv() { return (firstID == null) ? null : getIndiv(firstID); }
    public GEDFamily getFamily(String id) { return (GEDFamily) families.get(id); }
    public GEDFamily getFamily(int num) { return getFamily("F" + num); }
    public GenNotePad getNote(String id) {
        // Guards null because Hashtable.get throws on a null key.
        if (id == null) return null;
        return (GenNotePad) notes.get(id);
    }

    // Alpha methods - define these methods for navigation
    public void buildAlphaIndex() {
        // The enumeration and count come from the same table, so the index covers the individuals
        // present now; any put afterwards are not indexed.
        alpha = new GEDAlphaIndex(getIndividuals(), getIndivCount());
    }
    /**
     * These alpha methods throw NullPointerException until buildAlphaIndex has run, because alpha
     * starts null.
     */
    public int getAlphaRin(Individual i) {
        return alpha.getAlphaRin(i);
    }
    public int getFirstAlphaRin() {
        return alpha.getFirstAlphaRin();
    }
    public int getLastAlphaRin() {
        return alpha.getLastAlphaRin();
    }
    public GenAlphaEntry getAlpha(int rin) {
        return alpha.getAlpha(rin);
    }
    public int getAlphaRin(char ch) {
        return alpha.getAlphaRin(ch);
    }

/**
 * Get file stats.
**/

    public String getStats() {
        // Reports only individuals and families, with lines separated by GenOptions.endl; notes
        // and sources are not counted.
        StringBuffer buf = new StringBuffer();
        buf.append("GEDData GEDCOM: "); buf.append(filename); buf.append(GenOptions.endl);
        buf.append("   Individuals: "); buf.append(getIndivCount());
        buf.append(GenOptions.endl);
        buf.append("      Families: "); buf.append(getFamilyCount());
        return buf.toString();
    }
}
