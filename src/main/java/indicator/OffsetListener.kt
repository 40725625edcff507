package indicator

/**
 * Told how far the pager has scrolled: the fractional offset and the page position.
 */
fun interface OffsetListener {
    /**
     * offset is the fraction past position, e.g. 0.5 halfway from page 2 to 3.
     */
    fun onOffset(offset: Float, position: Int)
}
