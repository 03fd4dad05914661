/*
 * Loads GEDCOM files through GEDData and checks the counts it reports, the listing it writes
 * beside the file, zipped input, CONC and CONT joining, and the handling of missing, truncated and
 * unusual files. Each load uses a file in its own temporary folder, so listings written by
 * different tests never clash.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

/**
 * Importing a local file, and the GEDFile loading rules beneath it.
 */
public class GEDDataTest {

	/** Loads a GEDCOM file of the given lines, written in UTF-8. */
	static GEDData load(String... lines) throws Exception {
		File file = new File(Files.createTempDirectory("ged").toFile(), "test.ged");
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		// Each call writes to its own temporary folder, so the listing written beside the file
		// stays private to one test.
		return new GEDData(file.getPath(), null);
	}

	@Test
	public void importWritesListingBesideTheFile() throws Exception {
		File file = TestHost.copyOfFamily();
		GEDData data = new GEDData(file.getPath(), null);
		assertEquals(7, data.getIndivCount());
		assertEquals("Thomas Smith", data.getIndiv("I4").getFullName());

		// The listing is named after the GEDCOM file, with .lst in place of .ged.
		String lst = new String(Files.readAllBytes(new File(file.getParent(), "family.lst").toPath()));
		assertTrue(lst, lst.contains("GEDCOM Lines Read: 110"));
		assertTrue(lst, lst.contains("HEAD 1, SUBN 0, SUBM 1, INDI 7, FAM  2, NOTE 1, SOUR 1, REPO 0, TRLR 1"));
		// Tags that are not processed are counted once in total and then once per tag, each on its
		// own line.
		assertTrue(lst, lst.contains("Unprocessed : 2" + GenOptions.endl + "          _TODO 1"));
		assertTrue(lst, lst.contains("Individuals: 7"));
	}

	@Test
	public void zippedGedcomLoads() throws Exception {
		// The archive's entry is family.ged and the archive is family.zip, so the listing name
		// checked below fits either one.
		File zip = new File(Files.createTempDirectory("ged").toFile(), "family.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("family.ged"));
			Files.copy(TestHost.ged("family.ged").toPath(), out);
		}
		GEDData data = new GEDData(zip.getPath(), null);
		assertEquals(7, data.getIndivCount());
		assertEquals(2, data.getFamilyCount());
		assertTrue(new File(zip.getParent(), "family.lst").exists());
	}

	@Test
	public void continuationLinesAreJoined() throws Exception {
		// CONC adds its text to the line above with no break, while CONT starts a new line.
		Individual ann = load("0 @I1@ INDI", "1 NAME Ann /Lee/", "1 BIRT", "2 SOUR Family", "3 CONC  bible",
			"3 CONT page one", "1 NOTE First", "2 CONC  line", "2 CONT second line", "0 TRLR").getIndiv("I1");
		String endl = GenOptions.endl;
		assertTrue(ann.getBirth().formatDetail().endsWith("Source: Family bible" + endl + "page one"));
		// Notes end with one further line break after their final line.
		assertEquals("First line" + endl + "second line" + endl + endl, ann.getNotes().toString());
	}

	@Test
	public void missingFileGivesNoIndividuals() {
		// An unreadable path gives zero individuals, and a lookup returns null instead of failing.
		GEDData data = new GEDData("no/such/file.ged", null);
		assertEquals(0, data.getIndivCount());
		assertNull(data.getIndiv("I1"));
	}

	// a load that fails shows a modal message box, so these end by time-out when it does
	@Test(timeout = 20000)
	public void fileEndingInsideARecordKeepsWhatWasRead() throws Exception {
		// No TRLR follows, yet the date read before the end of the file is kept.
		assertEquals("1900", load("0 @I1@ INDI", "1 BIRT", "2 DATE 1900").getIndiv("I1").getBirth().toString());
		// A record of an unknown type after the individual does not add to the individual count.
		assertEquals(1, load("0 @I1@ INDI", "0 @X1@ _TODO", "1 _DATE 2026").getIndivCount());
	}

	@Test(timeout = 20000)
	public void utf8NamesAndOddLinesLoad() throws Exception {
		// Covers a record with an ID but no tag, a SOUR with no value that holds a NOTE, and QUAY
		// values 7 and 3.
		GEDData data = load("0 HEAD", "1 CHAR UTF-8", "0 @X1@", "0 @I1@ INDI", "1 NAME Zoë /Brontë/",
			"1 BIRT", "2 SOUR", "3 NOTE Seen", "1 DEAT", "2 SOUR @S1@", "3 QUAY 7",
			"1 BURI", "2 SOUR @S1@", "3 QUAY 3", "0 TRLR");
		Individual zoe = data.getIndiv("I1");
		assertEquals("Zoë Brontë", zoe.getFullName());
		assertTrue(zoe.getBirth().formatDetail().contains("NOTES: Seen"));
		// A certainty value of 7 produces no certainty line, whereas 3 below appears as Primary.
		assertFalse(zoe.getDeath().formatDetail().contains("Source certainty"));
		assertTrue(zoe.getBurial().formatDetail().contains("Source certainty: Primary"));
	}
}
