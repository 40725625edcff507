/*
 * Drives LoginActivity's WebView without a network by calling its client's onPageFinished after
 * setting cookies by hand. The login state follows whether a c_user cookie is present. The first
 * test starts with dismiss_when_logged_in and expects the activity to finish once logged in. The
 * second starts in logout mode at a given URL and expects a logged-out state marked as a user
 * action, with the screen still open.
 */
package com.video.downloader.activity

import android.content.Intent
import android.webkit.CookieManager
import app.ui.assertViewsApart
import org.robolectric.RuntimeEnvironment
import app.facebook.LoginState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun facebookLoginIsReadFromTheCUserCookie() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("dismiss_when_logged_in", true)
        // create() and start() are enough here: the WebView and its first load exist by then.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).create().start().get()
        val webView = activity.webView!!
        assertViewsApart(activity.binding.root)
        // With no load_url extra, the first page loaded is the mobile watch page.
        assertEquals("https://m.facebook.com/watch", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        // A page without the c_user cookie leaves the user logged out and the screen open.
        CookieManager.getInstance().setCookie("https://m.facebook.com", "datr=abc")
        client.onPageFinished(webView, "https://m.facebook.com/login/")
        assertFalse(LoginState.isLoggedIn())
        assertFalse(activity.isFinishing)

        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=100001")
        client.onPageFinished(webView, "https://m.facebook.com/home.php")
        assertTrue(LoginState.isLoggedIn())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun facebookLogoutIsReadWhenTheCUserCookieGoes() {
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=100001")
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("which_type", "logout").putExtra("load_url", "https://m.facebook.com")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).create().start().get()
        val webView = activity.webView!!
        assertEquals("https://m.facebook.com", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, "https://m.facebook.com/")
        // The cookie was set before the activity started, so the first finished page already reads
        // as logged in.
        assertTrue(LoginState.isLoggedIn())

        // Logging out on the page drops the cookies: the state turns logged out, as the user's doing.
        CookieManager.getInstance().removeAllCookies(null)
        client.onPageFinished(webView, "https://m.facebook.com/login/")
        assertFalse(LoginState.isLoggedIn())
        assertTrue(LoginState.loginState.value!!.isUserAction)
        assertFalse(activity.isFinishing)
    }
}
