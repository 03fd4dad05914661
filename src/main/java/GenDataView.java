/*
 * Paints GEDCOM file details: after the inherited painting it does nothing unless genData is set
 * and is a GEDData, then writes a bold "GEDCOM File Information" heading with the header's
 * formatted lines, followed by a "Submitter Information" heading with the submitter's lines.
 */
import java.awt.Font;
import java.awt.Graphics;
import java.util.Enumeration;

public class GenDataView extends GenPanel
{
    private GenData genData;

    public void setGenData( GenData genData ) { this.genData = genData; }

    public void paint( Graphics g )
    {
        super.paint( g );

        if ( genData == null )
            return;

        Font font = GenOptions.instance().getNormalFont();
        Font titleFont = GenOptions.instance().getBoldFont();
        // lineh sets the step between lines; fonts and text colour come from the shared GenOptions
        // instance.
        lineh = getFontMetrics( font ).getHeight();

        g.setFont( font );
        g.setColor( GenOptions.instance().getTextColor() );

        if ( genData instanceof GEDData == true )
        {
            // Drawing starts two lines down and every heading and string advances y by one line;
            // the submitter section continues below the header, so a missing header moves it up.
            int y = 2*lineh; // blank line, offset
            int x = leftMargin;
            GEDHeader header = ( ( GEDData )genData ).getHeader();

            if ( header != null )
            {
                Enumeration strings = header.getFormattedStrings().elements();

                g.setFont( titleFont );
                y+=lineh;
                g.drawString( "GEDCOM File Information", x, y );

                g.setFont( font );
                while ( strings.hasMoreElements() )
                {
                    y+=lineh;
                    g.drawString( strings.nextElement().toString(), x, y );
                }

            }

            GenSubmitter submitter = ( ( GEDData )genData ).getSubmitter();
            if ( submitter != null )
            {
                Enumeration strings = submitter.getFormattedStrings().elements();

                y += lineh;
                g.setFont( titleFont );
                g.drawString( "Submitter Information", x, y );

                g.setFont( font );
                while ( strings.hasMoreElements() )
                {
                    y+=lineh;
                    g.drawString( strings.nextElement().toString(), x, y );
                }

            }

        }

    }

}
