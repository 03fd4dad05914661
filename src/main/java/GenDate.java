/*
 * Holds a genealogical date as modifier, day, month, year and optional second year, built either
 * by parsing text with fromString or by unpacking bit fields from a byte array. fromString lets
 * extractModifier strip a leading Bef/Abt/Aft and keep unrecognised text in stringDate, then
 * splits the rest on spaces and assigns fields by token count and leading digits. toString prints
 * stringDate with fixed casing when it was set, otherwise rebuilds text from the numeric fields
 * using the same tables parsing indexes into.
 */
import java.util.StringTokenizer;

/**
* Represent dates from the GENROOTS file.  Default representation is
* as a string in the preferred format.  Also handles some common
* conversions.
*
*/
public
class GenDate
{
    /**
     * Index is the stored modifier code; slot 2 is blank so MODIFIER_NONE prints nothing.
     */
    private static String[] modifiers = { "Bef", "Abt", "", "Aft" };
    private static short MODIFIER_NONE = 2;
    /**
     * A month code is its index here: 0 for none, 1 to 12 for calendar months, higher codes for
     * status words that parseMonth also accepts.
     */
    private static String[] months =
    {
        "", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
        "Aug", "Sep", "Oct", "Nov", "Dec",
        "See Notes", "Submitted", "Cleared", "Uncleared", "Completed",
        "Cancelled", "Stillborn", "Infant", "DNS/CAN", "DNS", "BIC", "Child",
        "M25", "M26", "M27", "M28", "M29", "M30"
    };

    /** raw string date from GEDCOM files */
    private String stringDate;

    /** Before, Abt, After */
    private short modifier;

    /** Day included when date specified with DAY, MON, YR. */
    private short day;

    /** Month included when date specified with DAY, MON, YR */
    private short month;
    private short year;

    /**
    * Additional year included when date is given as NO NO YR/YR
    */
    private short dualYear;


    public static String getModifierString(short modifier) {
        if (modifier < modifiers.length) {
            return modifiers[modifier];
        }
        return "";
    }


    public static String getMonthAsString(short month) {
        if (month < months.length) {
            return months[month];
        }
        return "";
    }


    /**
     * Examples: "3 Feb 1850" sets all three fields; "12 1850" day and year; "Mar 1850" month and
     * year; "1850" year; "15" becomes day 15 but "45" year 45. Four or more tokens leave day,
     * month and year at zero.
     */
    public static GenDate fromString(String dateString) {
        GenDate date = new GenDate();

        // Empty input returns an all-zero date, which isEmpty reports as empty and toString prints
        // as an empty string.
        if (dateString.length() == 0) {
            return date;
        }

        String s = extractModifier(date, dateString);

        StringTokenizer st = new StringTokenizer(s, " ");
        int numtokens = st.countTokens();

        if (numtokens == 3) {
            String t0 = st.nextToken();
            date.day = parseInt(t0);

            String t1 = st.nextToken();
            date.month = parseMonth(t1);

            String t2 = st.nextToken();
            parseYear(date, t2);

        }

        if (numtokens == 2) {
            String t0 = st.nextToken();
            if (Character.isDigit(t0.charAt(0)) == true) {
                date.day = parseInt(t0);

                String t1 = st.nextToken();
                if (Character.isDigit(t1.charAt(0)) == true) {
                    parseYear(date, t1);
                } else { // MON
                    date.month = parseMonth(t1);
                }

            } else { // MON, YR
                date.month = parseMonth(t0);
                String t1 = st.nextToken();
                parseYear(date, t1);
            }
        }

        if (numtokens == 1) {
            String t0 = st.nextToken();
            if (Character.isDigit(t0.charAt(0)) == true) { // YR
                if (t0.length() > 2) {
                    parseYear(date, t0);
                } else {
                    // short numbers are taken as a day when they fit one
                    short day = parseInt(t0);
                    if (day <= 31) {
                        date.day = day;
                    } else {
                        date.year = day;
                    }
                }
            } else { // MON
                date.month = parseMonth(t0);
            }
        }



        return date;
    }


    public static String extractModifier(GenDate date, String dateString) {
        int idx = -1;
        String firstToken;

        // Only text starting with a letter can carry a modifier; digit-led text keeps every
        // character.
        if (Character.isLetter(dateString.charAt(0)) == true)
        {
            idx = dateString.indexOf(' ');
            if (idx != -1) {
                firstToken = dateString.substring(0, idx);
            } else {
                firstToken = dateString;
            }

            // A three-letter first word that is a modifier is dropped and one that is a month
            // stays in the text; anything else is kept whole and saved in stringDate, e.g.
            // "Stillborn" sets stringDate and later parses as month code 19.
            if (firstToken.length() != 3
                || (parseModifier(firstToken) == MODIFIER_NONE && parseMonth(firstToken) == 0)) {
                date.stringDate = dateString;
                date.modifier = MODIFIER_NONE;
            } else {
                date.modifier = parseModifier(firstToken);
                // Resetting idx makes the substring below start at 0, so the month word is parsed
                // with the rest.
                if (date.modifier == MODIFIER_NONE) idx = -1; // a month: keep it
            }
        } else {
            date.modifier = MODIFIER_NONE;
        }

        // idx + 1 is 0 when nothing was removed, returning the whole string; for "Abt 1850" it is
        // 4, returning "1850".
        if (idx < dateString.length()) {
            return dateString.substring(idx + 1);
        } else {
            return "";
        }
    }

    /**
     * "1750/1751" gives year 1750 and second year 1751, stored as the difference 1 so toString can
     * add it back.
     */
    protected static void parseYear(GenDate date, String s)
    {
        int pos = s.indexOf('/');
        String yr = "0";
        String dualYr = "0";

        if (pos != -1)
        {
            yr = s.substring(0, pos);
            dualYr = s.substring(pos + 1);
        }
        else
        {
            yr = s;
        }

        date.year = parseInt(yr);
        date.dualYear = parseInt(dualYr);
        if (date.dualYear > date.year)
        {
            // calculate "display year" as difference between two years
            date.dualYear = (short)(date.dualYear - date.year) ;
        }

    }


    public static short parseModifier(String s)
    {
        for (short i = 0; i < modifiers.length; i++) {
            if (modifiers[i].equalsIgnoreCase(s)) {
                return i;
            }
        }
        return MODIFIER_NONE;
    }


    /**
    * Returns 0 if the string is not a number
    */
    public static short parseInt(String s)
    {
        // Anything Integer.parseInt rejects yields 0; values outside the short range wrap in the
        // cast.
        try {
            return (short)Integer.parseInt(s);
        } catch (Throwable e) {
            return 0;
        }
    }


    /**
     * Case-insensitive; no match returns 0, the same code as the blank first entry.
     */
    public static short parseMonth(String s)
    {
        for (short i = 0; i < months.length; i++) {
            if (months[i].equalsIgnoreCase(s)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Modifier 0 indexes "Bef", not MODIFIER_NONE; extractModifier replaces it for any non-empty
     * text.
     */
    public GenDate()
    {
        modifier = 0;
        day = 0;
        month = 0;
        year = 0;
        dualYear = 0;
    }


    /**
    * Parse column based data (no stringDate)
    */
    public GenDate(byte[] data)
    {
        // month, year, and day are encoded in the same integer
        year = formatYear(data);
        month = formatMonth(data);
        day = formatDay(data);
        modifier = formatModifier(data);
        dualYear = formatDualYear(data);
    }


    /**
    * Returns the year, 0 if unspecified
    */
    protected short formatYear(byte[] data) {
        // Year is the top 12 bits of the first two bytes read unsigned, so it ranges from 0 to
        // 4095.
        int wYear = (0xFF & data[0]) << 8 | (0xFF & data[1]);

        // always >= 0
        return (short)(wYear >>> 4);
    }


    protected short formatMonth(byte[] data) {
        // Month joins the low four bits of data[1] with the top bit of data[2]: the byte widens to
        // a sign-extended int, so >>> 31 gives 1 exactly when that byte is negative.
        return (short)(((data[1] & 0x0F) << 1) | (data[2] >>> 31));
    }


    protected short formatDay(byte[] data) {
        // Day is bits 2 to 6 of data[2], 0 to 31; bits 0 and 1 hold the modifier.
        return (short)((data[2] >>> 2) & 0x1F);
    }


    protected short formatModifier(byte[] data) {
        return (short)(data[2] & 0x3);
    }


    protected short formatDualYear(byte[] data)
    {
        int wDualYear = 0;
        // Only a four-byte array carries a second year, read unsigned from its last byte; three
        // bytes give 0.
        if ( data.length == 4 ) {
            wDualYear = 0xFF & data[3];
        }
        return (short)wDualYear;
    }


    /**
    * Returns the year, 0 if unspecified
    */
    public short getYear() { return year; }

    public short getMonth() { return month; }

    public short getDay() { return day; }

    public short getModifier() { return modifier; }

    public short getDualYear() { return dualYear; }

    /**
     * Modifier and second year are ignored, so a date holding only "Abt" counts as empty.
     */
    public boolean isEmpty() {
        if (getDay() == 0 && getMonth() == 0 && getYear() == 0) {
            return true;
        } else {
            return false;
        }
    }


    public String formatedStringDate() {
        if (stringDate == null) {
            return "";
        }
        // Other text gets its first letter upper-cased and the rest lower-cased, e.g. "STILLBORN"
        // becomes "Stillborn".
        if (stringDate.equalsIgnoreCase("SEENOTES")) {
            return "See notes";
        }

        StringBuffer sb = new StringBuffer();
        if (stringDate.length() > 0) {
            sb.append(stringDate.substring(0, 1).toUpperCase());
        }
        if (stringDate.length() > 1) {
            sb.append(stringDate.substring(1).toLowerCase());
        }
        return sb.toString();
    }


    public String toString()
    {
        if (stringDate != null) {
            return formatedStringDate();
        }

        StringBuffer date = new StringBuffer();

        short day = getDay();
        short month = getMonth();
        short year = getYear();
        short dualYear = getDualYear();

        if (day == 0 && month == 0 && year == 0) {
            return date.toString();
        }

        short modifier = getModifier();
        // A blank modifier leaves a leading space that the final trim removes: day 3, month 2,
        // year 1850 gives "3 Feb 1850".
        date.append((modifier < modifiers.length) ? modifiers[modifier] : "");

        if (day != 0) {
            date.append(" ");
            date.append(day);
        }
        if (month != 0) {
            date.append(" ");
            date.append((month < months.length) ? months[month] : "");
        }
        if (year != 0) {
            date.append(" ");
            date.append(year);
        }
        // The stored difference is added back, so year 1750 with difference 1 prints "1750/1751".
        if (dualYear != 0) {
            date.append("/");
            date.append(year + dualYear);
        }

        return date.toString().trim();
    }

}
