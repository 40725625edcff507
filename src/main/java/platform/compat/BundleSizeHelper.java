/*
 * Static forwarders that store an integer Size or a float SizeF in a Bundle under a key.
 */
package platform.compat;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleSizeHelper {
    public static final void putSize(Bundle bundle, String key, Size value) {
        bundle.putSize(key, value);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF value) {
        bundle.putSizeF(key, value);
    }
}
