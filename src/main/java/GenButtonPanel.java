import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

/**
* Draw buttons in a panel with a border and a title.
*/
public class GenButtonPanel extends Panel
{
    private static Font titleFont = new Font("TimesRoman", Font.ITALIC, 24 );
    FontMetrics fm = getFontMetrics( titleFont );
    /**
     * Height of one title line; it sets both the preferred height and the title baseline.
     */
    int liney = getFontMetrics( titleFont ).getHeight();
    private String title = "";
    private Image buffer;
    private Dimension bufferSize;

    private int padx = 12, pady = 4;


    public void setTitle( String title ) { this.title = title; repaint(); }

    /**
    * Fixed width, height fitting the title line plus vertical padding.
    *
    * @return the preferred size of this component.
    */
    public Dimension getPreferredSize() {
        // Example: with a 28-pixel title line the panel asks for 120 by 36.
        return new Dimension( 120, liney + 2*pady );
    }

    public void paint(Graphics g)
    {
        super.paint( g );
        // Border and title are drawn after the default painting so they stay on top.
        drawBorder( g, new Rectangle( size() ) );
        drawTitle( g );
    }

    private void drawTitle( Graphics g )
    {
        g.setFont( titleFont );
        g.setColor( Color.white );
        g.drawString( title, padx, liney - 4 );
    }

    /**
     * Two-pixel raised bevel: white and a lighter shade of the background on the top and left,
     * black and a darker shade on the bottom and right. The caller's color is restored at the end.
     */
    protected void drawBorder(Graphics g, Rectangle r)
    {
        Color orig = g.getColor();
        Color bg = getBackground();
        int x, y;

        x = r.x;
        y = r.y;
        int maxx = x + r.width - 1;
        int maxy = y + r.height - 1;

        // Top
        g.setColor(Color.white);
        g.drawLine(x, y, maxx - 1, y);

        // Left
        g.drawLine(x, y, x, maxy - 1);

        // Shadows
        g.setColor(bg.brighter());
        g.drawLine(x + 1, y + 1, maxx - 1, y + 1); // doubled top line
        g.drawLine(x + 1, y + 1, x + 1, maxy - 1); // doubled left Line

        // Bottom
        g.setColor(Color.black);
        g.drawLine(x + 1, maxy, maxx, maxy);

        // Right
        g.drawLine(maxx, maxy, maxx, y);

        // Shadows
        g.setColor(bg.darker());
        g.drawLine(x + 1, maxy - 1, maxx - 1, maxy - 1); // bottom
        g.drawLine(maxx - 1, maxy - 1, maxx - 1, y + 1); // right

        // restore original color
        g.setColor(orig);
    }


}
