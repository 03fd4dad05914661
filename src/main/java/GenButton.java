/*
 * A flat AWT canvas button that draws only its centred label, adds a border while the pointer is
 * over it, and posts an ACTION_EVENT carrying the label when a press is released over it.
 * handleEvent drives the mouseOver and pressed flags; each setter repaints, and paint reads the
 * flags to choose the label colour and whether drawBorder runs, where pressed swaps the light and
 * dark edges.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class GenButton extends Canvas
{
    private String label;
    Dimension minSize = new Dimension(10, 10);
    Dimension prefSize;

    private boolean mouseOver = false;
    private boolean pressed = false;

    /**
     * Label colour when enabled and the pointer is away; white is used under the pointer and gray
     * when disabled.
     */
    private Color textActiveColor = new Color(255, 255, 208);
    private Color textHighliteColor = Color.white;
    private Color textDisabledColor = Color.gray;


    public GenButton(String label) { this.label = label; }

    /**
     * Height is the parent's minus four, but never below the minimum (font height plus 8): a
     * 30-pixel parent gives 26 unless the font is taller than 18, and with no parent the minimum
     * always wins.
     */
    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int height;
        Component parent = getParent();
        if (parent != null) {
            height = parent.size().height - 4;
        } else {
            height = fm.getHeight() - 8;
        }
        height = Math.max(height, getMinimumSize().height);
        return new Dimension(fm.stringWidth(label) + 8, height);
    }

    public Dimension getMinimumSize() {
        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension(fm.stringWidth(label) + 8, fm.getHeight() + 8);
    }



    public boolean handleEvent(Event event) {
        if (event.id == Event.MOUSE_ENTER) {
            setMouseOver(true);
            return true;
        }
        if (event.id == Event.MOUSE_EXIT) {
            setMouseOver(false);
            setPressed(false);
            return true;
        }
        // A press only arms the button; the action fires on release.
        if (event.id == Event.MOUSE_DOWN) {
            setPressed(true);
            return true;
        }

        // The action is posted only if no exit cleared pressed in between, so dragging out before
        // releasing cancels the click.
        if (event.id == Event.MOUSE_UP) {
            if (isPressed()) {
                postEvent(new Event(this, Event.ACTION_EVENT, label));
                setPressed(false);
            }
            return true;
        }

        return false;
    }


    protected void setMouseOver(boolean b) {
        mouseOver = b;
        repaint();
    }

    protected boolean isMouseOver() { return mouseOver; }

    protected void setPressed(boolean b) {
        pressed = b;
        repaint();
    }

    protected boolean isPressed() { return pressed; }

    /**
     * Repaints so paint picks up the new enabled state and its label colour.
     */
    public void enable(boolean state) {
        super.enable(state);
        repaint();
    }


    public void paint(Graphics g)
    {
        Rectangle r = new Rectangle(0, 0, size().width, size().height);

        FontMetrics fm = g.getFontMetrics();
        if (isEnabled()) {
            if (isMouseOver()) {
                drawBorder(g, r);
                g.setColor(textHighliteColor);
            } else {
                g.setColor(textActiveColor);
            }
        } else {
            g.setColor(textDisabledColor);
        }

        // The baseline sits 6 pixels above the bottom edge rather than being derived from the font
        // metrics.
        int x = (size().width - fm.stringWidth(label)) / 2;
        int y = size().height - 6;
        g.drawString(label, x, y);
    }

    protected void drawBorder(Graphics g, Rectangle r)
    {
        int x = r.x;
        int y = r.y;
        // maxx and maxy are one past the last pixel, so edges are drawn at maxx - 1 and maxy - 1.
        int maxx = x + r.width;
        int maxy = y + r.height;

        // Top
        if ( isPressed() ) {
            g.setColor( Color.black );
        }else {
            g.setColor(Color.white);
        }
        g.drawLine(x, y, maxx - 1, y);

        // Left
        g.drawLine(x, y, x, maxy - 1);

        // Bottom
        if ( isPressed() ) {
            g.setColor( Color.white );
        }else {
            g.setColor( Color.black );
        }
        g.drawLine(x, maxy - 1, maxx - 1, maxy - 1);

        // Right
        g.drawLine(maxx - 1, y, maxx - 1, maxy - 1);

        // Shadows
        g.setColor( Color.white );
        if ( isPressed() ) {
            g.drawLine(x + 1, maxy - 1, maxx - 1, maxy - 1); // Bottom
            g.drawLine(maxx - 1, maxy - 1, maxx - 1, y + 1); // Right
        }
    }


}
