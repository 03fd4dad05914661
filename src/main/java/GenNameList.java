import java.util.Enumeration;
import java.util.Hashtable;

/**
 * GenNameList provides a way to tally occurances of strings.  The add method
 * will allow you to add words to the list. Case sensitivity is ignored.
 */
public class GenNameList implements Compare {

	//Dictionary of names and counters
	private Hashtable dictionary = new Hashtable();

	//Sorted list by name
	private GenNameListEntry[] byname = new GenNameListEntry[0];
	
	//Sorted list by count
	private GenNameListEntry[] bycount = new GenNameListEntry[0];
	
	//Sort control variable
	private boolean sortByName;

	//Default constructor
	public GenNameList() {
	}

	/**
	 * Add a name. 
	 */
	public void add(String name) {
		//Make it consistent
		name = makeConsistent(name);
		//Is it in there already?
		Counter counter = (Counter)dictionary.get(name);
		// New names start at 0 so that the single incr() below gives 1 for both new and existing
		// names.
		if (counter == null) {
			//It's not. Add it.
			counter = new Counter(0);
			//Stuff it in
			dictionary.put(name, counter);
		}
		//Up the count; the sorted lists are out of date now
		counter.incr();
		// Zero-length arrays mark the sorted lists stale. After any add the dictionary has at
		// least one entry, so the length check in the getters forces a re-sort.
		byname = bycount = new GenNameListEntry[0];
	}

	/**
	 * Get the number of names in the list
	 */
	public int getCount() {
		return dictionary.size();
	}

	/**
	 * Get the count for a particular name
	 */
	public int getCount(String name) {
		Counter counter = (Counter)dictionary.get(makeConsistent(name));
		if (counter == null)
			return 0;
		return counter.getCount();
	}

	/**
	 * Make sure the names are all consisent by making everything upper case
	 */
	public String makeConsistent(String str) {
		String result = null;
		// Null and "" both count as "-- blank --". Other names are upper-cased with the default
		// locale, so "smith" and "Smith" share one counter.
		if (str != null && !str.equals(""))
			result = str.toUpperCase();
		else
			result = "-- blank --";
		return result;
	}

	protected void sort() {
		//Prepare the sorted arrays
		byname = new GenNameListEntry[dictionary.size()];
		bycount = new GenNameListEntry[dictionary.size()];
		//Get an enumeration of the names and completely enumerate it
		Enumeration keys = dictionary.keys();
		int i = 0;
		while (keys.hasMoreElements()) {
			//Get a name
			String name = (String)keys.nextElement();
			//Get a counter using the name
			Counter counter = (Counter)dictionary.get(name);
			//Stuff the name and count into the arrays
			byname[i] = new GenNameListEntry(name, counter.getCount());
			// Both arrays hold the same entry objects. Each sort only reorders its own array of
			// references.
			bycount[i] = byname[i];
			//Move to next entry
			i++;
		}
		//Sort arrays solely by name
		this.sortByName = true;
		//Sort by name ascending
		new QuickSort(byname, this, QuickSort.ASCENDING).sort(0, byname.length - 1);
		//Sort by count descending
		this.sortByName = false;
		// compare orders counts ascending, so DESCENDING puts the highest count first.
		new QuickSort(bycount, this, QuickSort.DESCENDING).sort(0, bycount.length - 1);

/*
What this does is find runs of entries with equal counts and sort them by name
According to this example will sort items a, b, and c within the bracketed series
and items 3, 2, and 1 within the brackets but leaves them in groups
[a 3,b 3,c 3] [3 2,2 2,1 2] [3 1,2 1,1 1]
*/
		int start = 0;
		// Splits bycount into runs of equal count and sorts each run by name. For example, counts
		// [3,3,3,2,2,1] give runs 0..2, 3..4 and 5. An empty array skips the loop.
		int end = 0;
		while (end < bycount.length) {
			//Do we have a run?
			while(bycount[start].count == bycount[end].count) {
				//Move end
				end++;
				//Do we have a run?
				if (end == bycount.length) {
					//Yes, we fell off the end
					break;
				}
			}
			//Sort the run by name from start to end
			sortByName = true;
			// compare reads sortByName, so it must be set before each QuickSort call.
			new QuickSort(bycount, this, QuickSort.ASCENDING).sort(start, end -1);
			start = end;
		}

	}

	//Compare method implements desired sorting logic (by name or by count)
	public int compare(Object a, Object b) {
		// The mode comes from sortByName, which sort() sets before each QuickSort.
		GenNameListEntry ea = (GenNameListEntry)a;
		GenNameListEntry eb = (GenNameListEntry)b;
		if (sortByName) {
			return ea.name.compareTo(eb.name);
		} else {

			if (ea.count == eb.count)
				return 0;
			if (ea.count > eb.count)
				return 1;
		}
		//a.count < b.count
		return -1;
    } // compare

	/**
	 * Printed in Hashtable order, which is unspecified.
	 */
	public void list() {
		Enumeration keys = dictionary.keys();
		while (keys.hasMoreElements()) {
			String name = (String)keys.nextElement();
			Counter counter = (Counter)dictionary.get(name);
			System.out.println(name + " " + counter.getCount());
		}

	}

	/**
	 * Get names sorted by name
	 */
	public GenNameListEntry[] getByName() {
		//Has anything been added?
		if (byname.length != dictionary.size())
			sort();
		// Re-sorted only when the length differs from the dictionary size. An empty list returns
		// an empty array without sorting.
		return byname;
	}

	/**
	 * Get names sorted by count
	 */
	public GenNameListEntry[] getByCount() {
		//Has anything been added?
		if (byname.length != dictionary.size())
			sort();
		return bycount;
	}

	public void listByName() {
		//Has anything been added?
		if (byname.length != dictionary.size())
			sort();
		for (int i = 0 ; i < byname.length ; i++) {
			System.out.println(byname[i].name + " " + byname[i].count);
		}
	}

	public void listByCount() {
		//Has anything been added?
		if (bycount.length != dictionary.size())
			sort();
		for (int i = 0 ; i < bycount.length ; i++) {
			System.out.println(bycount[i].name + " " + bycount[i].count);
		}
	}

} // GenNameList
