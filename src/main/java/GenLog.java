import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Class for simple logging.  This class provides two features. The first feature provides static methods
 * to write messages to System.out.  Two signatures are provided. One for a Java Object and a String. The 
 * signature with the Object will prepend the Class name to the message. The signature with the string writes the
 * message verbatim.  Both methods automatically prepend the system time as hh:mm:ss.
 * The second feature of this class is tracing. An Object can use this class to test trace settings, either
 * for all labels or for its specific label (using it's Class name).
 */

public class GenLog {

    /**
     * When true, every isTraceOn(obj) check passes regardless of traceElements.
     */
    private static boolean traceOn;

    /**
     * Keys may be individual objects or Class objects. The value stored is the key itself.
     */
    private static Hashtable traceElements = new Hashtable();

    /**
	 * Set trace mode for all elements
	 */
    public static void setTraceOn(boolean b) {
		traceOn = b;
		// The change is logged only when tracing is switched on.
		String msg = "GenLog>>setTraceOn(" + traceOn + ")";
		//Reveal
		if (traceOn)
		    log(msg);
	}

    /**
	 * Set trace mode for an element
	 */
    public static void setTraceOn(Object key, boolean b) {
		// Enabling puts the key. Disabling removes it, which does nothing if it is absent.
		if (b) {
			traceElements.put(key, key);
			return;
		}
		traceElements.remove(key);
	}

    public static boolean isTraceOn() {
		return traceOn;
	}

    /**
     * Checked in order: global flag, the exact object, then its exact class (not superclasses). A
     * null obj throws from Hashtable unless global trace is on.
     */
    public static boolean isTraceOn(Object obj) {
		//Allow for global trace
		if (traceOn)
		    return true;
		//Check for specific object
		if (traceElements.containsKey(obj))
		    return true;
		//Check for object's class
		if (traceElements.containsKey(obj.getClass()))
		    return true;

		return false;
	}

    public static String timestamp() {
		String str = new Date().toString();
		// Takes the token of Date.toString() that contains the first colon, so the result is the
		// time of day such as "14:03:22".
		int i = str.lastIndexOf(' ', str.indexOf(':'));
		int j = str.indexOf(' ', i + 1);
		return str.substring(i + 1, j);
	}

    /**
	 * Provides for logging messages. 
	 * @param obj  the object whose class name is prepended to the message
	 * @param str  the log entry
	 */
    public static void log(Object obj, String str) {
		String msg = obj.getClass().getName() + ">>" +  str;
		log(msg);
	}


    /**
     * Every log and trace message ends up here, on System.out.
     */
    public static void log(String str) {
		System.out.println(timestamp() + " " + str);
	}

    public static void trace(String str) {
		if (traceOn)
		    log(str);
	}

    public static void trace(Object obj, String str) {
		if (isTraceOn(obj)) {
			String msg = obj.getClass().getName() + ">>"  +  str;
			log(msg);
		}

	}

    /**
     * Errors go to the same stream as log and ignore trace settings.
     */
    public static void error(Object obj, String str) {
		String msg = obj.getClass().getName() + ">>"  +  str;
		log(msg);
	}

    public static void showMemoryUsage(){
    	Runtime currentRuntime = Runtime.getRuntime();

		long freeMem = currentRuntime.freeMemory();
		long totalMem = currentRuntime.totalMemory();
		// Used memory is measured against the heap currently allocated (totalMemory), not the
		// maximum heap.
		long usedMem = totalMem - freeMem;
    	
    	NumberFormat nf = NumberFormat.getInstance();
    	log("Memory usage: total=" + nf.format(totalMem) + ", free=" + nf.format(freeMem)
    			+ ", used=" +nf.format(usedMem));
    	
    }
}
