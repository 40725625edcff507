package app.facebook

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData

object LoginState {
    const val STATE_LOGGED_IN = 1
    const val STATE_LOGGED_OUT = 2
    const val STATE_ERROR = 3
    const val STATE_CANCELLED = 4

    /**
     * A login state as home observes it; isUserAction is true when the user changed it on the login
     * page, false when it is only read back.
     */
    class Result(val state: Int, val isUserAction: Boolean)

    /**
     * Initial value is read once when the object is first accessed.
     */
    val loginState = MutableLiveData(readResult(false))

    /**
     * The state the cookies hold now (logged in = a c_user cookie).
     */
    fun readResult(isUserAction: Boolean): Result =
        Result(if (readLoginCookie()) STATE_LOGGED_IN else STATE_LOGGED_OUT, isUserAction)

    fun readLoginCookie(): Boolean {
        // Any failure reading cookies counts as logged out.
        return runCatching {
            CookieManager.getInstance()
                .getCookie("https://m.facebook.com")
                ?.takeIf(String::isNotEmpty)
                ?.contains("c_user=", false) == true
        }.getOrDefault(false)
    }

    /**
     * Throws if the stored value is null.
     */
    fun isLoggedIn(): Boolean = loginState.value!!.state == STATE_LOGGED_IN
}
