/**
* Counter tallies the occurrences of one name in a GenNameList.
*/
public class Counter {
	private int count;

	/**
	 * Starts at the given value, so callers choose zero or one.
	 */
	public Counter(int count) {
		this.count = count;
	}

	public void incr() {
		count++;
	}

	public int getCount() {
		return count;
	}
}
