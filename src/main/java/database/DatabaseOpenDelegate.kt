/*
 * Creates the media_info table and Room's master table on a new database, drops media_info when
 * tables are rebuilt, and checks the live media_info schema against the expected one. Room calls
 * createAllTables or dropAllTables, then onValidateSchema; a mismatch returns a failed result
 * carrying both table descriptions.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates and checks the schema of the app database (version [version]): the media_info table keyed by the media
 * key, the way Room's processor writes the open delegate.
 */
class DatabaseOpenDelegate(private val database: RoomDatabase, version: Int, kind: Int) : RoomOpenHelper.Delegate(version) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `media_info` (`key` TEXT NOT NULL, `author` TEXT NOT NULL, " +
            "`authorProfileUrl` TEXT NOT NULL, `caption` TEXT NOT NULL, `source` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, " +
            "`audioUrl` TEXT NOT NULL, `type` TEXT NOT NULL, `qualityLabel` TEXT NOT NULL, `resolutionLabel` TEXT NOT NULL, " +
            "`thumbnail` TEXT NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
            "`totalLength` INTEGER NOT NULL, `endCause` INTEGER NOT NULL, `fileName` TEXT NOT NULL, " +
            "`mediaSourceFrom` TEXT NOT NULL, `localUri` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // Room's master table keeps a single row with id 42 holding the schema's identity hash;
        // INSERT OR REPLACE keeps it to that one row when this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e787d1f9b094c8dac4cbcef4da01845a')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only media_info is dropped; room_master_table stays, and its row is rewritten on the
        // next create.
        db.execSQL("DROP TABLE IF EXISTS `media_info`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    // The database keeps no observers of its own tables, so nothing is set up on open.
    override fun onOpen(db: SupportSQLiteDatabase) {
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val columns = HashMap<String, TableInfo.Column>()
        for (name in listOf("key", "author", "authorProfileUrl", "caption", "source", "videoUrl", "audioUrl", "type",
            "qualityLabel", "resolutionLabel", "thumbnail", "fileName", "mediaSourceFrom", "localUri")) {
            // Every text column is NOT NULL, and only key gets primary-key position 1 (others 0),
            // matching PRIMARY KEY(`key`) in createAllTables.
            columns[name] = TableInfo.Column(name, "TEXT", true, if (name == "key") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        for (name in listOf("duration", "timestamp", "totalLength", "endCause")) {
            // These four columns must be the INTEGER columns that createAllTables declares, or
            // validation fails on a freshly created table.
            columns[name] = TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        }
        // No foreign keys or indices are expected for media_info.
        val expected = TableInfo("media_info", columns, HashSet(), HashSet())
        val existing = TableInfo.read(db, "media_info")
        // A missing, extra or retyped column makes the two tables unequal.
        if (expected != existing) {
            return RoomOpenHelper.ValidationResult(false,
                "media_info(app.media.MediaInfo).\n Expected:\n$expected\n Found:\n$existing")
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
