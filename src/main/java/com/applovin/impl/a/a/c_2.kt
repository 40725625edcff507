/*
 * Routes one click callback to one of eleven unrelated actions: the integer a picks the branch and
 * the object b is cast to whatever type that branch works on. The branches cover ad clicks,
 * clearing a text field, showing or masking a password, pausing or resuming a video, leaving the
 * language screen, swapping player control panels, opening a rename dialog and dismissing an alert
 * dialog. The casts are unchecked, so a pairing of a and b that does not match throws
 * ClassCastException on the click. Any a outside 0 to 10 falls to the last branch.
 */
package com.applovin.impl.a.a

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import best.getitdone.ads.AdsManager
import app.home.SelectLanguageFragment
import app.home.SettingsFragment
import com.all.social.video.downloader.R
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.l_2
import com.twitter.sdk.android.tweetui.internal.VideoControlView
import com.twitter.sdk.android.tweetui.internal.VideoView
import com.video.downloader.activity.MainActivity
import com.video.downloader.player.PlayerActivity
import androidx.appcompat.app.AlertDialog
import textfield.ClearTextDelegate
import textfield.IconDelegate
import textfield.PasswordToggleDelegate
import app.shop.MediaInfoDetailFragment
import app.shop.RenameDialogFragment
import app.ui.list.LanguageAdapter
import app.analytics.getAnalytics
import analytics.AppsFlyerTracker
import app.remoteconfig.RemoteConfigValues
import listener.ListenerAdapter

/** Click listener that runs the action selected by [a] on [b]. */
class c_2(@JvmField val b: Any?, @JvmField val a: Int) : View.OnClickListener {
  /**
   * Only branches 0 and 1 use view; every other branch ignores it and acts on b alone.
   */
  override fun onClick(view: View?) {
    when (a) {
      0 -> {
        a_2.e(b as a_2, view)
      }

      1 -> {
        com.applovin.impl.a.a.b.a.c_2.a(b as com.applovin.impl.a.a.b.a.c_2, view)
      }

      2 -> {
        (b as MaxNativeAd).performClick()
      }

      3 -> {
        val picker = b as l_2
        l_2.p1
        picker.b0()
      }

      // Clears the field and refreshes its icon only when an edit text is attached; with none, the
      // click does nothing.
      4 -> {
        val passwordTextView = b as ClearTextDelegate
        if (passwordTextView.editText != null) {
          passwordTextView.editText!!.text?.clear()
          passwordTextView.refreshIcon()
        }
      }

      5 -> {
        (b as IconDelegate).onIconClicked()
      }

      6 -> {
        val passwordTextView = b as PasswordToggleDelegate
        if (passwordTextView.editText != null) {
          // The cursor end is saved before the transformation method changes so it can be put back
          // afterwards; a negative value means no selection, and then nothing is restored.
          val selection = passwordTextView.editText!!.selectionEnd
          // A field that is masked now is unmasked to show its text; otherwise the mask is
          // applied.
          if (passwordTextView.editText != null && passwordTextView.editText!!.transformationMethod is PasswordTransformationMethod) {
            passwordTextView.editText!!.transformationMethod = null
          } else {
            passwordTextView.editText!!.transformationMethod =
              PasswordTransformationMethod.getInstance()
          }
          if (selection >= 0) {
            passwordTextView.editText!!.setSelection(selection)
          }
          passwordTextView.refreshIcon()
        }
      }

      7 -> {
        val videoControlView = b as VideoControlView
        // Playback is flipped from its current state, and the controls are refreshed afterwards so
        // they match the new state.
        if ((videoControlView.player as VideoView).isPlaying) {
          (videoControlView.player as VideoView).pause()
        } else {
          (videoControlView.player as VideoView).start()
        }
        videoControlView.updateStateControl()
      }

      8 -> {
        val f = b as SelectLanguageFragment
        SelectLanguageFragment.DEFAULT_VALUE
        // The language picked in the list adapter is applied to the activity before any navigation
        // happens.
        val activity = f.requireActivity() as MainActivity
        val binding = f.binding
        val languageRecyclerView = binding.list.adapter as LanguageAdapter
        activity.applyLanguage(languageRecyclerView.selectedLanguage)

        // Without arguments, this counts as a first open without reading the "isFirstOpen"
        // preference, which defaults to true.
        val isFirstOpen = if (f.arguments != null) f.requireArguments().getBoolean("isFirstOpen", true) else true

        if (isFirstOpen) {
          // A failure while logging analytics is swallowed so that navigation away from the screen
          // still runs.
          try {
            val analytics = getAnalytics()
            val name = "exit_language_screen"
            analytics.logEvent(name, null)
          } catch (ignored: Throwable) {
          }

          AppsFlyerTracker.logEvent2("exit_language_screen", null)

          val showTut =
            RemoteConfigValues.getBoolean("show_tut_at_first_open")

          // A remote flag decides between the tutorial and the home screen; when ads are ready,
          // the tutorial call also passes 10000 and true.
          if (showTut) {
            if (AdsManager.instance.isReady()) {
              activity.showTutorial(10000, true)
            } else {
              activity.showTutorial(isFirstOpen = true)
            }
          } else {
            activity.showHomeFragment("", true, true)
          }
        } else {
          // When this is not a first open, the settings screen is shown under the tag
          // "FragmentSettings".
          val settingsFragment = SettingsFragment()
          activity.showFragment(settingsFragment, "FragmentSettings", true)
        }
      }

      9 -> {
        val playerActivity = b as PlayerActivity
        PlayerActivity.UNSET
        // The controller is hidden and then disabled, and the extension control panel is swapped
        // for the speed control panel; each view is touched only if it exists.
        if (playerActivity.playerView != null) {
          playerActivity.playerView!!.hideController()
        }
        if (playerActivity.playerView != null) {
          playerActivity.playerView!!.setUseController(false)
        }

        val playExtControlView =
          playerActivity.findViewCached(R.id.playExtControlView)
        if (playExtControlView != null) {
          playExtControlView.visibility = View.GONE
        }

        val playSpeedControlView =
          playerActivity.findViewCached(R.id.playSpeedControlView)
        if (playSpeedControlView != null) {
          playSpeedControlView.visibility = View.VISIBLE
        }
      }

      10 -> {
        val f = b as MediaInfoDetailFragment
        MediaInfoDetailFragment.requestCode
        // An existing DialogFragment under tag "DialogRename" is dismissed before a new dialog reuses that tag.
        val prev = f.childFragmentManager.findFragmentByTag("DialogRename")
        if (prev != null && prev is DialogFragment) {
          prev.dismiss()
        }
        val mediaInfo = f.mediaInfoLiveData.value
        // With no media info loaded, the click ends here: any earlier dialog has been dismissed,
        // but no new one is shown.
        if (mediaInfo == null) return

        val renameDialogFragment = RenameDialogFragment(mediaInfo)
        renameDialogFragment.show(f.childFragmentManager, "DialogRename")

        // onConfirm is assigned after show, so show runs before the callback is set.
        renameDialogFragment.onConfirm = ListenerAdapter(f, 13)
      }

      else -> {
        // Every value of a outside 0 to 10 reaches this branch, which just dismisses b as an
        // AlertDialog.
        val dialog = b as AlertDialog
        RenameDialogFragment.requestCode
        dialog.dismiss()
      }
    }
  }
}
