/*
 * Models one dated, placed event or tagged fact whose type is an index into eventTypes, so the
 * code doubles as its GEDCOM tag. Codes come from the int constants or from setType(String), which
 * looks the tag up; optional age, agency, cause, description, a note buffer and a source list sit
 * beside the date and place. toString joins date and place text, and formatDetail builds a
 * multi-line summary from that plus each optional field that is set.
 */
import java.util.Vector;

/**
* A genealogical event, which may occur at a specific date and location
* in GENROOTS.  Also represents tagged facts from GEDCOM.
*
*/
public
class GenEvent
{
    public static final int UNSPECIFIED = 0; // unspecified or unknown
    public static final int BIRTH = 2;
    public static final int CHRISTENING = 3;
    public static final int DEATH = 4;
    public static final int BURIAL = 5;
    public static final int MARRIAGE = 6;

    /**
     * Position is the type code and the int constants index into it, so order matters. "CENS"
     * appears twice and lookups stop at the first match, so that tag maps to 12.
     */
    public static final String[] eventTypes = {
        "_UNS", "EVEN", "BIRT", "CHR", "DEAT", "BURI", "MARR",
        "ADOP", "BAPM", "BARM", "BASM", "BLES", "CENS", "CHRA", "CONF", "CREM",
        "GRAD", "IMMI", "NATU", "ORDN", "RETI", "PROB", "WILL", "CAST",
        "DSCR", "EDUC", "IDNO", "NATI", "NCHI", "NMR", "OCCU", "PROP",
        "RELI", "RESI", "SSN", "TITL",
        "ANUL", "CENS", "DIV", "DIVF", "ENGA", "MARB", "MARC", "MARL", "MARS"
    };

    private int type = UNSPECIFIED;
    private String description;
    private GenDate date;
    private GenLocation place;

    private String age; // optional age
    private String agency;
    private String cause;
    private Vector sources;

    // optional text appearing as a subtree in GEDCOM
    private StringBuffer note;


    public GenEvent() {
        date = new GenDate();
        place = new GenLocation();
    }


    /**
     * Neither argument is replaced by a default; isEmpty and toString dereference both, so neither
     * may be null.
     */
    public GenEvent( GenDate date, GenLocation place )
    {
        this.date = date;
        this.place = place;
    }


    public void setType( int type )
    {
        this.type = type;
    }


    public int getTypeCode()
    {
        return this.type;
    }


    /**
     * Exact, case-sensitive match; an unknown tag is logged and the event falls back to
     * UNSPECIFIED.
     */
    public void setType( String type )
    {
        for ( int i = 0; i < eventTypes.length; i++ )
        {
            if ( type.equals( eventTypes[i] ) == true )
            {
                setType( i );
                return;
            }
        }
        GenLog.error( this, "setType - Unknown event type: " + type );
        setType( UNSPECIFIED );
    }


    /**
     * A code set through setType(int) must be a valid index into eventTypes, or this lookup
     * throws.
     */
    public String getType() {
        return eventTypes[type];
    }


    public static boolean isEvent( String type )
    {
        for ( int i = 0; i < eventTypes.length; i++ )
        {
            if ( type.equals( eventTypes[i] ) == true ) {
                return true;
            }
        }
        return false;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public String getAge() {
        return age;
    }

    public void setAge( String age ) {
        this.age = age;
    }

    public String getAgency() {
        return this.agency;
    }

    public void setAgency( String agency ) {
        this.agency = agency;
    }

    public String getCause() {
        return cause;
    }


    public void setCause( String cause ) {
        this.cause = cause;
    }


    /**
     * The list is created on first use, so hasDetail treats a null list as having no sources.
     */
    public void addSource( Object source )
    {
        if ( sources == null ){
            sources = new Vector();
        }
        sources.addElement( source );
    }


    public GenDate getDate() {
        return date;
    }

    public void setDate( GenDate date )
    {
        this.date = date;
    }

    public GenLocation getPlace() {
        return place;
    }

    public void setPlace( GenLocation place )
    {
        this.place= place;
    }


    /**
     * Empty means both date and place are empty; type and optional fields are not considered.
     */
    public boolean isEmpty()
    {
        if ( date.isEmpty() && place.isEmpty() ) {
            return true;
        }
        return false;
    }


    public boolean isUnspecified() {
        if ( type != UNSPECIFIED) {
            return false;
        }
        return true;
    }


    public boolean hasNote() {
        if ( note != null && note.length() > 0 ) {
            return true;
        }
        return false;
    }


    /**
     * Pieces are appended with no separator between them.
     */
    public void addNote( String n ) {
        if ( note == null ) {
            note = new StringBuffer();
        }
        note.append( n );
    }

    public String getNote() {
        if ( note == null ) {
            return "";
        }
        return note.toString();
    }

    public void clearNote() {
        note = null;
    }


    /**
     * A space is inserted only when both parts are non-empty, e.g. date "Abt 1850" plus place text
     * gives "Abt 1850 " followed by the place; an empty date yields just the place.
     */
    public String toString()
    {
        String dateString = date.toString();
        String placeString = place.toString();

        if ( placeString.length() != 0 )
        {
            if ( dateString.length() != 0 ) {
                dateString += " ";
            }
            dateString += placeString;
        }

        return dateString;
    }


    public boolean hasDetail()
    {
        if ( sources != null ) {
            return true;
        }
        else if ( description != null ) {
            return true;
        }
        else if ( cause != null ) {
            return true;
        }
        else if ( age != null ) {
            return true;
        }
        else if ( agency != null ) {
            return true;
        }
        else if ( cause != null ) {
            return true;
        }

        return false;
    }


    /**
     * Output starts like "!BIRT: ", then the description and ": " if set, then toString; age and
     * cause share the next line, while agency, the note and each source get lines of their own.
     */
    public String formatDetail()
    {
        StringBuffer buf = new StringBuffer();
        buf.append( "!" );
        buf.append( getType() );
        buf.append( ": " );

        if ( description != null )
        {
            buf.append( description );
            buf.append( ": " );
        }

        buf.append( toString() );
        // One line break serves both age and cause, which then sit on the same line.
        if ( ( age != null ) || ( cause != null ) )
        {
            buf.append( GenOptions.endl );
        }

        if ( age != null )
        {
            buf.append( "Age: " );
            buf.append( age );
            buf.append( "  " );
        }

        if ( cause != null )
        {
            buf.append( "Cause: " );
            buf.append( cause );
        }

        if ( agency != null )
        {
            buf.append( GenOptions.endl );
            buf.append( agency );
        }

        if ( note != null )
        {
            buf.append( GenOptions.endl );
            buf.append( note );
        }

        if ( sources != null )
        {
            for ( int i = 0; i < sources.size(); i++ )
            {
                buf.append( GenOptions.endl );
                buf.append( "Source: " );
                buf.append( sources.elementAt( i ).toString() );
            }
        }

        return buf.toString();
    }


}
