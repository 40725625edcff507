/*
 * Acts on a choice made in the Facebook login or logout dialog. statusType picks logout (0), login
 * (1) or login-required (any other value). A true which launches LoginActivity through the
 * fragment's loginLauncher, with extras naming the action and the page to load. A false which logs
 * a cancel event for the logout or login popup.
 */
package app.home

import android.content.DialogInterface
import android.content.Intent
import app.analytics.getAnalytics
import com.all.social.video.downloader.R
import com.video.downloader.activity.LoginActivity

class DialogResultHandler(private val owner: HomeFragment, private val statusType: Int) : (DialogInterface, Boolean) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Boolean) {
        // Nothing happens when the fragment has no activity or the activity is finishing or
        // destroyed, and in that case the dialog is not dismissed here.
        this.owner.activity?.let { activity ->
            if (!activity.isDestroyed && !activity.isFinishing) {
                dialog.dismiss()
                when (statusType) {
                    0 -> if (which) {
                        val homeFragment = this.owner
                        val intent = Intent(homeFragment.getActivity(), LoginActivity::class.java)
                        intent.putExtra("which_type", "logout")
                        // Logout loads the mobile Facebook site with which_type set to logout.
                        intent.putExtra("load_url", "https://m.facebook.com")
                        homeFragment.loginLauncher?.launch(intent)
                    } else {
                        // Analytics failures are swallowed. The dialog has already been dismissed
                        // before this point.
                        try {
                            getAnalytics().logEvent("logout_facebook_popup_cancel", null)
                        } catch (unused: Throwable) {
                        }
                    }
                    1 -> if (which) {
                        val homeFragment2 = this.owner
                        val intent2 = Intent(homeFragment2.getContext(), LoginActivity::class.java)
                        intent2.putExtra("which_type", "login")
                        // Login takes its page from a string resource. The required-login branch
                        // below is the same except that it adds dismiss_when_logged_in.
                        intent2.putExtra("load_url", homeFragment2.requireContext().getString(R.string.facebook_login_url))
                        homeFragment2.loginLauncher?.launch(intent2)
                    } else {
                        try {
                            getAnalytics().logEvent("login_facebook_popup_cancel", null)
                        } catch (unused: Throwable) {
                        }
                    }
                    else -> if (which) {
                        val homeFragment3 = this.owner
                        val intent3 = Intent(homeFragment3.getContext(), LoginActivity::class.java)
                        intent3.putExtra("which_type", "login")
                        intent3.putExtra("load_url", homeFragment3.requireContext().getString(R.string.facebook_login_url))
                        intent3.putExtra("dismiss_when_logged_in", true)
                        // loginLauncher is nullable, so when it is unset nothing is launched, even
                        // though the dialog was dismissed.
                        homeFragment3.loginLauncher?.launch(intent3)
                    } else {
                        try {
                            getAnalytics().logEvent("login_facebook_popup_cancel", null)
                        } catch (unused: Throwable) {
                        }
                    }
                }
            }
        }
    }
}
