/**
* Interface used when displaying Individuals
*/
public interface GenDisplay
{
    /**
     * Views showing a single Individual, also giving a title and a name.
     */
    Individual getIndiv();
    void setIndiv( Individual indiv );
    String getTitle();
    String getName();
}
