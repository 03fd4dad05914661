/**
* NameListEntry is a convenience class for name and count.
*/
public class GenNameListEntry {
	public String name;
	public int count;

	/**
	 * The count is copied when sort() runs. Later adds do not change existing entries.
	 */
	public GenNameListEntry(String name, int count) {
		this.name = name;
		this.count = count;
	}
}
