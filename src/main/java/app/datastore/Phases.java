package app.datastore;

/**
 * The phases of the loading spinners, numbered from 1; indexOf gives a phase's 0-based place.
 */
public final class Phases {
    private Phases() {
    }

    public static int indexOf(int phase) {
        // Phases start at 1, so phase 3 sits at index 2.
        return phase - 1;
    }

    /**
     * The first count phases, in order: 1, 2, ... count.
     */
    public static int[] levels(int count) {
        // A count of 0 gives an empty array; a negative count throws NegativeArraySizeException.
        int[] phases = new int[count];
        for (int i = 0; i < count; i++) {
            phases[i] = i + 1;
        }
        return phases;
    }
}
