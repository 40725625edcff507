package app.errorreport

/** Orders error reports newest first; reports without a timestamp go last. */
object ErrorReportComparator {
    @JvmField
    val DEFAULT = Comparator<ErrorReport> { a, b ->
        val first = a.timestamp
        val second = b.timestamp
        // Comparing second to first sorts newest first: timestamp 200 comes before 100.
        when {
            first == null -> 1
            second == null -> -1
            else -> second.compareTo(first)
        }
    }
}
