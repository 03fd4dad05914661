/*
 * A straight line from the end of one slot's baseline to the start of another's. Both points are
 * copied at construction.
 */
import java.awt.Graphics;
import java.awt.Point;

public class PedigreeConnector implements Drawable {

   Point begin,end;

   
   public PedigreeConnector(PedigreeSlot s1, PedigreeSlot s2) {
      begin = s1.getEndPoint();
      end   = s2.getBeginPoint();
   }


   public void draw(Graphics g) {
      g.drawLine(begin.x, begin.y, end.x, end.y);
   }
}
