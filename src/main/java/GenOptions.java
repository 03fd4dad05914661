import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

/**
 * Data used for running the program.
 * <ul>
 * <li>
 * The fonts used to display various components.
 * <li>
 * The colors used to display various components.
 * </ul>
 * A single static instance of this class is created on first use.
 * The global instance can be accessed by calling the instance()
 * method, e.g.,<br>
 * <br>
 * GenOptions.instance().getNormalFont();<br>
 * Fonts<br>
 * <li>normalFont: TimesRoman, plain, 12<br>
 * <li>boldFont: TimesRoman, bold, 12<br>
 * <li>dlgTitleFont: TimesRoman, bold italic, 16<br>
 * <br>
 * The notesFont is a fixed space font, like Courier, since notes may be
 * columnated. It will use whatever is the first font
 * detected in this order:
 * <li>
 * Courier<br>
 * <li>
 * Dialog <br>
 * <li>
 * Helvetica<br>
 * <br>
 * <li>
 * To call the font, use a <b>get</b> method such as getNormalFont()<br>
 * <li>
 * colors<p>
 * <li>viewBGColor is the background of each view panel.<br>
 * <li>buttonPanelBGColor is the background of the upper button panel
 * <li>textColor is the color of all text
 * </ul>
 */
public class GenOptions extends Component {

/**
 * The system-dependent line separator.
 */
    public static final String endl= System.getProperty("line.separator");
    /**
     * This is created on the first call to instance() and reused after that.
     */
    private static GenOptions instance= null;
    private static String[] fonts;
    private static Font normalFont = new Font("TimesRoman", Font.PLAIN, 12);
    private static Font boldFont = new Font("TimesRoman", Font.BOLD, 12);
    private static Font dlgTitleFont = new Font("TimesRoman", Font.BOLD + Font.ITALIC, 16);
    private static Font notesFont;
    /**
     * These field initializers run before the constructor body, using the static normalFont.
     */
    private FontMetrics fm = getFontMetrics(normalFont);
    private int height= fm.getHeight();
    private int leading = fm.getLeading();
    private int ascent = fm.getAscent();
    private int descent = fm.getDescent();
    Color viewBGColor= new Color(255, 255, 208);
    Color buttonPanelBGColor= new Color(47, 72, 144);
    Color textColor= Color.black;

    public static GenOptions instance() {
        if(instance == null)
           instance= new GenOptions();
        return instance;
    }

    private GenOptions() {
        GenLog.log(this, "GenOptions initializing");
        Toolkit t = getToolkit();
        // The font list is read once, and hasFont relies on it being set here.
        fonts= t.getFontList();
    }

    public Font getNormalFont() {
        return normalFont;
    }

    public Font getBoldFont() {
        return boldFont;
    }

    public Font getDlgTitleFont() {
        return dlgTitleFont;
    }

    public Font getNotesFont() {
        // The notes font is chosen once and cached for every later call. Helvetica is used without
        // checking that it exists.
        if(notesFont == null) {
            String fontName= null;
            if(hasFont("Courier"))
                fontName= "Courier";
            else if(hasFont("Dialog"))
                fontName= "Dialog";
            else
                fontName= "Helvetica";
            notesFont= new Font(fontName, Font.PLAIN, 12);
        }
        return notesFont;
    }

    public boolean hasFont(String s) {
        for(int i=0; i < fonts.length; i++) {
            // The match is exact and case-sensitive.
            if(fonts[i].equals(s))
                return true;
        }
        return false;
    }

    public Color getViewBGColor() {
        return viewBGColor;
    }

    public Color getButtonPanelBGColor() {
        return buttonPanelBGColor;
    }

    public Color getTextColor() {
        return textColor;
    }
}
