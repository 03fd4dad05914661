/*
 * Puts a GenDisplay inside a scroll pane and forwards every GenDisplay call to it, so the holder
 * can stand in as the current view. The wrapped view must be a GenFamilyView, because the
 * constructor casts it and registers the holder with it.
 */
import java.awt.Component;
import java.awt.ScrollPane;

public class GenViewHolder extends ScrollPane implements GenDisplay {

   private GenDisplay view;

   
   public GenViewHolder(GenDisplay view) {
      super();
      this.view = view;
      add((Component) view);
      ((GenFamilyView) view).setHolder(this);
   }


   public Individual getIndiv() {
      return view.getIndiv();
   }


   public void setIndiv(Individual indiv) {
      view.setIndiv(indiv);
   }


   public String getTitle() {
      return view.getTitle();
   }


   /**
    * The wrapped view's name is returned, so card-layout lookups by name find this holder.
    */
   public String getName() {
      return view.getName();
   }
}
