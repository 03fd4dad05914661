/**
 * Pairs a view with the individual it showed, as one step of the back navigation stack.
 */
public class GenViewHistoryEntry {

   private GenDisplay display;
   private Individual indiv;


   public GenViewHistoryEntry(GenDisplay display, Individual indiv) {
      this.display = display;
      this.indiv = indiv;
   }


   public GenDisplay getDisplay() {
      return display;
   }


   public Individual getIndiv() {
      return indiv;
   }
}
