/*
 * Runs a HomeFragment action chosen by id. Id 0 sets the main-activity flag and copies clipboard
 * text into the URL input, and any other id shows the MainActivity tutorial.
 */
package app.home

import com.video.downloader.activity.MainActivity
import util.ClipboardUtils

class HomeFragmentAction(private val fragment: HomeFragment, private val id: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> {
                val state = HomeFragment.DEFAULT_STATE
                fragment.setMainActivityFlag()
                val clipboardUrl = ClipboardUtils.getClipboardText(fragment.requireContext())
                // When the clipboard has no text, the input keeps its current value.
                if (clipboardUrl != null) {
                    fragment.binding.urlInput.setText(clipboardUrl.toString())
                }
            }
            else -> {
                // requireActivity throws if the fragment is detached, so this null check guards
                // it.
                if (fragment.activity != null) {
                    (fragment.requireActivity() as MainActivity).showTutorial()
                }
            }
        }
    }
}
