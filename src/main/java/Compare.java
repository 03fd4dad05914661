/**
 * Orders two objects, returning an int, for sorting code such as the alphabetical index's
 * quicksort.
 */
public interface Compare {
  public int  compare(Object v1, Object v2);
}
