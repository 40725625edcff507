/*
 * Builds the SQLite open helper for a database: create rejects a configuration with no callback or
 * no non-empty name, then returns a framework helper for that name and callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.video.ads

import android.content.Context

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper as FrameworkOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as SupportConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper as SupportOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as SupportOpenHelperFactory

class DatabaseOpenHelperFactory(val context: Context) : SupportOpenHelperFactory {
    override fun create(configuration: SupportConfiguration): SupportOpenHelper {
        val callback = configuration.callback
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        val name = configuration.name
        // An empty name fails the same way as null, because the helper is asked to keep its file
        // in the no-backup directory.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The configuration is built and discarded; the helper takes the same values
        SupportConfiguration(context, name, callback, true, true)
        // Following the framework helper's parameter order, the first true selects the no-backup
        // directory and the second allows data loss on recovery.
        return FrameworkOpenHelper(context,
            name,
            callback, true, true)
    }
}
