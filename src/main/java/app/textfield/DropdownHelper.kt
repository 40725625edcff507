package app.textfield

/**
 * Animates a dropdown's end icon to its open (checked) or closed state.
 */
fun interface DropdownHelper {
    /**
     * true animates the icon to its open state, false to its closed state.
     */
    fun animateIcon(checked: Boolean)
}
