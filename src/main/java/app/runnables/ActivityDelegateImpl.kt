package app.runnables

import android.content.Context

/** A delegate bound to its activity's context. */
class ActivityDelegateImpl(@JvmField val context: Context?) : ActivityDelegate()
