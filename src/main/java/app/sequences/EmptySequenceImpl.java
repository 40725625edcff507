/*
 * Adds no behaviour; both constructors call the parent's int constructor with 0 and ignore their
 * own argument.
 */
package app.sequences;

public class EmptySequenceImpl extends EmptySequenceHolder {
   public EmptySequenceImpl() {
      super(0);
   }

   public EmptySequenceImpl(int i) {
      super(0);
   }
}
