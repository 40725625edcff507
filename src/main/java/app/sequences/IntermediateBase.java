/*
 * Subclass of SequenceBase with two constructors that do nothing; the int argument is ignored.
 */
package app.sequences;

public class IntermediateBase extends SequenceBase {
   public IntermediateBase() {
   }

   public IntermediateBase(int i) {
   }
}
