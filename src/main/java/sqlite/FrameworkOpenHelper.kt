package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The settings a framework open helper is built from (InitFunction kind 6). */
class FrameworkOpenHelper(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean
) {
    /**
     * Off until set; unlike the other settings, it can change after construction.
     */
    @JvmField
    var writeAheadLoggingEnabled = false
}
