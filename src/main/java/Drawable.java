import java.awt.Graphics;

/**
 * View items draw themselves on the Graphics of the view that holds them.
 *
**/

public interface Drawable {
  /**
   * g belongs to the holding view, not to the item itself.
   */
  public void draw(Graphics g);
}
