/*
 * Hosts the onboarding pager and its dot indicator, logs screen and onboarding events, and leaves
 * for the home screen when skip or the action button is tapped. openedAtMillis, set in
 * onCreateView, lets onClick measure time spent here. That time is compared with the
 * timeCheckShowInters argument to choose the second flag passed to showHomeFragment. Onboarding
 * enter and exit events are logged only when the isFirstOpen argument is true.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.b_2
import analytics.AppsFlyerTracker
import config.AdsConfig as Analytics
import app.binding2.TutorialBinding
import app.ui.list.TutorialPagerAdapter
import com.all.social.video.downloader.R
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.video.downloader.activity.MainActivity

class TutorialFragment : Fragment(), View.OnClickListener {

    lateinit var binding: TutorialBinding
    /**
     * Stays 0 until onCreateView runs.
     */
    var openedAtMillis = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Analytics.logScreenView("TutorialScreenView")

        if (isFirstOpen()) {
            Analytics.logEvent(null, "enter_onboarding_screen")
            AppsFlyerTracker.logEvent2("enter_onboarding_screen", null)
        }
        openedAtMillis = System.currentTimeMillis()

        binding = TutorialBinding.inflate(inflater, container, false)

        val adapter = TutorialPagerAdapter(this)
        binding.pager.adapter = adapter

        // Starts on the page given by selectTabId, or on the first page when the arguments or the
        // key are missing.
        val currentTabId = arguments?.getInt("selectTabId", 0) ?: 0
        binding.pager.currentItem = currentTabId

        binding.pager.registerOnPageChangeCallback(b_2(this, 3))

        // attach dots
        binding.dotsIndicator.attachTo(binding.pager)

        // Klik skip
        binding.skipButton.setOnClickListener(this)

        // Klik action
        binding.actionButton.setOnClickListener(this)

        return binding.root
    }

    fun isFirstOpen(): Boolean {
        // False when there are no arguments or the key is missing.
        return this.arguments?.getBoolean("isFirstOpen") ?: false
    }

    fun trackExit(action: String) {
        if (isFirstOpen()) {
            val bundle = Bundle().apply {
                putString("action", action)
            }
            // Analytics failures must not break leaving the onboarding screen
            try {
                Firebase.analytics.logEvent("exit_onboarding_screen", bundle)
            } catch (e: Throwable) {
            }
            AppsFlyerTracker.logEvent2("exit_onboarding_screen", hashMapOf("action" to action))
        }
    }

    override fun onClick(v: View?) {
        // Ignores clicks once detached or being removed, since requireActivity and navigation need
        // an attached host.
        if (activity == null || host == null || isRemoving) {
            return
        }
        val timeCheckShowInters = this.arguments?.getLong("timeCheckShowInters", 0L) ?: 0L
        val timeSpent = System.currentTimeMillis() - openedAtMillis
        // For example, timeCheckShowInters 5000 with 3200 ms spent gives false. A missing value of
        // 0 gives true for any non-negative time spent.
        val showInter = timeSpent >= timeCheckShowInters
        when (v) {
            binding.skipButton -> {
                trackExit("skip")
                val mainActivity = requireActivity() as MainActivity
                // Both buttons navigate the same way and differ only in the logged exit action.
                mainActivity.showHomeFragment("", showInter, isFirstOpen())
            }
            binding.actionButton -> {
                trackExit("finish")
                val mainActivity = requireActivity() as MainActivity
                mainActivity.showHomeFragment("", showInter, isFirstOpen())
            }
        }
    }
}
