/*
 * Draws an individual's name as a label at a baseline point (x, y), with selection highlighting
 * and hit testing. Width and height come from the shared static FontMetrics when it is set. draw
 * saves the color, switches to highlightColor when the item is selected, calls drawText, which
 * subclasses override, and then restores the color. getBounds and inside read fm directly.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class GenViewItem implements Drawable {

   protected static int slotWidth  = 100;
   protected static int slotHeight = 10;
   protected static FontMetrics fm = null;  /* must be set before using any GenViewItem classes */
   protected static Color highlightColor = Color.red;
   
   protected Individual indiv;
   protected String name;
   protected int x, y;
   private boolean selected = false;

   
   public static void setFontMetrics(FontMetrics m) {
      fm = m;
   }


   public static void setSlotWidth(int width) {
      slotWidth = width;
   }


   public static void setSlotHeight(int height) {
      slotHeight = height;
   }


   public GenViewItem(Individual i, int x, int y) {
      indiv = i;
      // A null individual gets an empty name, so its measured width is 0.
      name  = (i != null ? i.getFullName() : "");
      this.x = x;
      this.y = y;
   }


   public int slotWidth() {
      // Width follows the drawn text, and is 0 while no metrics are set.
      return (fm != null ? fm.stringWidth(name) : 0);
   }


   public int slotHeight() {
      // Without metrics, falls back to the static slotHeight, which is 10 unless changed.
      return (fm != null ? fm.getHeight() : slotHeight);
   }


   /**
    * Select the item.
    */
   public void select() {
      selected = true;
   }


   /**
    * Deselect the item.
    */
   public void deselect() {
      selected = false;
   }


   /**
    * Return selected status.
    *
    * @return boolean
    */
   public boolean isSelected() {
      return selected;
   }


   /* implements Drawable interface */
   public void draw(Graphics g) {
      Color c = g.getColor();

      // Mark if selected
      if (isSelected())
         g.setColor(highlightColor);

      // drawText is the hook subclasses replace; the color restored afterwards leaves the caller's
      // Graphics unchanged.
      drawText(g);

      // Restore color
      g.setColor(c);
   }


   public void drawText(Graphics g) {
      g.drawString(name,x,y);
   }


   public Rectangle getBounds() {
      // y is the text baseline, so the box top is baseline + maxDescent - height. For example,
      // y=50, descent 3 and height 15 give a box from 38 to 53.
      return new Rectangle(x,y + fm.getMaxDescent() - slotHeight(), slotWidth(), slotHeight());
   }


   public boolean inside(int x, int y) {
      Rectangle r = getBounds();
      return r.inside(x,y);
   }


   public Point getBeginPoint() {
      return new Point(x,y);
   }


   public Point getEndPoint() {
      // The right end of the baseline, where a connecting line can start.
      return new Point(x+slotWidth(), y);
   }


   public Individual getIndiv() {
      return indiv;
   }
}
