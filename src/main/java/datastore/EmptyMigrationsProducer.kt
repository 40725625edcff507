/*
 * Migration producer that ignores its Context and always returns an empty list, for stores that
 * need no data migration.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object EmptyMigrationsProducer : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> {
        return emptyList()
    }
}
