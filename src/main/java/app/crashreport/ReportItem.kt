package app.crashreport

/**
 * A stored report that is deleted, by its file name, once the server took it.
 */
interface ReportItem {
    /**
     * Nullable: an item without a key has no file name to be deleted by.
     */
    val key: String?
}
