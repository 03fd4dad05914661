/*
 * Holds a postal address as free address lines plus city, state, postal code and country, and
 * getFormattedStrings turns it into display lines in that order. Address lines are kept in a list
 * created on the first addAddressLine.
 */
import java.util.Vector;

public class GenAddress {
  private Vector addressLines;
  private String city;
  private String state;
  private String postalCode;
  private String country;


  public void addAddressLine(String line) {
    if (addressLines == null) {
      addressLines = new Vector();
    }
    addressLines.addElement(line);
  }


  public void setCity(String str) {
    city = str;
  }


  public void setState(String str) {
    state = str;
  }


  public void setPostalCode(String str) {
    postalCode = str;
  }


  public void setCountry(String str) {
    country = str;
  }


  /**
   * Returns the address lines in order, then one combined line when city, state or postal code is
   * set, then the country. For example, city "Leeds" and postal code "LS1" give "Leeds LS1". A
   * postal code alone gives " LS1" with a leading space.
   */
  public Vector getFormattedStrings() {
    Vector v = new Vector();

    if (addressLines != null) {
      for (int i = 0; i < addressLines.size(); i++) {
        v.addElement(addressLines.elementAt(i));
      }
    }

    StringBuffer buf = new StringBuffer();
    if (city != null) {
      buf.append(city);
      if (state != null) buf.append(", ");
    }
    if (state != null) buf.append(state);
    if (postalCode != null) {
      buf.append(" ");
      buf.append(postalCode);
    }
    if (buf.length() > 0) v.addElement(buf.toString());

    if (country != null) v.addElement(country);

    return v;
  }
}
