/*
 * Option value with no settings: every EmptyOptions equals every other, and all share one hash
 * computed from a constant array, so equals and hashCode agree. INSTANCE is a shared ready-made
 * value.
 */
package auth;

import java.util.Arrays;

import com.google.android.gms.common.api.Api.ApiOptions;
import com.google.android.gms.common.internal.Objects;

public final class EmptyOptions implements ApiOptions {

    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        ((EmptyOptions) obj).getClass();
        // Each Objects.equal(null, null) is true, so any other EmptyOptions is equal.
        return Objects.equal((Object) null, (Object) null) && Objects.equal((Object) null, (Object) null) && Objects.equal((Object) null, (Object) null) && Objects.equal((Object) null, (Object) null) && Objects.equal((Object) null, (Object) null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
