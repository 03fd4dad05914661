/**
 * Holds four place-name parts, from hamlet to country, and joins the non-empty ones with commas.
 * isEmpty is true only when all four are empty.
 */
class GenLocation {
	//instance variables
	private String[] name = {"","","",""};


	public GenLocation() {
	}

	public GenLocation(String hamlet, String town, String county, String country) {
		name[0] = hamlet.intern();
		name[1] = town.intern();
		name[2] = county.intern();
		name[3] = country.intern();
	} // GenLocation

	public boolean isEmpty() {
		if (toString().length() != 0)
			return false;
		else
			return true;
	}

	public String toString() {
		StringBuffer str = new StringBuffer();
		//append hamlet
		if (name[0].length() != 0)
			str.append(name[0]);
		//append towns
		if (name[1].length() != 0) {
			// A separator is added only after earlier text, so an empty hamlet with town "X" and
			// country "Y" gives "X, Y" with no leading comma.
			if (str.length() != 0)
				str.append(", ");
			str.append(name[1]);
		}
		//append county
		if (name[2].length() != 0) {
			if (str.length() != 0)
				str.append(", ");
			str.append(name[2]);
		}
		//append country
		if (name[3].length() != 0) {
			if (str.length() != 0)
				str.append(", ");
			str.append(name[3]);
		}
		return str.toString();
	}

} // GenLocation
