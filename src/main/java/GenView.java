import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Stack;

/**
 * Top-level panel: a button bar in the north, the card-layout views in the center and a status
 * line in the south. It keeps the Back history and notifies a single dependent.
 */
public class GenView extends Panel implements DependentSubject {

   /**
    * Shared with GenStatsView.preferredSize as the height of every view.
    */
   public static int    preferredHeight = 400;

   Component            parent;
   DependentObserver    dependent;
   GenButton            viewBackButton = new GenButton("Back");
   GenButton            viewFamilyButton = new GenButton("Family");
   GenButton            viewPedigreeButton = new GenButton("Pedigree");
   GenButton            viewNotesButton = new GenButton("Notes");
   GenButton            viewAlphaButton = new GenButton("Search");
   GenButton            viewStatsButton = new GenButton("Stats");
   GenButtonPanel       buttonPanel;
   Panel                viewPanel;
   TextField            statusLine;
   CardLayout           views;
   GenDisplay           display;
   GenFamilyView        familyView;
   GenViewHolder        familyViewHolder;
   GenPedigreeView      pedigreeView;
   GenDisplay           notesView;
   GenDisplay           alphaView;
   GenDisplay           statsView;
   Stack                history = new Stack();


   public GenView(Component parent) {
      this.parent = parent;
      
      // Create layout object and left align components
      setLayout(new BorderLayout());

      // View panel and view specific buttons.  The view panel changes as
      // different views are selected by the user.
      viewPanel  = new Panel();
      // Cards are keyed by each view's getName, which views.show uses to switch views.
      viewPanel.setLayout(views = new CardLayout());
      viewPanel.setBackground(GenOptions.instance().getViewBGColor());

      // Create and add button panel to the top of the section
      buttonPanel = new GenButtonPanel();
      buttonPanel.setBackground(GenOptions.instance().getButtonPanelBGColor());
      buttonPanel.setTitle("");

      buttonPanel.resize(size().width,36);

      Panel bp = new Panel();
      // With the row count set, GridLayout ignores the column count, so all six buttons still
      // share one row.
      bp.setLayout(new GridLayout(1,4,0,0));
      bp.add(viewBackButton);
      bp.add(viewFamilyButton);
      bp.add(viewPedigreeButton);
      bp.add(viewNotesButton);
      bp.add(viewAlphaButton);
      bp.add(viewStatsButton);
      buttonPanel.add(bp);
      add(buttonPanel, "North");

      // Create family view display and add to view panel
      familyView = new GenFamilyView(parent);
      // The family view is shown inside a scroll holder. The holder, not familyView, is the card
      // and the value kept in display.
      familyViewHolder = new GenViewHolder(familyView);
      familyViewHolder.setBackground(getBackground());
      familyView.setBackground(getBackground());
      familyView.setHistoryView(this);
      viewPanel.add(familyViewHolder.getName(), familyViewHolder);

      // Create pedigree view and add to view panel
      pedigreeView = new GenPedigreeView(parent);
      pedigreeView.setHistoryView(this);
      viewPanel.add(pedigreeView.getName(), pedigreeView);

      // Create notes view and add to view panel
      notesView = new GenNotesView(null);
      viewPanel.add(notesView.getName(), (Component) notesView);

      // Create alpha list view and add to view panel
      alphaView = new GenAlphaView(parent);
      viewPanel.add(alphaView.getName(), (Component) alphaView);

      // Create statistics view and add to view panel
      statsView = new GenStatsView(parent);
      viewPanel.add(statsView.getName(), (Component) statsView);

      add(viewPanel,"Center");
      display = familyViewHolder;
      // The family holder was added first, so it is the card showing at start. show only switches
      // when "indiv" matches a name passed to add.
      views.show(viewPanel, "indiv");

      // Set status line of application
      statusLine = new TextField();
      statusLine.setEditable(false);
      statusLine.setBackground(Color.lightGray);
      statusLine.setFont(GenOptions.instance().getNormalFont());
      add(statusLine,"South");

      // All navigation stays disabled until setIndiv calls enableButtons.
      viewBackButton.enable(false);
      viewFamilyButton.enable(false);
      viewPedigreeButton.enable(false);
      viewNotesButton.enable(false);
      viewAlphaButton.enable(false);
      viewStatsButton.enable(false);
   }


   /**
    * Set the text of the status line with the specified string.
    *
    * @param s String to place in status line
    */
   public void status(String s) {
      statusLine.setText(s);
   }


   public Individual getIndiv() {
      return display.getIndiv();
   }


   /**
    * The search and stats views get every individual even while hidden, so they are current when
    * the user switches to them.
    */
   public void setIndiv(Individual i) {
      display.setIndiv(i);
      alphaView.setIndiv(i);
      statsView.setIndiv(i);
      enableButtons();
      buttonPanel.setTitle(display.getTitle());
   }


   protected void enableButtons() {
      viewBackButton.enable(!history.empty());
      // Both the view and its holder are checked because display can hold either.
      viewFamilyButton.enable(!(display == familyView || display == familyViewHolder));
      viewPedigreeButton.enable(!(display == pedigreeView));
      viewNotesButton.enable(!(display == notesView));
      viewAlphaButton.enable(!(display == alphaView));
      viewStatsButton.enable(!(display == statsView));
   }


   public boolean action(Event e, Object arg) {
      if (e.target instanceof GenButton) {
         if (e.target == viewBackButton) {
            historyBack();
            return true;
         }
         else if (e.target == viewPedigreeButton) {
            handleViewPedigree();
            return true;
         }
         else if (e.target == viewFamilyButton) {
            handleViewFamily();
            return true;
         }
         else if (e.target == viewNotesButton) {
            handleViewNotes();
            return true;
         }
         else if (e.target == viewAlphaButton) {
            handleViewAlpha();
            return true;
         }
         else if (e.target == viewStatsButton) {
            handleViewStats();
            return true;
         }
      }
      return super.action(e,arg);
   }


   public boolean handleEvent(Event e) {
      return super.handleEvent(e);
   }


   public void addDependent(DependentObserver d) {
      // Only one dependent is kept. Adding another replaces it, and removeDependent clears it
      // whatever argument is passed.
      dependent = d;
   }


   public void removeDependent(DependentObserver d) {
      dependent = null;
   }


   /**
    * Generate a update notification.
    *
    * @param subject Object that has been changed
    */
   public void changed(Object subject) {
      if (dependent != null)
         dependent.update(this, subject);
   }


   /**
    * Add the specified view and indiv to the history stack.
    *
    * @param display GenDisplay view
    * @param indiv Individual
    */
   public void addHistory(GenDisplay display, Individual indiv) {
      // Every new history entry notifies the dependent with that entry's individual.
      history.push(new GenViewHistoryEntry(display, indiv));
      enableButtons();
      changed(indiv);
   }


   /**
    * Clear the history stack.
    */
   public void clearHistory() {
      history.removeAllElements();
      enableButtons();
   }


   /**
    * Do an history back operation.
    */
   protected void historyBack() {
      if (history.empty()) return;
      // Going back pushes nothing, so repeated Back walks down the stack. setIndiv below disables
      // Back once the stack is empty.
      GenViewHistoryEntry entry = (GenViewHistoryEntry) history.pop();
      display = entry.getDisplay();
      setIndiv(entry.getIndiv());
      views.show(viewPanel, display.getName());
      ((Component) display).requestFocus();
   }


   /**
    * Change the current view to the one specified.
    *
    * @param newView GenDisplay object to make the current view
    */
   protected void handleChangeView(GenDisplay newView) {
      // Selecting the view already shown adds no history entry.
      if (display == newView) return;

      // Add current view to history, change to new view and handover data
      addHistory(display, display.getIndiv());
      GenDisplay oldView = display;
      display = newView;
      enableButtons();
      // The individual is handed over before the old view is cleared below. In the other order the
      // new view would receive null.
      display.setIndiv(oldView.getIndiv());

      // Set new view
      buttonPanel.setTitle(display.getTitle());
      views.show(viewPanel, display.getName());
      ((Component) display).requestFocus();

      // Cleanup
      oldView.setIndiv(null);
   }


   /**
    * Switch to the pedigree view.
    */
   protected void handleViewPedigree() {
      handleChangeView(pedigreeView);
   }


   /**
    * Switch to the family view.
    */
   protected void handleViewFamily() {
      handleChangeView(familyViewHolder);
   }


   /**
    * Switch to the notes view.
    */
   protected void handleViewNotes() {
      handleChangeView(notesView);
   }


   /**
    * Switch to the alphalist view.
    */
   protected void handleViewAlpha() {
      handleChangeView(alphaView);
   }


   /**
    * Switch to the statistics display view.
    */
   protected void handleViewStats() {
      handleChangeView(statsView);
   }


   /**
    * Handle keyboard navigation.
    *
    * @param Event e
    * @param int k
    */
   public boolean keyDown(Event e, int k) {
      // Key codes are control characters: ctrl plus a letter gives its place in the alphabet, e.g.
      // ctrl-f = 6. Returns true only for keys handled here.
      boolean b = false;
      switch (k) {
         case 6:        // ctrl-f
            handleViewFamily();
            b = true;
            break;
         case 14:       // ctrl-n
            handleViewNotes();
            b = true;
            break;
         case 1:        // ctrl-a
         // ctrl-a and ctrl-s both open the search view.
         case 19:       // ctrl-s
            handleViewAlpha();
            b = true;
            break;
         case 16:       // ctrl-p
            handleViewPedigree();
            b = true;
            break;
         case 2:        // ctrl-b
            historyBack();
            b = true;
            break;
         case 13:       // ctrl-m, print memory usage
            GenLog.showMemoryUsage();
            GenLog.log("Run garbage collection.");
            System.gc();
            GenLog.showMemoryUsage();
            b = true;
            break;
         case 18: {     // ctrl-r, redisplay current individual
            // Clearing first makes every view reload the same individual.
            Individual i = getIndiv();
            setIndiv(null);
            setIndiv(i);
            b = true;
            break;
         }
         // ctrl-t is consumed without any action.
         case 20:       // ctrl-t
            b = true;
            break;
      }
      return b;
   }
}
