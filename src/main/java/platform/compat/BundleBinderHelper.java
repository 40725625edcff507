/*
 * Static forwarders that read or store an IBinder in a Bundle under a string key.
 */
package platform.compat;

import android.os.Bundle;
import android.os.IBinder;

public abstract class BundleBinderHelper {
    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }
}
