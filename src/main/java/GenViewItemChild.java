/*
 * Child entry in the family view. It draws a position label, a "+" when the child has children of
 * its own, then the name with birth and death summaries, shifted right past a fixed tag column.
 * tagWidth is measured only in draw, so drawText and getBounds use the width from the last draw.
 */
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Child tag object in a GenFamilyView.
 *
 */
public class GenViewItemChild extends GenViewItem {

   String position = "";
   int tagWidth;

   public GenViewItemChild(String position, Individual indiv, int x, int y) {
      super(indiv, x, y);
      this.position = position;
      // indiv is dereferenced here, so a child item needs a non-null individual. The base name is
      // replaced with the longer text.
      name  = indiv.getFullName() + " " + GenFormat.smallBirthOrChrString(indiv) + GenFormat.smallDeathOrBurialString(indiv);
   }


   public void draw(Graphics g) {
      FontMetrics fm = g.getFontMetrics();
      // The column width comes from a fixed sample tag, so names line up whatever the length of
      // the position label.
      tagWidth = fm.stringWidth("xviii. +");
      g.drawString(position,x,y);
      // The "+" is right-aligned at the end of the tag column.
      if (indiv.hasChildren()) g.drawString("+", x + tagWidth - fm.stringWidth("+"), y);
      super.draw(g);
   }


   public void drawText(Graphics g) {
      g.drawString(name,x+tagWidth,y);
   }


   public Rectangle getBounds() {
      // The bounds are shifted by tagWidth so they cover only the name text, measured with the
      // shared metrics.
      return new Rectangle(x+tagWidth,y + GenViewItem.fm.getMaxDescent() - slotHeight(), slotWidth(), slotHeight());
   }
}
