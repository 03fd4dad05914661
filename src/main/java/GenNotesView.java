/*
 * Shows a read-only text area holding an individual's notes, followed by a generated summary of
 * their events, their marriages and, for GEDCOM individuals, tags that were not otherwise
 * processed. setIndiv stores the individual and calls load. load builds the whole text in one
 * StringBuffer by calling the append helpers in a fixed order, then replaces the area's font and
 * contents. Each section header is written only when its section has something to show, except the
 * other-events header, which appears whenever the events vector exists.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.io.IOException;
import java.util.Vector;

/**
 * Contains TextArea showing Notes for an Individual.
 */
public class GenNotesView extends GenPanel implements GenDisplay {
    private TextArea text;

    public GenNotesView(Individual indiv) {
        super(null, "Notes");
        buildView();
        this.indiv = indiv;
    }

    protected void buildView() {
        setLayout(new GridLayout(1, 1));

        text = new TextArea();
        text.setEditable(false);
        Font font = GenOptions.instance().getNormalFont();
        text.setFont(font);
        add(text);
    }

	public void setIndiv(Individual indiv) {
        this.indiv = indiv;
        load();
    }

    protected void load() {

        // With no individual the area is cleared and none of the helpers below run, since each of
        // them dereferences indiv.
        if (indiv == null) {
            text.setText("");
            return;
        }

        GenNotePad np = null;
        try {
            np = indiv.getNotes();
        }
        catch (IOException e) {
            // A failed notes read aborts the whole rebuild, so no event details appear either; the
            // user sees only the error box and an empty area.
            GenMsgBox.showError("Error!", "IOException caught in GenNotesView>>load", e);
            text.setText("");
            return;
        }
        StringBuffer sb = new StringBuffer();
        if (np != null) {
            sb.append(np.toString());
            sb.append(GenOptions.endl);
        }

        appendBasicEvents(sb);
        appendOtherEvents(sb);
        appendFamilyDetails(sb);

        if (indiv instanceof GEDIndiv) {
            String skippedTags = ((GEDIndiv) indiv).getSkippedTags();
            if (skippedTags != null && skippedTags.length() > 0) {
                sb.append(GenOptions.endl);
                sb.append("++++++++++ Unprocessed GEDCOM Tags Added as Notes ++++++++++");
                sb.append(GenOptions.endl);
                sb.append(skippedTags);
            }
        }
        // The notes font, preferably Courier for columned notes, replaces the normal font set in
        // buildView each time the content is loaded.
        Font font = GenOptions.instance().getNotesFont();
        text.setFont(font);
        text.setText(sb.toString());
    }

    protected void appendBasicEvents(StringBuffer sb) {
        // doTitle makes the header appear once, before the first of birth, christening, death and
        // burial that has detail; if none of them has detail, nothing at all is written.
        boolean doTitle = true;
        String title = new StringBuffer()
            .append("++++++++++ Basic Events Detail ++++++++++")
            .append(GenOptions.endl)
            .toString();
        GenEvent event;

        /* Born */
        event = indiv.getBirth();
        if (event.hasDetail()) {
            if (doTitle)
                sb.append(title);
            doTitle = false;
            sb.append(event.formatDetail());
            sb.append(GenOptions.endl);
        }

        /* Christened */
        event = indiv.getChristening();
        if (event.hasDetail()) {
            if (doTitle)
                sb.append(title);
            doTitle = false;
            sb.append(event.formatDetail());
            sb.append(GenOptions.endl);
        }

        /* Died */
        event = indiv.getDeath();
        if (event.hasDetail()) {
            if (doTitle)
                sb.append(title);
            doTitle = false;
            sb.append(event.formatDetail());
            sb.append(GenOptions.endl);
        }

        /* Buried */
        event = indiv.getBurial();
        if (event.hasDetail()) {
            if (doTitle)
                sb.append(title);
            doTitle = false;
            sb.append(event.formatDetail());
            sb.append(GenOptions.endl);
        }
    }

    protected void appendOtherEvents(StringBuffer sb) {
        Vector events;

        events = indiv.getEvents();
        // An empty but non-null vector still gets the header, with no entries beneath it.
        if (events != null) {
            sb.append(GenOptions.endl);
            sb.append("++++++++++ Other Events Detail ++++++++++");
            sb.append(GenOptions.endl);
            for (int i = 0; i < events.size(); i++) {
                sb.append(((GenEvent) events.elementAt(i)).formatDetail());
                sb.append(GenOptions.endl);
            }
        }
    }

    protected void appendFamilyDetails(StringBuffer sb) {
        GenMarr marr;
        Vector v;

        v = indiv.getMarriageRecords();
        boolean doHeader= true;
        for (int i = 0, m = v.size(); i < m; i++) {
            marr = (GenMarr) v.elementAt(i);
            if (marr.hasDetail()) {
                if (doHeader) {
                    sb.append("++++++++++ Family Details ++++++++++");
                    sb.append(GenOptions.endl);
                    doHeader = false;
                }
                // Unlike the event helpers, no line separator is appended after each marriage, so
                // any line break must come from formatDetail itself.
                sb.append(marr.formatDetail());
            }
        }
    }

    public Dimension minimumSize() {
        return new Dimension(100, 300);
    }

    @Override
	public Dimension preferredSize() {
        Font normalFont= GenOptions.instance().getNormalFont();
        FontMetrics fm= getFontMetrics(normalFont);
        int height = GenView.preferredHeight;
        // Width fits about 40 capital M characters of the normal font, and height is the shared
        // view height.
        int width= fm.charWidth('M')*40;
        return new Dimension(width, height);
    }

}
