/*
 * Routes a callback argument from DownloadedHistoryFragment by kind. Kinds 0 to 3 treat it as a
 * MediaInfo and open a detail, confirm-delete or info dialog. Any other kind treats it as a number
 * and passes it to setLayoutType.
 */
package app.home

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.shop.MediaActionClickListener
import app.shop.MediaInfoDetailFragment
import com.all.social.video.downloader.R
import app.media.MediaInfo

class FragmentActionLambda(
    val owner: DownloadedHistoryFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (kind) {
            0, 1, 2, 3 -> {
                // Throws ClassCastException if a kind 0 to 3 callback receives null or anything
                // other than a MediaInfo.
                val mediaInfo = obj as MediaInfo
                dispatch(mediaInfo)
            }
            else -> {
                val layoutType = (obj as Number).toInt()
                owner.setLayoutType(layoutType)
            }
        }
    }

    fun dispatch(item: MediaInfo) {
        when (kind) {
            0 -> {
                // Show media info detail dialog
                val fm = owner.childFragmentManager
                // Dismisses any detail dialog already shown under the same tag, so repeated taps
                // do not stack dialogs.
                val prev = fm.findFragmentByTag("DialogMediaInfoDetail")
                if (prev != null && prev is DialogFragment) {
                    prev.dismiss()
                }

                MediaInfoDetailFragment(item).show(owner.childFragmentManager, "DialogMediaInfoDetail")
            }
            1 -> {
                // Ask to confirm deleting the file
                val context = owner.requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setMessage(context.getString(R.string.confirm_delete_file_message))
                builder
                    .setNegativeButton(R.string.cancel_button_label, DeleteClickListener(4))
                    .setPositiveButton(R.string.ok_button_label, MediaActionClickListener(0, item))
                val dialog = builder.setCancelable(false).create()
                dialog.show()
            }
            2 -> {
                DownloadedHistoryFragment.showMediaInfoDialog(owner, item)
            }
            // Same handling as kind 2.
            3 -> {
                DownloadedHistoryFragment.showMediaInfoDialog(owner, item)
            }
        }
    }
}
