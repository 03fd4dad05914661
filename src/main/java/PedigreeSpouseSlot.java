/*
 * Spouse slot that puts "m. " before the short name and draws no underline.
 */
import java.awt.Graphics;

public class PedigreeSpouseSlot extends PedigreeSlot {

   public PedigreeSpouseSlot(Individual i, int x, int y) {
      super(i,x,y);
   }


   public void drawText(Graphics g) {
      g.drawString("m. " + name,x,y-1);
   }
}
