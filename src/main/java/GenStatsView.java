/*
 * Builds the statistics panel: a left column with a "Surname Frequency" title, two sort buttons, a
 * scrollable name list and a surname total, plus a GenDataView in the center. setIndiv passes the
 * chosen individual to the name list, updates the total label and gives that individual's GenData,
 * or null, to the data pane. reshape sizes the scroll pane and list by hand before the normal
 * layout runs. action sends the two sort buttons to the list and scrolls it back to the top.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.util.Vector;

public class GenStatsView extends GenPanel implements GenDisplay {

   Vector slots = new Vector();
   GenData genData;
   GenNameListView nameList;
   ScrollPane nameListHolder;
   GenDataView statsPane;
   private int listHolderWidth = 200;

   Button byName, byCount;
   Label surnameTotal;
   
   public GenStatsView(Component parent) {
      super(parent, "Statistics");
      Font f = GenOptions.instance().getBoldFont();
      FontMetrics fm = getFontMetrics(f);
      // lineh has to be set before buildView runs, because buildView sizes the buttons from it.
      lineh = fm.getHeight();
      buildView();
   }
   

   protected void buildView() {
      GridBagConstraints gbCons = new GridBagConstraints();
      setLayout(new BorderLayout());

      Container namePanel = new Panel();
      GridBagLayout gb = new GridBagLayout();
      namePanel.setLayout(gb);

      // Create buttons for sorting list
      byName = new Button(" Name ");
      // Each sort button gets half the list column (100 of 200 px) and a height of one text line
      // plus 10.
      byName.setSize(listHolderWidth/2, lineh+10);
      byCount = new Button(" Count ");
      byCount.setSize(listHolderWidth/2, lineh+10);

      Label title = new Label("Surname Frequency", Label.CENTER);
      gbCons.insets = new Insets(4,5,0,5);
      // REMAINDER ends the grid row, so the title has a full row to itself.
      gbCons.gridwidth = GridBagConstraints.REMAINDER;
      gbCons.gridheight = 1;
      gbCons.fill = GridBagConstraints.HORIZONTAL;
      gbCons.weightx = 1.0;
      gbCons.weighty = 0.0;
      gb.setConstraints(title, gbCons);
      namePanel.add(title);


      // Both sort buttons share one row with weightx .5 each, so they split any spare width
      // evenly; byCount's REMAINDER then closes that row.
      gbCons.insets = new Insets(4,5,0,0);
      gbCons.gridwidth = 1;
      gbCons.weightx = .5;
      gb.setConstraints(byName, gbCons);
      namePanel.add(byName);

      gbCons.insets = new Insets(4,0,0,6);
      gbCons.gridwidth = GridBagConstraints.REMAINDER;
      gb.setConstraints(byCount, gbCons);
      namePanel.add(byCount);

      nameListHolder = new ScrollPane();
      nameList = new GenNameListView();
      nameListHolder.add(nameList);

      gbCons.insets = new Insets(0,5,5,5);
      // Vertical fill with weighty 1.0 gives the list all spare height, while weightx 0 leaves its
      // width to the size set in reshape.
      gbCons.fill = GridBagConstraints.VERTICAL;
      gbCons.weightx = 0.0;
      gbCons.weighty = 1.0;
      gb.setConstraints(nameListHolder, gbCons);
      namePanel.add(nameListHolder);


      // The label starts empty and is filled in by setIndiv.
      surnameTotal = new Label("");
      gbCons.insets = new Insets(0,8,2,5);
      gbCons.fill = GridBagConstraints.HORIZONTAL;
      gbCons.weightx = 1.0;
      gbCons.weighty = 0.0;
      gb.setConstraints(surnameTotal, gbCons);
      namePanel.add(surnameTotal);

      add(namePanel,"West");

     statsPane = new GenDataView();
     add(statsPane, "Center");
   }


   public void setIndiv(Individual i) {
      indiv = i;
      nameList.setIndiv(indiv);
      // The count is read after nameList.setIndiv, so it reflects the new individual.
      surnameTotal.setText("Total Surnames: " + nameList.getCount());
      // The scroll pane is laid out again because the list's content, and so possibly its size,
      // has just changed.
      nameListHolder.doLayout();
      // A null individual clears the data pane instead of dereferencing null.
      if (indiv != null) {
         statsPane.setGenData(indiv.getGenData());
      }
      else {
         statsPane.setGenData(null);
      }
   }


   /* override */
   public Dimension minimumSize() {
      // Fixed minimum of 525 x 400, whatever the font.
      return new Dimension(525, 400);
   }


   /* override */
   public synchronized void reshape(int x, int y, int width, int height) {
      // nameList syncs its size with the scrollpane.  We need
      // to resize the scrollpane manually.
      nameListHolder.setSize(listHolderWidth, height-40);
      // The list is 20 px narrower than its holder (180 of 200) and keeps its current height,
      // while the holder is 40 px shorter than the panel, e.g. 360 for a height of 400.
      nameList.setSize(listHolderWidth-20, nameList.size().height);

      // The superclass reshape runs last, so the layout it triggers sees the sizes set above.
      super.reshape(x, y, width, height);
   }


   public Dimension preferredSize() {
      FontMetrics fm = getFontMetrics(GenOptions.instance().getNormalFont());
      int height = GenView.preferredHeight;
      // Width is 40 'M' widths of the normal font. Height is the shared GenView.preferredHeight.
      int width = fm.charWidth('M') * 40;
      return new Dimension(width,height);
   }


   /* override */
   public boolean action(Event e, Object arg) {
      if (e.target instanceof Button) {
         if (e.target == byName) {
            nameList.setByName();
            // After re-sorting, the scroll position returns to the top so the first entries are
            // visible.
            nameListHolder.setScrollPosition(0,0);
            return true;
         }
         else if (e.target == byCount) {
            nameList.setByCount();
            nameListHolder.setScrollPosition(0,0);
            return true;
         }
      }
      // Events from anything other than the two sort buttons go to the superclass.
      return super.action(e,arg);
   }


   /* override */
   public void paint(Graphics g) {
      super.paint(g);
      // The border is drawn over the full panel bounds after the superclass paint.
      drawBorder(g, new Rectangle(size()), false);
   }
}
