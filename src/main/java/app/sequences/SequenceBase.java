/*
 * Class with no members, extended by IntermediateBase and, through it, by the empty-sequence
 * classes.
 */
package app.sequences;

public class SequenceBase {
}
