package app.cache

import app.results.ResultTable
import db.CacheLock

/**
 * Typeface results per request, read and written under lock.
 */
class TypefaceRequestCache {
    /**
     * Hold this lock whenever results is read or written.
     */
    val lock: Any = CacheLock()
    val results: Any = ResultTable()
}
