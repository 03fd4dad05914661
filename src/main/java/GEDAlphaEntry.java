/**
 * An alphabetical index entry.
**/

public class GEDAlphaEntry extends GenAlphaEntry {

    /**
     * Kept so the entry can hand back and match the exact individual it was built from.
     */
    private GEDIndiv indiv;

    public GEDAlphaEntry(GEDIndiv indiv) {
        super(indiv.getSurName(), indiv.getFirstName(),
              indiv.getSecondName(), indiv.getThirdName(), indiv.getTitle());
        this.indiv = indiv;
    }

    public Individual getIndiv() {
        return indiv;
    }

    /**
     * Identity test: true only for the same object, so two individuals with identical names never
     * match.
     */
    public boolean equals(Individual person) {
        if (indiv == person) {
            return true;
        }
        return false;
    }
}
