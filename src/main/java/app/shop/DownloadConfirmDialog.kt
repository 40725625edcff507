/*
 * Asks the user to confirm a download, shows the media's size in the message, and reports the
 * choice through onSelected. The download button reports true and the later-on-Wi-Fi button
 * reports false. onCreateDialog builds the alert and registers onClick for both buttons, and
 * onClick dismisses the fragment before calling back.
 */
package app.shop

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.media.MediaInfo
import app.rating.RatingDialogStyler
import com.all.social.video.downloader.R

class DownloadConfirmDialog(
    val mediaInfo: MediaInfo?,
    val onSelected: ((Boolean) -> Unit)?,
) : DialogFragment(), DialogInterface.OnClickListener {
    /**
     * The FragmentManager uses the no-argument form to recreate the dialog; such an instance has
     * null media and callback, so it shows the unknown size and clicks only dismiss it.
     */
    constructor() : this(null, null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val formattedSize: String = mediaInfo?.totalLength?.let { totalLength ->
            if (totalLength <= 0) return@let resources.getString(R.string.unknown_text)
            // Sizes use decimal units: 2,500,000 bytes gives 2.5 for the MB string, while 999,999
            // bytes gives 0.999999 and falls to the KB branch as 999.
            val mb = totalLength / 1_000_000f
            if (mb >= 1) return@let resources.getString(R.string.file_size_mb).format(mb)
            val kb = (totalLength / 1000).toInt()
            return@let resources.getString(R.string.file_size_kb).format(kb)
        } ?: resources.getString(R.string.unknown_text)
        val builder = AlertDialog.Builder(requireContext(), theme)
        builder.setTitle(R.string.popup_download_with_title)
        builder.setMessage(resources.getString(R.string.popup_download_with_msg).format(formattedSize))
        val ret = builder
            .setPositiveButton(R.string.download_button_label, this)
            .setNegativeButton(R.string.later_on_wifi_button_label, this)
            .create()
        val showListener = RatingDialogStyler(ret, 1)
        ret.setOnShowListener(showListener)
        return ret
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dismiss()
                this.onSelected?.invoke(false)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dismiss()
                this.onSelected?.invoke(true)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
