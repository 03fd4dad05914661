/**
 * Spouse tag object in a GenFamilyView.
 *
 */
public class GenViewItemSpouse extends GenViewItem {

   public GenViewItemSpouse(Individual indiv, GenMarr indivMarr, int x, int y) {
      super(indiv, x, y);
      // A null spouse gives an empty label. Otherwise the full name is followed by the marriage
      // text.
      name  = (indiv != null ? indiv.getFullName() + " " + GenFormat.getMarriageString(indivMarr) : "");
   }
}
