/*
 * Read-only view of one person in a genealogical database: names, parents, birth, christening,
 * death and burial events and dates, sex, marriages, children, notes and attached data. The
 * parents' marriage, spouse and notes are read through methods that declare IOException, so
 * callers must handle read failures there.
 */
import java.io.IOException;
import java.util.Vector;

/**
 * Interface to an individual in a genealogical database.
 */
interface Individual {
   public String            getID();
   public String            getFirstName();
   public String            getSecondName();
   public String            getThirdName();
   public String            getSurName();
   public String            getTitle();

   public String            getFullName();
   public String            getShortName();

   public Individual        getFather();
   public Individual        getMother();

   public GenEvent          getBirth();
   public GenDate           getBirthDate();
   public GenEvent          getChristening();
   public GenDate           getChristeningDate();
   public GenEvent          getDeath();
   public GenDate           getDeathDate();
   public GenEvent          getBurial();
   public GenDate           getBurialDate();

   public char              getSex();
   public boolean           isMale();
   public boolean           isFemale();

   public GenMarr           getParentsMarr() throws IOException;

   public boolean           hasSpouse();
   public Individual        getSpouse() throws IOException;
   public Vector            getMarriageRecords();

   public boolean           hasChildren();

   public GenNotePad        getNotes() throws IOException;

   public GenData           getGenData();
   public Vector            getEvents();
}
