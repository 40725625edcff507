/* Not an emoji2 class: a holder the shrinker filed under androidx.emoji2.text. Kind 1 is Twitter Kit's API host, kind 0 a Unity SCAR marker
   (the base URL of com.twitter.sdk.android.core.ApiServiceProvider's services); called members only. */
package androidx.emoji2.text;

import com.twitter.sdk.android.core.TwitterApiClient;

public final class s_2 {
    public String a;

    public s_2(int kind) {
        this.a = kind == 1 ? TwitterApiClient.API : null;
    }

    /** Kind 0: the marker of a Unity SCAR signal store, set by its builder. */
    public s_2(int kind, int flags) {
        this(kind);
    }
}
