import java.util.Enumeration;

/**
 * Alphabetical name index for individuals.
 * An array of genealogy index entries.
 *
 * The positions in the sorted entry array serve as RIN values.
**/

public class GEDAlphaIndex implements Compare {

    private GEDAlphaEntry[]     entries;
    private int[]               index;


    public GEDAlphaIndex(Enumeration items, int count) {
        entries = new GEDAlphaEntry[count];
        
        for (int i = 0; i < count; i++) {
            GEDIndiv indiv = (GEDIndiv) (items.nextElement());
            entries[i] = new GEDAlphaEntry(indiv);
        }
        (new QuickSort(entries, this, QuickSort.ASCENDING)).sort(0, entries.length-1);
        buildIndex();
    }

    /**
     * For each letter, stores the position of the first entry whose first character is at or past
     * it. Example: first chars A, A, C give A=0, B=2, C=2, and every later letter also 2, the last
     * entry. With no entries, every slot is -1.
     */
    private void buildIndex() {
        index = new int[26];
        int i = 0;
        char last = 0;
        
        for (char ch = 'A'; ch <= 'Z'; ch++) {
            while (last < ch && i < entries.length) {
                last = entries[i].getFirstChar();
                i += 1;
            }
            index[ch - 'A'] = i-1;
        }
    }

    public int compare(Object v1, Object v2) {
        return ((GEDAlphaEntry) v1).compareTo((GEDAlphaEntry) v2);
    }

    public int getFirstAlphaRin() {
        return 0;
    }

    public int getLastAlphaRin() {
        return entries.length-1;
    }

/**
 *  Get the alphabetical entry for the individual indexed by RIN value.
**/

    public GenAlphaEntry getAlpha(int rin) {
        if (rin >= 0 && rin < entries.length) {
            return entries[rin];
        } else {
            return null;
        }
    }

/**
 *  Find the alphabetical RIN value for a given individual.
**/

    public int getAlphaRin(Individual indiv) {
        // A null individual maps to the first RIN.
        if (indiv == null) return 0;
        int i;
        char ch;

        String name = indiv.getSurName();
        if (name.length() > 0) {
            ch = name.charAt(0);
        } else {
            ch = ' ';
        }
        i = getAlphaRin(ch);
        int limit = getUpperRin(ch);
        // A blank or non-letter surname gives -1 here.
        if (i < 0) {            // no letter: look through the whole index
            i = 0;
            limit = entries.length;
        }
        while (i < limit && !entries[i].equals(indiv)) {
            i += 1;
        }
        // Returns limit when the individual is not found in the range.
        return i;
    }

/**
 *  Get a RIN value from the start of an alphabetical sequence.
**/

    public int getAlphaRin(char ch) {
        ch = Character.toUpperCase(ch);
        if (ch < 'A' || ch > 'Z') {
            return -1;
        } else {
            return index[ch - 'A'];
        }
    }

/**
 *  Get a RIN limit for a character.  This is the RIN after the
 *    last entry with 'ch'.
**/

    public int getUpperRin(char ch) {
        // Z has no following letter, so the limit is the end of the array.
        if (ch < 'z' && ch != 'Z') {
            return getAlphaRin((char) (ch + 1));
        } else {
            return entries.length;
        }
    }
}
