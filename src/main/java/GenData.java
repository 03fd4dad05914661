/*
 * Declares lookups of Individual records by number, name or first entry, an alphabetical index
 * addressed by numeric positions, and an enumeration of individuals.
 */
import java.io.IOException;
import java.util.Enumeration;

/**
* Interface used by objects containing genealogical data.
*
*/
interface GenData
{
    Individual getIndiv(int n) throws IOException;
    Individual getIndiv(String name) throws IOException;
    Individual getFirstIndiv() throws IOException;
    int getAlphaRin(Individual indiv);
    int getFirstAlphaRin();
    int getLastAlphaRin();
    GenAlphaEntry getAlpha(int n) throws IOException;
    int getAlphaRin(char c);
    Enumeration getIndividuals();
}
