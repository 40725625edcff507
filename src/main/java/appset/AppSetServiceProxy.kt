package appset

import android.os.IBinder

/**
 * The bound app set ID service, called through its binder.
 */
class AppSetServiceProxy(val remote: IBinder)
