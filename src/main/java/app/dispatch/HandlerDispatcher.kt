package app.dispatch

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread through mainHandler.
 */
class HandlerDispatcher(val mainHandler: Handler = Handler(Looper.getMainLooper()))
