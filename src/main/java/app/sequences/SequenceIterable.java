package app.sequences;

import app.iteration.SourceSequence;
import app.markers.ReadOnlyMarker;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable implements Iterable, ReadOnlyMarker {
   public final Sequence sequence;

   public SequenceIterable(SourceSequence sequence) {
      this.sequence = sequence;
   }

   /**
    * Each call asks the wrapped sequence for a new iterator; repeat iteration depends on that
    * sequence.
    */
   public final Iterator iterator() {
      return this.sequence.iterator();
   }
}
