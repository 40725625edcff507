package y3

/**
 * Marks the app's main activity; it declares no members of its own.
 */
interface ActivityCallbacks
