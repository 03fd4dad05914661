/*
 * Child pedigree slot: the name is indented by the width of "m. " to line up with spouse entries,
 * and a "+" sits just left of it when the child has children.
 */
import java.awt.Graphics;

public class PedigreeChildSlot extends PedigreeSlot {

   public PedigreeChildSlot(Individual i, int x, int y) {
      super(i,x,y);
   }


   public void drawText(Graphics g) {
      int startX = x + g.getFontMetrics().stringWidth("m. ");
      g.drawString(name,startX,y-1);
      if (indiv.hasChildren()) g.drawString("+", startX - g.getFontMetrics().stringWidth("+"), y-1);
   }
}
