/*
 * Reads a GEDCOM text file, optionally packed in a zip, line by line and builds individuals,
 * families, notes, sources, the header and the submitter into a GEDData object. Each load method
 * takes the current record as its head, consumes the deeper-level records below it, and returns
 * with the current record set to the first record that is not its own, which the caller then
 * inspects. The readNext method is the single way lines are read; it keeps the raw line text and a
 * running line count that every method shares. Statistics, skipped tags and errors go to a list
 * stream, either a .lst file beside the input or System.out.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
* A GEDCOM file is represented by an instance of this class.
* It loads records from the Java file in sequence
*/

public class GEDFile
{
   /**
    * Divider line written to the log and to the list stream to separate the load summary sections.
    */
   public static final String sepline = "-------------------------------------------------" ;

   private String  name;
   private long filesize = -1;
   private DataInputStream ds;       // input file stream we load from
   private int recsRead;             // number of GEDCOM records read
   private int blanks;               // number of blank lines read (skipped)
   private int unsupported;          // number of unsupported records
   private int errs;                 // count of error records
   /**
    * Counts calls to showLoading since the last status update, so the view is refreshed only every
    * 19th top-level record.
    */
   private short show_cnt;

   /**
    * Tallies each unsupported tag name with how often it was skipped; the totals are printed at
    * the end of basicLoad.
    */
   private GenNameList unsupportedTags = new GenNameList();
   /**
    * Raw text of the most recently read non-blank line; whenever current is not null it was built
    * from this text, so skip methods can copy the exact line.
    */
   private String line;
   private boolean utf8;             // the header's CHAR says the lines are UTF-8
   /**
    * Works as a one-record lookahead: each load method leaves it on the first record past the
    * structure it read, or null at end of file.
    */
   private GEDRecord current;        // record being loaded
   private GEDData genData;          // file loaded into
   private int    bufsz = 512*1024;  // IO buffer sz (even though default is 8k ?)
   private PrintStream lst;          // file to write statistics, loading errors, and any other info to
   /**
    * True only when the list stream is a file this object opened, which decides both whether it is
    * closed and whether skipped tags are logged.
    */
   boolean lstIsFile = false;

   private GenView view;

   /**
   * construct a new GEDCOM file loader for a named file
   */
   public GEDFile(String name) throws IOException
   {
      super();

      File f = new File(name);

      // The file is checked before any stream is opened, so a missing or unreadable path fails
      // with an IOException and leaves nothing open.
      if (!f.exists() || !f.canRead())
      {
        String msg = "GEDFile>>Can't read file" + f ;
        System.out.println(msg);
        throw new IOException(msg);
      }

      this.name = name;
      filesize = f.length();
      InputStream is = new FileInputStream(f);
      // A name ending in .zip is read through its first zip entry; getZipInputStream must run
      // before createDataInputStream so the logged size and name are the entry's.
      if (name.endsWith(".zip"))
         {is = getZipInputStream(is);}
      createDataInputStream(is);

      // set up our output file (.LST)
      String listname = f.getName();
      String listpath = f.getParent();
      // Only the last extension is replaced, so "tree.ged" gives "tree.lst" and a name with no dot
      // gets ".lst" appended; the list file sits in the same directory as the input.
      int i = listname.lastIndexOf('.');
      if (i != -1)
      {
         listname = listname.substring(0,i);
      }
      listname = listname + ".lst";
      File lf = new File(listpath,listname);

      // If the list file cannot be created, output falls back to System.out, and lstIsFile stays
      // false so System.out is never closed later.
      try{
         lst = new PrintStream(new FileOutputStream(lf));
         lstIsFile = true;
      }
      catch(IOException e)
      {
         System.out.println(e);
         System.out.println("Using System.out as the GEDCOM import list file.");
         lst = System.out;
      }
   }


   /**
    * Loads a file named relative to a base URL; with no local file there is no .lst file, so all
    * list output goes to System.out and the file size stays -1 unless a zip entry supplies one.
    */
   public GEDFile(URL url, String name) throws IOException
   {
      super();
      // The name is resolved against url, so it can be a relative path or a full URL; name is
      // assigned afterwards so a zip entry name can be appended to it.
      InputStream is = new URL(url, name).openStream();
      this.name = name;
      if (name.endsWith(".zip"))
         {is = getZipInputStream(is);}
      createDataInputStream(is);
      lst = System.out;
   }

   protected InputStream getZipInputStream(InputStream is) throws IOException
   {
      // Only the first entry is positioned on; the returned stream reads that entry's bytes, and
      // any later entries are never read.
      ZipInputStream zis = new ZipInputStream(is);
      // we expect only one entry in the zip file (a GEDCOM file).
      ZipEntry ze = zis.getNextEntry();
      // ZipEntry.getSize gives -1 when the entry size is not recorded, so getFileLength can report
      // -1 for zipped input.
      filesize = ze.getSize();
      name += ">" + ze.getName();      // display name in GEDCOM name list
      return zis;
   }

   protected void createDataInputStream(InputStream is)
   {
      // Wraps the source in a 512 KB buffer and a DataInputStream, whose readLine is what readNext
      // uses to split the file into lines.
      BufferedInputStream bin = new BufferedInputStream(is,bufsz);
      ds = new DataInputStream(bin);
      GenLog.log("Opening GEDCOM file: " + name + " size: " + getFileLength());
      GenLog.log(sepline + GenOptions.endl);
      GenLog.log("");
   }

   /**
   * returns file length of GEDCOM file
   */

   public long getFileLength(){  return filesize;  }

   /**
   * set view (if any) to provide as load status display
   */
   public void setView(GenView view) { this.view = view;   }

   protected void showLoading(int indivs, int fams)
   {
      // The post-increment checks the old value, so calls with counts 0 through 17 return early;
      // the 19th call sees 18, shows the status and resets the count to 0.
      if ((view == null) || (show_cnt++ <= 17)) return;

      String msg = name + "   Individuals: " + indivs + ", Families: " + fams +
        ", Loading Record: " + recsRead ;
      view.status(msg);
      show_cnt = 0;
   }


   /**
    * Called once at the end of basicLoad with the final totals, writing them to the log and, if a
    * view is set, to its status line.
    */
   protected void showDone(int indivs, int fams)
   {
      String msg = name + "   Individuals: " + indivs + ", Families: " + fams ;
      GenLog.log(msg);

      if (view != null) view.status(msg);
   }

   /* --------------------------------------------------------
          Loading
   -------------------------------------------------------- */


   /**
   * load persons and families into Genealogy
   */

   protected void load(GEDData gd) throws IOException, Throwable
   {
      // Wraps basicLoad so any failure is shown in a message box and printed with the line count
      // and the record being parsed, then rethrown to the caller.
      try
      {
         basicLoad(gd);
      }
      catch(Throwable t)
      {
        GenMsgBox.showError(t.toString(), "Error loading GEDCOM line " + recsRead, t);
        System.out.println("Error loading GEDCOM line " + recsRead);
        System.out.println(current);
        t.printStackTrace(System.out);
        throw t;
      }
   }

   /**
    * Reads top-level records until a TRLR or end of file, dispatching each to its loader, then
    * builds the alphabetic index and writes the summary to the list stream.
    */
   protected void basicLoad(GEDData gd) throws IOException, Throwable
   {
      lst.println("Loading GEDCOM: " + name );
      genData = gd;
      GEDRecord g;
      int heads, indis, fams, trlrs, subms, subns, notes, sours, repos;
      heads = subms = subns = indis = fams = notes = sours = repos = trlrs = 0;


      // Priming read; afterwards each pass starts from whatever record the previous loader left in
      // current.
      g = readNext();
      while (g != null)
      {
         showLoading(indis, fams);

         short lvl = g.getLevel();
         // Levels outside 0 to 3 are counted as errors but the record is still dispatched by its
         // tag.
         if ((lvl < 0) || (lvl > 3))
         {
            errs++;
            lst.println("^ Error! Unknown record level." );
         }

         try
         {
            current = g;

            // Each branch consumes the whole record with its subordinates, except TRLR, which sets
            // both cursors to null so the loop ends and nothing after the trailer is read; SUBN
            // and any unknown top-level tag are skipped and counted as unsupported.
            if (current.isTag("INDI"))
              {loadIndiv(); indis++;}
            else if (current.isTag("FAM"))
              {loadFamily();   fams++;}
            else if (current.isTag("NOTE"))
              {loadExternalNote(); notes++;}
            else if (current.isTag("SOUR"))
              {loadSource();   sours++;}
            else if (current.isTag("HEAD"))
              {loadHeader();   heads++;}
            else if (current.isTag("SUBN"))
              {skipUnsupported(); subns++;} // todo...
            else if (current.isTag("SUBM"))
              {loadSubmitter(); subms++;}
            else if (current.isTag("TRLR"))
              { trlrs++; current = null; g = null; continue;}
            else if (current.isTag("REPO"))  // same as external note...
              {loadExternalNote(); repos++ ;}
            else // don't recognize tag at record level
              {skipUnsupported();}   // likely unsupported, skip it

         }
         catch(Throwable t)
         {
          // Before rethrowing, the input stream and any list file are closed, so a failed load
          // cannot be resumed on this object.
          System.out.println("+GEDFile>>load: Exception occured!");
          System.out.println("+  Parsing record # " + recsRead);
          System.out.println("+ " + current);
          t.printStackTrace(); // get stack dump
          ds.close();
          if (lstIsFile) lst.close();
          throw t;

         }

         // Continues from the record the loader stopped on, which is already the next top-level
         // record or null.
         g = current;  // current after parsing

      }

      // The stream is released once the whole file is read; with ds and lst cleared at the end,
      // this object reads its file only once.
      ds.close();  // file completed
      ds = null;   // done

      // Run after every individual is stored, since the index covers the full set.
      genData.buildAlphaIndex();    //display facility

      // dump carefully...
      lst.println(GenOptions.endl + sepline);
      lst.println("GEDCOM Lines Read: " + recsRead);
      lst.print  ("       HEAD " + heads);
      lst.print  (", SUBN " + subns);
      lst.print  (", SUBM " + subms);
      lst.print  (", INDI " + indis);
      lst.print  (", FAM  " + fams);
      lst.print  (", NOTE " + notes);
      lst.print  (", SOUR " + sours);
      lst.print  (", REPO " + repos);
      lst.println(", TRLR " + trlrs);
      lst.println("       Blanks : " + blanks);
      lst.println("       Errors : " + errs);
      lst.println("       Unprocessed : " + unsupported);
      // Tag totals come from the name list in getByName order, one line per distinct tag with its
      // skip count.
      GenNameListEntry[] ug = unsupportedTags.getByName();
      for (int i=0;i<ug.length;i++)
      {
         lst.println("          " + ug[i].name + " " + ug[i].count );
      }

      lst.println(GenOptions.endl + sepline);
      lst.println( genData.getStats() );

      // Only a file opened by this object is closed; System.out is left open.
      if (lstIsFile)
      {
         lst.close();
      }

      lst = null;


       showDone(indis, fams);

    }


   // process individual
   protected void loadIndiv() throws IOException
   {
       // The individual is stored under its cross-reference before its body is read, so families
       // and later records can find it even if parsing its body fails.
       GEDIndiv g = new GEDIndiv();
       g.setID(current.getXRef());
       genData.putIndiv(current.getXRef(), g);

       StringBuffer skipped = null;

       // Reads body records until the next level-0 record or end of file; nested records are
       // handled by the called loaders, which consume their own subtrees.
       current = readNext();
       while ((current != null) && (current.getLevel() != 0)) // end of this one
       {
         // Branches that call a loader set this to false because the loader has already advanced
         // current; plain one-line tags leave it true so the loop reads the next line itself.
         boolean doNext = true;

         if (current.isTag("NAME"))
            {g.setName(current);}

         else if (current.isTag("TITL"))
            {g.setTitle(current.getData());}

         else if (current.isTag("SEX"))
            {g.setSex(current);}

         else if (current.isTag("BIRT"))
            {g.setBirth(loadEvent());  doNext = false;}

         else if (current.isTag("CHR"))
            {g.setChristening(loadEvent());  doNext = false;}

         else if (current.isTag("BAPM")) // we don't differentiate from christ. yet
            {g.setChristening(loadEvent());  doNext = false;}

         else if (current.isTag("DEAT"))
            {g.setDeath(loadEvent());  doNext = false;}

         else if (current.isTag("BURI"))
            {g.setBurial(loadEvent());  doNext = false;}

         else if (current.isAnyEvent())
            {g.addEvent(loadEvent());  doNext = false;}

         else if (current.isTag("FAMS"))
            {g.addMarriage(current.getData());}

      else if (current.isTag("FAMC"))
         {g.setParentMarr(current.getData());}

      else if (current.isTag("NOTE"))
         {g.addNote(loadNote()); doNext = false;}

      else if (current.isTag("REFN"))
         {g.setUserReference(current.getData());}

      else if (current.isTag("OBJE"))
         {skipUnsupported(); doNext = false;}

      else // skip
         {
            // Unknown tags are kept as raw text, with their subordinate lines, in one buffer per
            // individual, which is attached once at the end instead of being counted as
            // unsupported.
            if (skipped == null) skipped = new StringBuffer();
            skipUnsupported(skipped); doNext = false;
         }


      // Advances past a one-line tag; without this step the loop would handle the same record
      // forever.
      if (doNext) {current = readNext();   }
       }

       // Nothing is attached when every tag was recognised, since the buffer is created only on
       // the first unknown tag.
       if (skipped != null)
         {g.addSkippedTag(skipped.toString());}

   }

   /**
    * Stores the family under its cross-reference first, then reads its body until the next level-0
    * record, following the same doNext cursor protocol as loadIndiv.
    */
   protected void loadFamily() throws IOException
   {
      GEDFamily g = new GEDFamily();
      g.setID(current.getXRef());
      genData.putFamily(current.getXRef(),g);


      current = readNext();
      while ((current != null) && (current.getLevel() != 0)) // end of this one
      {
         boolean doNext = true;

         if (current.isTag("HUSB"))
            {g.setHusband(current.getPointer());}

         else if (current.isTag("WIFE"))
            {g.setWife(current.getPointer());}

         else if (current.isTag("CHIL"))
         {
           // Pointer and level are saved because the loop below moves current past the CHIL line
           // and its subordinates.
           String pointer = current.getPointer();   // save parent
           short sublvl = current.getLevel();        // and level to skip
           g.addChild(pointer);

           // Each line below CHIL, such as a pedigree note, is attached as raw text to the child
           // individual; if that child has not been loaded yet, getIndiv finds nothing and the
           // line is dropped.
           current = readNext();
           doNext = false;
           while ((current != null) &&   (sublvl < current.getLevel())) // end of this one
           {
              Individual in = genData.getIndiv(pointer);
               if (in != null)
                  {((GEDIndiv)in).addSkippedTag(line);}
              current = readNext();
           }
         }

         else if (current.isTag("MARR"))
            {g.setMarriage(loadEvent());  doNext = false;}

         else if (current.isTag("REFN"))
            {g.setUserReference(current.getData());}

         else if (current.isTag("SOUR"))
             {g.addSource(loadSourceCit());  doNext = false;}

         else if (current.isTag("NOTE"))
             {g.addNote(loadNote()); doNext = false;}

         else if (current.isAnyEvent())
            {g.addEvent(loadEvent());  doNext = false;}

         else // skip
            {skipUnsupported(); doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }

   }

   /**
    * Builds the header object from level-1 header records and stores it in genData only after the
    * whole header is read.
    */
   protected void loadHeader() throws IOException
   {
      GEDHeader g = new GEDHeader();

      current = readNext();
      while ((current != null) && (current.getLevel() != 0)) // end of this one
      {
         boolean doNext = true;

         if (current.isTag("SOUR"))
            {loadSourceSystem(g);  doNext = false;}

         else if (current.isTag("DEST"))
            {g.setDestination(current.getData());}

         else if (current.isTag("DATE"))
         {
            // Reads one record ahead for an optional TIME; if found, the normal advance moves past
            // it, otherwise doNext is cleared so the record just read is handled by the loop.
            g.setDate(current.getData());
            current = readNext();
            if ((current != null) && current.isTag("TIME"))
               {g.setTime(current.getData());}
            else
               {doNext = false;}
         }

         else if (current.isTag("SUBM"))
            {g.setSubmitter(current.getData());}

         else if (current.isTag("FILE"))
           {g.setFilename(current.getData());}

         else if (current.isTag("COPY"))
            {g.setCopyright(current.getData());}

         else if (current.isTag("GEDC"))
            {loadGedcomVers(g);  doNext = false;}

         else if (current.isTag("CHAR"))
         {
            g.setCharSet(current.getData());
            // From the next line read on, readNext re-decodes lines as UTF-8; lines read before
            // the CHAR record are not affected.
            utf8 = current.getData().equalsIgnoreCase("UTF-8");
            current = readNext();
            if ((current != null) && current.isTag("VERS"))
               {g.setCharSetVersion(current.getData());}
            else
               {doNext = false;}
         }

         else if (current.isTag("LANG"))
            {g.setLanguage(current.getData());}

         else if (current.isTag("NOTE"))
            {g.addNote(loadNote()); doNext = false;}

         else // skip
            {skipUnsupported(); doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }

      // Stored only after the loop, so the header reaches genData complete.
      genData.setHeader(g);

   }

   // 0 HEAD	1 SOUR		 <APPROVED_SYSTEM_ID>
   //          2 NAME	  <NAME_OF_PRODUCT>
   //          2 VERS	  <VERSION_NUMBER>
   //          2 CORP	  <NAME_OF_BUSINESS>
   protected void loadSourceSystem(GEDHeader g) throws IOException
   {
      // The SOUR line's value is the system id; its deeper NAME, VERS, CORP and ADDR lines fill in
      // the rest until a record at the same or a shallower level appears.
      g.setSource(current.getData());
      short cur = current.getLevel();
      current = readNext();
      while ((current != null) && (cur < current.getLevel())) // end of this one
      {
         boolean doNext = true;

         if (current.isTag("NAME"))
            {g.setSourceName(current.getData());}

         else if (current.isTag("VERS"))
           {g.setSourceVersion(current.getData());}

         else if (current.isTag("CORP"))
            {g.setCorpName(current.getData());}

         else if (current.isTag("ADDR"))
            {g.setCorpAddress(loadAddress());  doNext = false;}

         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }
   }

   /**
    * Reads the VERS and FORM lines below a GEDC record into the header, skipping any other
    * subordinate tag.
    */
   protected void loadGedcomVers(GEDHeader g) throws IOException
   {
      // 0 GEDC
      //   1 VERS  5.5
      //   1 FORM  LINEAGE-LINKED
      short cur = current.getLevel();
      // The loop ends at the first record not deeper than GEDC, leaving current on it for
      // loadHeader.
      current = readNext();
      while ((current != null) && (cur < current.getLevel())) // end of this one
      {
         boolean doNext = true;

         if (current.isTag("VERS"))
            {g.setGedcomVersion(current.getData());}

         else if (current.isTag("FORM"))
            {g.setGedcomForm(current.getData());}

         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }
   }

   /**
    * Fills a submitter from its level-1 records and stores it in genData when the next level-0
    * record or end of file is reached.
    */
   protected void loadSubmitter() throws IOException
   {
      // 0 SUBM @3@
      // 1 NAME <SUBMITTER_NAME>
      // 1 ADDR <ADDRESS_LINE>
      // 2 CONT <ADDRESS_LINE>
      // 1 PHON <PHONE_NUMBER>
      // 1 _EMAIL <EMAIL_ADDRESS>
      // 1 LANG <LANGUAGE>
      // 1 RFN <SUBMITTER_REGISTERED_RFN>
      // 1 RIN <AUTOMATED_RECORD_ID>
      // 1 CHAN
      // 2 DATE <CHANGE_DATE>

      GenSubmitter g = new GenSubmitter();

      current = readNext();
      while ((current != null) && (current.getLevel() != 0)) // end of this one
      {
         boolean doNext = true;

         if (current.isTag("NAME"))
             {g.setName(current.getData());}
         else if (current.isTag("ADDR"))
             {g.setAddress(loadAddress());  doNext = false;}
         else if (current.isTag("PHON"))
             {g.addPhone(current.getData());}
         else if (current.isTag("_EMAIL"))
             {g.setEmail(current.getData());}
         else if (current.isTag("LANG"))
             {g.addLanguage(current.getData());}
         else if (current.isTag("RFN"))
             {g.setRFN(current.getData());}
         else if (current.isTag("RIN"))
             {g.setRIN(current.getData());}

         else if (current.isTag("CHAN"))
            {
               // The CHAN line and all its subordinate lines are captured as raw text, one per
               // line, rather than parsed into a date.
               StringBuffer buf = new StringBuffer();
               skipUnsupported(buf);
               g.setChanged(buf.toString());
               doNext = false;
            }

         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }

      genData.setSubmitter(g);
   }

   /**
    * Builds an address whose first line is the ADDR value; CONT lines add further lines and the
    * city, state, postal code and country tags fill their fields.
    */
   protected GenAddress loadAddress() throws IOException
   {
      GenAddress g = new GenAddress();

      short lvl = current.getLevel();
      g.addAddressLine(current.getData());

      current = readNext();
      while ((current != null) && (lvl < current.getLevel())) // end of this one
      {
         boolean doNext = true;

         // ADR1 and ADR2 are consumed with no effect, the loop then advances past them like any
         // other one-line tag.
         if (current.isTag("CONT"))
            {g.addAddressLine(current.getData());}

         else if (current.isTag("ADR1") || current.isTag("ADR2"))
            {/* do nothing */}

         else if (current.isTag("CITY"))
             {g.setCity(current.getData());}

         else if (current.isTag("STAE"))
             {g.setState(current.getData());}
         else if (current.isTag("POST"))
             {g.setPostalCode(current.getData());}
         else if (current.isTag("CTRY"))
             {g.setCountry(current.getData());}
         else
            {skipUnsupported();  doNext = false;}

         if (doNext)
            {current = readNext();   }
      }

         return g;
   }

   /**
    * Builds an event typed by the tag of its head record, such as BIRT or MARR, and reads the
    * deeper records until one at the same or a shallower level appears.
    */
   protected GenEvent loadEvent() throws IOException
   {
      GenEvent g = new GenEvent();
      // The type is taken before readNext moves current away from the event's own record.
      g.setType(current.getTag());

      short lvl = current.getLevel();
      current = readNext();
      while ((current != null) && (lvl < current.getLevel())) // end of this one
      {
         boolean doNext = true;

         // The place text is split on commas into city, county, state and country by parsePlace.
         if (current.isTag("PLAC"))
            {g.setPlace(parsePlace(current.getData()));}
         else if (current.isTag("DATE"))
            {g.setDate(GenDate.fromString(current.getData()));}
         else if (current.isTag("NOTE"))
            {g.addNote(loadNote());  doNext = false;}
         else if (current.isTag("TYPE"))
            {g.setDescription(current.getData());}
         else if (current.isTag("AGE"))
            {g.setAge(current.getData());}
         else if (current.isTag("AGNC"))
            {g.setAgency(current.getData());}
         else if (current.isTag("CAUS"))
            {g.setCause(current.getData());}
         else if (current.isTag("SOUR"))
            {g.addSource(loadSourceCit()); doNext = false;}

         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }

      return g;
   }




   /**
    * Handles both NOTE and REPO top-level records; only NOTE text is kept, a REPO record is
    * registered with an empty note pad and then skipped as unsupported.
    */
   protected void loadExternalNote() throws IOException
   {
      GenNotePad g = new GenNotePad();
      // The note pad is stored under the record's cross-reference before its text is read, so
      // pointers to it resolve even if it stays empty.
      genData.putNote(current.getXRef(), g);

      // alternate structure
      // open and close NOTE tags
      //     0 @N37@ NOTE
      //     1 CONC Test note
      //     0 TRLR

      if (current.isTag("NOTE") || current.isTag("CONT") ||
          current.isTag("CONC"))
      {
         g.addNote(loadNote());
      }
      else
         { skipUnsupported(); }
   }

   /**
    * Returns the note text with its CONT and CONC lines joined, then skips every other deeper
    * record, including SOUR, until one at the same or a shallower level appears.
    */
   protected String loadNote() throws IOException
   {
      short lvl = current.getLevel();
      // After loadDataAndContinue, current is already past the CONT and CONC lines, so the loop
      // starts on the first other record.
      StringBuffer g = new StringBuffer(loadDataAndContinue());

      while ((current != null) && (lvl < current.getLevel()))
      {
         boolean doNext = true;
         if (current.isTag("SOUR"))
            {skipUnsupported();  doNext = false;}

         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }

      return g.toString();
   }

   /**
    * Stores the source record under its cross-reference, then reads title, abbreviation, author,
    * publisher and text, where multi-line fields are joined by loadDataAndContinue.
    */
   protected void loadSource() throws IOException
   {
      // todo allow for source repository  "1 REPO @R2@"
      GEDSourceRecord g = new GEDSourceRecord();
      genData.putSource(current.getXRef(), g);

      // Using the head's level (0 here) makes the loop end at the next top-level record, as in the
      // loaders that test for level 0.
      short lvl = current.getLevel();
      current = readNext();
      while ((current != null) && (lvl < current.getLevel())) // end of this one
      {
         boolean doNext = true;

         if (current.isTag("TITL"))
            {g.setTitle(loadDataAndContinue()); doNext = false;}
         else if (current.isTag("ABBR"))
            {g.setAbbr(current.getData());}
         else if (current.isTag("AUTH"))
            {g.setAuthor(loadDataAndContinue()); doNext = false;}
         else if (current.isTag("PUBL"))
            {g.setPublisher(loadDataAndContinue()); doNext = false;}
         else if (current.isTag("TEXT"))
            {g.setText(loadDataAndContinue()); doNext = false;}


         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }

   }


   // 2 SOUR @S1@
   //          3 PAGE 71
   //             4 CONT there is more information
   //          3 EVEN BURI
   //          3 ROLE s
   // 2 SOUR <SOURCE_DESCRIPTION>

   protected Object loadSourceCit() throws IOException
   {
      // Data beginning with @ is a pointer to a source record and is read as a cross-reference
      // citation; anything else is inline description text.
      if (current.getData().startsWith("@"))
       return loadSourceXrefCit();

      GEDSourceCitation srcCit = new GEDSourceCitation();
      // The description starts from the SOUR line's value and is extended by CONT, which starts a
      // new line, and CONC, which joins text directly.
      StringBuffer desc = new StringBuffer(current.getData());

      short lvl = current.getLevel();
      current = readNext();
      while ((current != null) && (lvl < current.getLevel()))
      {
         boolean doNext = true;

         if (current.isTag("CONT"))
            {desc.append(GenOptions.endl + current.getData());}

         else if (current.isTag("CONC"))
            {desc.append(current.getData());}

         else if (current.isTag("TEXT"))
            {srcCit.addText(loadDataAndContinue());  doNext = false;}

         else if (current.isTag("NOTE"))
            {srcCit.addNote(loadNote());  doNext = false;}


         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }

      // An empty description is not set, so a SOUR line with no text and no CONT or CONC lines
      // leaves the citation without one.
      if (desc.length() > 0)
         {srcCit.setDescription(desc.toString());}

      return srcCit;
   }

   /**
    * Builds a citation pointing at a source record, keeping genData so the pointer can be resolved
    * later, and reads its page, event, data, certainty and notes.
    */
   protected Object loadSourceXrefCit() throws IOException
   {
      GEDXrefSourceCit srcCit = new GEDXrefSourceCit(current.getData(), genData);

      short lvl = current.getLevel();
      current = readNext();
      while ((current != null) && (lvl < current.getLevel()))
      {
         boolean doNext = true;

         if (current.isTag("PAGE"))
            {srcCit.setPage(loadDataAndContinue()); doNext = false;}

         else if (current.isTag("EVEN"))
         {
            // Same one-record lookahead as DATE and TIME in the header: an optional ROLE right
            // after EVEN is consumed, otherwise the record read is left for the loop.
            srcCit.setEventType(current.getData());
            current = readNext();
            if ((current != null) && current.isTag("ROLE"))
               {srcCit.setRole(current.getData());}
            else
               {doNext = false;}
         }

         else if (current.isTag("DATA"))
         {
            // loadSrcData reads the DATA subtree and leaves current past it, so no extra advance
            // is needed.
            loadSrcData(srcCit); doNext = false;
         }

         else if (current.isTag("QUAY"))
         {
            srcCit.setCertaintyLevel(current.getData());
         }

         else if (current.isTag("NOTE"))
            {srcCit.addNote(loadNote());  doNext = false;}


         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }

      return srcCit;
   }

   /**
    * Reads the DATE and TEXT lines below a citation's DATA record into the citation, skipping any
    * other subordinate tag.
    */
   protected void loadSrcData(GEDXrefSourceCit srcCit) throws IOException
   {
      short lvl = current.getLevel();
      current = readNext();
      while ((current != null) && (lvl < current.getLevel()))
      {
         boolean doNext = true;

         if (current.isTag("DATE"))
            {srcCit.setDataDate(current.getData());}

         else if (current.isTag("TEXT"))
            {srcCit.setDataText(loadDataAndContinue());  doNext = false;}

         else // skip
            {skipUnsupported();  doNext = false;}
         ;

         if (doNext)
            {current = readNext();   }
      }
   }

   /**
    * Joins the current record's value with the CONT and CONC lines that follow it; for "1 NOTE
    * abc", "2 CONC def", "2 CONT ghi" the result is "abcdef", a line break, then "ghi".
    */
   protected String loadDataAndContinue() throws IOException
   {
      StringBuffer g = new StringBuffer(current.getData());
      short lvl = current.getLevel();
      current = readNext();
      while ((current != null) && (current.isTag("CONT") ||
        current.isTag("CONC")))
      {
         // A CONT or CONC at the same or a shallower level belongs to an enclosing record, so
         // collecting stops there and leaves it in current.
         if (lvl >= current.getLevel()) break;

         if (current.isTag("CONT"))
            {g.append(GenOptions.endl + current.getData());}

         else if (current.isTag("CONC"))
            {g.append(current.getData());}

         current = readNext();
      }

      return g.toString();
   }



   /**
    * Splits a place on commas into at most four parts in the order city, county, state, country;
    * for "A, B, C, D, E" it gives "A", " B", " C" and " D" and drops " E".
    */
   protected GenLocation parsePlace(String place)
   {
       String city = "";
       String county = "";
       String state = "";
       String country = "";

       // StringTokenizer skips empty tokens and keeps spaces, so "A,,C" gives city "A" and county
       // "C", and parts are not trimmed.
       StringTokenizer st = new StringTokenizer(place,",");

       if (st.hasMoreTokens())
          {city = st.nextToken();}

       if (st.hasMoreTokens())
          { county = st.nextToken(); }

       if (st.hasMoreTokens())
          {state = st.nextToken();}

       if (st.hasMoreTokens())
          {country = st.nextToken();}

       return new GenLocation(city, county, state, country);
   }

   /**
    * Consumes the current record and every deeper record below it, counting each line as
    * unsupported and recording the head tag's name.
    */
   protected void skipUnsupported() throws IOException
   {
      // Skipped lines are written only to a list file, not to System.out.
      if (lstIsFile)
      {
         lst.println("*** Unsupported tag *** , record=" + recsRead);
         lst.println(line);
      }
      short lvl = current.getLevel();

      unsupportedTags.add(current.getTag());

      // The count starts at 1 for the head record itself; each deeper line read below it adds one
      // more.
      int skipped = 1;
      unsupported++;

      current = readNext();
      while ((current != null) && (lvl < current.getLevel()))
      {
         skipped++;
         unsupported++;
         current = readNext();
      }

      if (lstIsFile)
         {lst.println("*** Skipping " + skipped + " records ***");  }
   }

   /**
    * Consumes the same subtree as the counting version but appends each raw line and a line break
    * to the buffer instead of logging or counting it.
    */
   protected void skipUnsupported(StringBuffer skipped) throws IOException
   {
      // line still holds the head record's text here, because current was built from it.
      skipped.append(line);
      skipped.append(GenOptions.endl);
      short lvl = current.getLevel();
      current = readNext();
      while ((current != null) && (lvl < current.getLevel()))
      {
         skipped.append(line);
         skipped.append(GenOptions.endl);
         current = readNext();
      }
   }

   /**
    * Returns the next non-blank line as a record, or null at end of file; every line read, blank
    * or not, adds to recsRead.
    */
   protected GEDRecord readNext() throws IOException
   {
      try
      {
         // DataInputStream.readLine turns each byte into one char and ends a line at a newline, a
         // carriage return or both.
         line = ds.readLine();
      }
      catch(IOException e)
      {
         System.out.println("readNext failed!");
         e.printStackTrace();
         throw e;
      }

      if (line != null)
      {
         // Because each byte became one char, encoding with ISO-8859-1 restores the original
         // bytes, which are then decoded as UTF-8.
         if (utf8)
            {line = new String(line.getBytes("ISO-8859-1"), "UTF-8");}
         recsRead++;
         if (line.length() != 0)
            {return new GEDRecord(line);}
         else
            {
               blanks++;
               // Blank lines are counted and skipped by reading again, so callers never see an
               // empty record.
               return readNext();
            }
      }
      else
      {
         return null;
      }
   }


}
