import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A text string drawn at a fixed baseline point in its own font. Draw restores the caller's
 * Graphics font afterwards.
 */
class GenLabel implements Drawable {
	String label;
	Point p;
	Font font;
	
	GenLabel(String label, Font font, int x, int y) {
		this.label = label;
		this.font = font;
		p = new Point(x, y);
	}
	
	public void draw(Graphics g) {
		Font oldFont = g.getFont();
		g.setFont(font);
		g.drawString(label, p.x, p.y);
		g.setFont(oldFont);
	}
}
