package updates

/**
 * Holds a list whose contents are replaced as a whole when changes are committed.
 */
class ListUpdater {
    @JvmField val items = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun commitChanges(updater: ListUpdater, list: List<*>) {
            // Cleared first, so passing items itself leaves it empty.
            updater.items.clear()
            updater.items.addAll(list)
        }
    }
}
