/*
 * Writes MediaInfo rows to media_info in batches through Room's adapters: insert replaces a
 * clashing row, delete matches rows by key, and update rewrites every column of the row whose key
 * matches. Insert and update share one binding routine that fills the 18 columns in the order of
 * their column lists. Each public method refuses to run inside a suspending transaction, and
 * MediaInfoUpdateTask wraps each call in its own transaction.
 */
package app.media

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Data access for the media_info table, written the way Room's processor writes a DAO implementation.
 */
class MediaDao(@JvmField val database: RoomDatabase) {
    /**
     * OR REPLACE makes a uniqueness conflict delete the clashing row and insert the new one
     * instead of failing.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<MediaInfo>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `media_info` (`key`,`author`,`authorProfileUrl`,`caption`,`source`,`videoUrl`," +
                "`audioUrl`,`type`,`qualityLabel`,`resolutionLabel`,`thumbnail`,`duration`,`timestamp`,`totalLength`," +
                "`endCause`,`fileName`,`mediaSourceFrom`,`localUri`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: MediaInfo) = bindAll(statement, entity)
    }

    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<MediaInfo>(database) {
        override fun createQuery(): String = "DELETE FROM `media_info` WHERE `key` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: MediaInfo) {
            statement.bindString(1, entity.key)
        }
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<MediaInfo>(database) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `media_info` SET `key` = ?,`author` = ?,`authorProfileUrl` = ?,`caption` = ?,`source` = ?," +
                "`videoUrl` = ?,`audioUrl` = ?,`type` = ?,`qualityLabel` = ?,`resolutionLabel` = ?,`thumbnail` = ?," +
                "`duration` = ?,`timestamp` = ?,`totalLength` = ?,`endCause` = ?,`fileName` = ?,`mediaSourceFrom` = ?," +
                "`localUri` = ? WHERE `key` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: MediaInfo) {
            bindAll(statement, entity)
            // Placeholder 19 is the WHERE key that follows the 18 SET values; since the same key
            // fills both, a row is found only by the entity's current key.
            statement.bindString(19, entity.key)
        }
    }

    private fun bindAll(statement: SupportSQLiteStatement, entity: MediaInfo) {
        // Placeholders 1 to 11 take these strings in order, so key goes to 1 and thumbnail to 11;
        // this order must match the column lists of both the INSERT and the UPDATE.
        val texts = listOf(entity.key, entity.author, entity.authorProfileUrl, entity.caption, entity.source,
            entity.videoUrl, entity.audioUrl, entity.type, entity.qualityLabel, entity.resolutionLabel, entity.thumbnail)
        texts.forEachIndexed { i, text -> statement.bindString(i + 1, text) }
        statement.bindLong(12, entity.duration)
        statement.bindLong(13, entity.timestamp)
        statement.bindLong(14, entity.totalLength)
        // SupportSQLiteStatement binds integers only through bindLong, so the Int is widened.
        statement.bindLong(15, entity.endCause.toLong())
        statement.bindString(16, entity.fileName)
        statement.bindString(17, entity.mediaSourceFrom)
        statement.bindString(18, entity.localUri)
    }

    fun insert(mediaInfos: List<MediaInfo>) {
        database.assertNotSuspendingTransaction()
        insertionAdapter.insert(mediaInfos)
    }

    fun delete(mediaInfos: List<MediaInfo>): Int {
        database.assertNotSuspendingTransaction()
        // handleMultiple runs the statement once per entity and sums the changed rows, so an empty
        // list or keys with no match give 0.
        return deletionAdapter.handleMultiple(mediaInfos)
    }

    fun update(mediaInfos: List<MediaInfo>): Int {
        database.assertNotSuspendingTransaction()
        return updateAdapter.handleMultiple(mediaInfos)
    }
}
