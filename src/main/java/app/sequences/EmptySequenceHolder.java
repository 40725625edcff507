/*
 * Provides Kotlin's empty sequence through a static method. Both constructors discard their int
 * and pass 0 to IntermediateBase, so the two forms behave the same.
 */
package app.sequences;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

public class EmptySequenceHolder extends IntermediateBase {
   public EmptySequenceHolder() {
      super(0);
   }

   public static Sequence emptySequence() {
      return SequencesKt.emptySequence();
   }

   public EmptySequenceHolder(int i) {
      super(0);
   }
}
