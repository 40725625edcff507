/* Stands in for a helper class the shrinker filed under android.support.v4.media.session (no published class): t() takes a value that the code reads only to use it once. */
package android.support.v4.media.session;

public final class a_2 {
    private a_2() {
    }

    public static void t(Object value) {
    }
}
