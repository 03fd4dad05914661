/**
 * Sorts the given array in place using cmp. Only 'D' reverses the order; any other char sorts
 * ascending.
 */
public class QuickSort {

   public static final char ASCENDING  = 'A';
   public static final char DESCENDING = 'D';

   private Object[] list;
   private Compare cmp;
   private boolean ascending = true;

   // sort statistics counters
   private int level;
   private int pass;
   private int swaps;

   public QuickSort(Object[] list, Compare cmp, char sortOrder) {
      this.list = list;
      this.cmp = cmp;
      if (sortOrder == DESCENDING) {
         ascending = false;
      }
   }

   /* recursive method to sort the array range from..to */
   protected void sort(int from, int to) {

      level++;

      // Ranges of one element, or empty ranges where from > to, return without work.
      if (from < to) {
         pass++;

         // Partition around the first element, e.g. [3,1,4,2] becomes [2,1,3,4], then sort(0,1)
         // and sort(3,3).
         int pivot = from;   // pivot point will be first record of range
         int otherSide = -1; // will point to second half of range
         for (int i=pivot+1; i <= to; i++) {

            if (otherSide == -1) {
               // Pivot is set and otherSide is not set yet.
               // All records should be less than the pivot
               if (compare(list[i], list[pivot]) > 0) {
                  // Found record greater than pivot, so set
                  // otherSide to that record.
                  otherSide = i;
               }

            }
            else {
               // Pivot and otherSide are both set.
               // All remaining records to be processed should not be less than the pivot
               if (compare(list[pivot], list[i]) > 0) {
                  // Found record less than pivot, so swap it with
                  // the record at otherSide and move otherSide on.
                  swap(i,otherSide);
                  // Elements equal to the pivot stay at or after otherSide.
                  otherSide++;
               }
            } 
         }

         // Put pivot in correct position
         if (otherSide != -1) {
            // otherSide was set, which means that that point begins the
            // list of large range.  (swap the pivot with the last
            // record before otherSide)
            swap(pivot, otherSide - 1);

            // otherSide-1 now holds the pivot, so both halves leave it out.
            sort(from, otherSide - 2);
            sort(otherSide, to);
         }
         else {
            // largest record is pivot, so just swap it with "to" record (which will
            // become pivot in next smaller sort range)
            swap(pivot, to);

            // With no element above the pivot, the range shrinks by one per call. Input already in
            // order recurses once per element.
            sort(from, to - 1);      // sort small range
         }
         
      }

      level--;
   }

   protected int compare(Object obj1, Object obj2) {
      // Descending order swaps the arguments instead of negating the result.
      return (ascending) ? cmp.compare(obj1,obj2) : cmp.compare(obj2,obj1);
   }

   protected void swap(int pos1, int pos2) {
      Object temp = list[pos1];
      list[pos1] = list[pos2];
      list[pos2] = temp;
      swaps++;
   }
}
