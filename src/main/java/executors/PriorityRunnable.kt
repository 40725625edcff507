package executors

import android.os.StrictMode

/**
 * The thread priority and StrictMode policy that runnables of a factory's threads run with.
 */
class PriorityRunnable(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
