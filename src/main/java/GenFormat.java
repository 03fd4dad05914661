/**
 * Static helpers that turn an individual's or a marriage's events into short display strings. Each
 * birth or death helper tries the main event first and falls back to the secondary one, adding a
 * prefix only when the text is non-empty. The private constructor keeps the class from being
 * instantiated.
 */
public class GenFormat {
	private static final String[] romanNumeral =
	{"i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix", "x", "xi",
	"xii", "xiii", "xiv", "xv", "xvi", "xvii", "xviii", "xix", "xx", "xxi",
	"xxii", "xxiii", "xxiv", "xxv", "xxvi", "xxvii", "xxviii", "xxix", "xxx"};

	public static String getRomanNumeral(int i) {
		// Index i is zero-based, so 0 gives "i" and 29 gives "xxx". Any index outside 0..29 throws
		// ArrayIndexOutOfBoundsException.
		return romanNumeral[i];	
	} // getRomanNumeral

	// TODO:  should we be picking Birth and Christening OR Death and Burial?
	public static String smallBirthOrChrString(Individual indiv) {
		String result;
		
		//birth
		result = indiv.getBirthDate().toString();
		// Birth text "1850" yields "b. 1850". Empty birth text falls back to christening, and if
		// both are empty the empty string is returned unprefixed.
		if (result.length() != 0)
			result = "b. " + result;
		else {
			//christening
			result = indiv.getChristeningDate().toString();
			if (result.length() != 0)
				result = "c. " + result;
		}
		
		//return
		return result;
	} // smallBirthOrChrString

	public static String getBirthOrChrString(Individual indiv) {
		String result;
		
		//birth
		result = indiv.getBirth().toString();
		if (result.length() != 0)
			result = "b. " + result;
		else {
			//christening
			result = indiv.getChristening().toString();
			if (result.length() != 0)
				result = "c. " + result;
		}
		
		//return
		return result;
	} // getBirthOrChrString

	public static String smallDeathOrBurialString(Individual indiv) {
		String result;
		
		//death
		result = indiv.getDeathDate().toString();
		// Burial is consulted only when the death text is empty. The prefix is "bur.", not "b.",
		// so it is not confused with birth.
		if (result.length() != 0)
			result = "d. " + result;
		else {
			//burial
			result = indiv.getBurialDate().toString();
			if (result.length() != 0)
				result = "bur. " + result;
		}
		
		//return
		return result;
	} // smallDeathOrBurialString

	public static String getDeathOrBurialString(Individual indiv) {
		String result;
		
		//death
		result = indiv.getDeath().toString();
		if (result.length() != 0)
			result = "d. " + result;
		else {
			//burial
			result = indiv.getBurial().toString();
			if (result.length() != 0)
				result = "bur. " + result;
		}
		
		//return
		return result;
	} // getDeathOrBurialString

	public static String getMarriageString(GenMarr marr) {
		String result = "";
		GenEvent m = marr.getMarriage();
		// The result begins with ", " and is empty for an empty marriage event.
		if ( !m.isEmpty()) {
			result = ", m. " + m;
		}
		return result;
	} // getMarriageString

	private GenFormat() {
	}
}
