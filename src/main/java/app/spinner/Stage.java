/*
 * Six ordered constants, ONE through SIX, with no state.
 */
package app.spinner;

public enum Stage {

    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX;

    Stage() {
    }
}
