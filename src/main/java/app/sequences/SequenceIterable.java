/*
 * Adapts a Kotlin Sequence to a Java Iterable. Each iterator call asks the sequence for a new
 * iterator, so a sequence that can be iterated only once supports only one loop.
 */
package app.sequences;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable, KMappedMarker {
   public final Sequence sequence;

   public SequenceIterable(Sequence sequence) {
      this.sequence = sequence;
   }

   public final Iterator iterator() {
      return this.sequence.iterator();
   }
}
