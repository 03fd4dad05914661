class GenLocation {
	//instance variables
	private String[] name = {"","","",""};


	public GenLocation() {
	}

	public GenLocation(String str1, String str2, String str3, String str4) {
		name[0] = str1.intern();
		name[1] = str2.intern();
		name[2] = str3.intern();
		name[3] = str4.intern();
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
