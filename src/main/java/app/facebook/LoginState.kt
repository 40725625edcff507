package app.facebook

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData

object LoginState {
    /**
     * Initial value is read once when the object is first accessed.
     */
    val loginState = MutableLiveData(readLoginCookie())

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
    fun isLoggedIn(): Boolean = loginState.value!!
}
