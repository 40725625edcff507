package app.media

import java.util.concurrent.Callable

/**
 * Writes media infos in one transaction: kind 0 inserts, kind 1 deletes, any other kind updates. Deletes and
 * updates give the number of rows changed.
 */
class MediaInfoUpdateTask(val dao: MediaDao, val mediaInfos: List<MediaInfo>, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        dao.database.beginTransaction()
        try {
            val result: Any? = when (kind) {
                // Insert returns Unit, so kind 0 yields Unit rather than a count.
                0 -> dao.insert(mediaInfos)
                1 -> dao.delete(mediaInfos)
                else -> dao.update(mediaInfos)
            }
            // Without this, endTransaction rolls back every write above.
            dao.database.setTransactionSuccessful()
            return result
        } finally {
            dao.database.endTransaction()
        }
    }
}
