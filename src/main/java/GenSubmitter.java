import java.util.Enumeration;
import java.util.Vector;

/**
 * Class for genealogical database submitter records
 */
public class GenSubmitter {

   private String name;
   private GenAddress address;
   private Vector phone;
   private String email;
   private Vector languagePref;
   private String rfn;
   private String rin;
   private String changed;


   /**
    * Construct GenSubmitter object
    */
   public GenSubmitter() {}


   /**
    * Set person's name.
    *
    * @param String name
    */
   public void setName(String n) {
      name = n;
   }


   /**
    * Set address.
    *
    * @param GenAddress object address
    */
   public void setAddress(GenAddress a) {
      address = a;
   }


   /**
    * Add phone.
    *
    * @param String phone
    */
   public void addPhone(String p) {
      // The vector is created on the first phone, so null means no phone was ever added.
      if (phone == null) phone = new Vector();
      phone.addElement(p);
   }


   /**
    * Set email.
    *
    * @param String email
    */
   public void setEmail(String e) {
      email = e;
   }


   /**
    * Add language preference.
    *
    * @param String language
    */
   public void addLanguage(String l) {
      // Created on first use, like the phone list.
      if (languagePref == null) languagePref = new Vector();
      languagePref.addElement(l);
   }


   /**
    * Set RFN.
    *
    * @param String RFN
    */
   public void setRFN(String r) {
      rfn = r;
   }


   /**
    * Set RIN.
    *
    * @param String RIN
    */
   public void setRIN(String r) {
      rin = r;
   }


   /**
    * Set change date.
    *
    * @param String change date
    */
   public void setChanged(String c) {
      changed = c;
   }


   /**
    * Return submitter information formatted for display.
    *
    * @return Vector of String objects
    */
   public Vector getFormattedStrings() {
      // Output order is name, address lines, phones, email, languages, RFN, RIN, then change date.
      // With all fields null the vector is empty.
      Vector ret = new Vector();
      StringBuffer b;
      if (name != null) {
         ret.addElement(name);
      }
      if (address != null) {
         Enumeration en = address.getFormattedStrings().elements();
         while (en.hasMoreElements()) {
            ret.addElement(en.nextElement());
         }
      }
      if (phone != null) {
         for (int i=0; i < phone.size(); i++) {
            ret.addElement(phone.elementAt(i));
         }
      }
      if (email != null) {
         ret.addElement(email);
      }
      if (languagePref != null) {
         // All languages share one line, e.g. "Preferred language: English, French".
         b = new StringBuffer("Preferred language: ");
         for (int i=0; i < languagePref.size(); i++) {
            if (i > 0) b.append(", ");
            b.append(languagePref.elementAt(i));
         }
         ret.addElement(b.toString());
      }
      if (rfn != null) {
         ret.addElement("RFN: " + rfn);
      }
      if (rin != null) {
         ret.addElement("RIN: " + rin);
      }
      if (changed != null) {
         ret.addElement("Last Changed: " + changed);
      }
      return ret;
   }
}
