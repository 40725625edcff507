package appset

import android.os.Binder
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The binder the app set ID service answers on; its answer completes source.
 */
class AppSetResultCallback(val source: TaskCompletionSource<*>?) : Binder()
