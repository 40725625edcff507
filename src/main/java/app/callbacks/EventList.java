/*
 * An ArrayList subclass with no added members, so it behaves exactly like a raw ArrayList.
 */
package app.callbacks;

import java.util.ArrayList;

public final class EventList extends ArrayList {
}
