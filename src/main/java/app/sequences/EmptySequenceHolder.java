package app.sequences;

import kotlin.sequences.Sequence;

public class EmptySequenceHolder extends IntermediateBase {
   public EmptySequenceHolder() {
      super(0);
   }

   /**
    * Always returns the shared EmptySequence instance, never a new object.
    */
   public static Sequence emptySequence() {
      return EmptySequence.INSTANCE;
   }

   public EmptySequenceHolder(int i) {
      super(0);
   }
}
