/*
 * Property delegate that creates one preferences DataStore for each delegate instance, the first
 * time the property is read on a Context. Reads use double-checked locking. Once the volatile
 * cachedStore is set, it is returned without taking the lock. Creation happens inside the lock, so
 * concurrent first reads build only one store.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.datastore.ActionFunction
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) {

    @Volatile
    private var cachedStore: DataStore<Preferences>? = null
    private val lock = Any()

    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedStore ?: synchronized(lock) {
            // Checked again under the lock because another thread may have created the store after
            // the unlocked read.
            if (cachedStore == null) {
                // The application context, not thisRef, is passed to the migrations and the file
                // action.
                val applicationContext = thisRef.applicationContext
                cachedStore = PreferenceDataStoreFactory.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                    ActionFunction(applicationContext, this, 1) as () -> java.io.File
                )
            }
            cachedStore!!
        }
    }

}
