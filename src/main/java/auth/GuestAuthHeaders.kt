package auth

import com.twitter.sdk.android.core.internal.oauth.a_2
import okhttp3.Request

/**
 * Signs a request for Twitter's guest API: the app-only bearer token and the guest token.
 */
object GuestAuthHeaders {
    @JvmStatic
    fun sign(builder: Request.Builder, token: a_2) {
        // header() replaces any earlier value, so signing twice leaves one header of each kind.
        builder.header("Authorization", "Bearer " + token.accessToken)
        builder.header("x-guest-token", token.guestToken)
    }
}
