/* Not an emoji2 class: a holder the shrinker filed under androidx.emoji2.text. Kind 1 is Twitter Kit's API host
   (the base URL of com.twitter.sdk.android.core.ApiServiceProvider's services); called members only. */
package androidx.emoji2.text;

import com.twitter.sdk.android.core.TwitterApiClient;

public final class s_2 {
    public final String a;

    public s_2(int kind) {
        this.a = kind == 1 ? TwitterApiClient.API : null;
    }
}
