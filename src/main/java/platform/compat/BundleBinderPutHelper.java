/*
 * Static forwarder that stores an IBinder in a Bundle under the given key.
 */
package platform.compat;

import android.os.Bundle;
import android.os.IBinder;

public abstract class BundleBinderPutHelper {
    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
