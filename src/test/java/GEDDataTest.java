import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

/**
 * Job 9, importing a local file, and the GEDFile loading rules beneath it.
 */
public class GEDDataTest {

	@Test
	public void importWritesListingBesideTheFile() throws Exception {
		File file = TestHost.copyOfFamily();
		GEDData data = new GEDData(file.getPath(), null);
		assertEquals(7, data.getIndivCount());
		assertEquals("Thomas Smith", data.getIndiv("I4").getFullName());

		String lst = new String(Files.readAllBytes(new File(file.getParent(), "family.lst").toPath()));
		assertTrue(lst, lst.contains("GEDCOM Lines Read: 110"));
		assertTrue(lst, lst.contains("HEAD 1, SUBN 0, SUBM 1, INDI 7, FAM  2, NOTE 1, SOUR 1, REPO 0, TRLR 1"));
		assertTrue(lst, lst.contains("Unprocessed : 2" + GenOptions.endl + "          _TODO 1"));
		assertTrue(lst, lst.contains("Individuals: 7"));
	}

	@Test
	public void zippedGedcomLoads() throws Exception {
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
		File file = new File(Files.createTempDirectory("ged").toFile(), "cont.ged");
		try (PrintStream out = new PrintStream(file)) {
			out.println("0 @I1@ INDI");
			out.println("1 NAME Ann /Lee/");
			out.println("1 BIRT");
			out.println("2 SOUR Family");
			out.println("3 CONC  bible");
			out.println("3 CONT page one");
			out.println("1 NOTE First");
			out.println("2 CONC  line");
			out.println("2 CONT second line");
			out.println("0 TRLR");
		}
		Individual ann = new GEDData(file.getPath(), null).getIndiv("I1");
		String endl = GenOptions.endl;
		assertTrue(ann.getBirth().formatDetail().endsWith("Source: Family bible" + endl + "page one"));
		assertEquals("First line" + endl + "second line" + endl + endl, ann.getNotes().toString());
	}
}
