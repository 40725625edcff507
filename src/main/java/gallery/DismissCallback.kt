package gallery

/**
 * Told when a gallery is swiped away.
 */
interface DismissCallback {
    /**
     * Takes no arguments: the listener learns only that a dismissal happened.
     */
    fun onDismiss()
}
