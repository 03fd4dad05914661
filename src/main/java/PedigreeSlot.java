/*
 * Pedigree box whose width is the static slotWidth, not the text width. It draws the short name
 * just above and inside an underline along the baseline.
 */
import java.awt.Color;
import java.awt.Graphics;

public class PedigreeSlot extends GenViewItem {

   public static int getDefaultWidth() {
      return GenViewItem.slotWidth;
   }


   public PedigreeSlot(Individual i, int x, int y) {
      super(i,x,y);
      name  = (i != null ? i.getShortName() : "");
   }

   
   public int slotWidth() {
      return GenViewItem.slotWidth;
   }
      

   public void drawText(Graphics g) {
      g.drawString(name,x+4,y-1);
      // The underline is always black, even when the item is selected.
      g.setColor(Color.black);
      g.drawLine(x,y,x + slotWidth(),y);
   }
}
