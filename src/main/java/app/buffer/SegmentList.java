/*
 * A read-only, random-access list of ByteString segments paired with a parallel int array of
 * offsets. Its size and elements come from the segments array alone.
 */
package app.buffer;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import okio.ByteString;

public final class SegmentList extends AbstractList implements RandomAccess {
   public final ByteString[] segments;
   public final int[] offsets;
   public static final int MIN_SEGMENT_INDEX;
   public final int getSize() {
      return this.segments.length;
   }

   /**
    * A non-ByteString argument returns false, or -1 in the two index searches below, without
    * reaching the base search.
    */
   public final boolean contains(Object element) {
      return element instanceof ByteString ? super.contains((ByteString)element) : false;
   }

   public final int indexOf(Object element) {
      return element instanceof ByteString ? super.indexOf((ByteString)element) : -1;
   }

   public final int lastIndexOf(Object element) {
      return element instanceof ByteString ? super.lastIndexOf((ByteString)element) : -1;
   }

   static {
      MIN_SEGMENT_INDEX = 0;
   }

   /**
    * Both arrays are kept by reference, with no copy and no check that their lengths match.
    */
   public SegmentList(ByteString[] segments, int[] offsets) {
      super();
      this.segments = segments;
      this.offsets = offsets;
   }

   /**
    * An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
    */
   public final Object get(int index) {
      return this.segments[index];
   }
}
