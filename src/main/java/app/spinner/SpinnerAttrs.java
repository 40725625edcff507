/*
 * Holds a shared array of two integer attribute identifiers.
 */
package app.spinner;

public abstract class SpinnerAttrs {

    public static final int[] attributes = new int[]{2130968925, 2130969936};

}
