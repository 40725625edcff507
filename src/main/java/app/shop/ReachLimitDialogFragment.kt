/*
 * Shows the daily download limit dialog for one pending media item. onCreateDialog inflates
 * DownloadLimitBinding and fills the message with the free_daily_download value from remote
 * config. It gives each of the three buttons a ReachLimitClickListener whose action number picks
 * close (0), shop (1) or free download (2).
 */
package app.shop

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding2.DownloadLimitBinding
import app.remoteconfig.RemoteConfigValues
import app.media.MediaInfo
import com.all.social.video.downloader.R

/**
 * pendingAd defaults to null only so the system can recreate the fragment without arguments; the
 * free-download path dereferences it with !!, so such an instance closes at once.
 */
class ReachLimitDialogFragment(val pendingAd: MediaInfo? = null) : DialogFragment() {

    lateinit var binding: DownloadLimitBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background to a transparent colour when a dialog already exists;
        // returning null keeps the AlertDialog's own content as the view.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Execution continues after dismiss, so a dialog is still built and returned.
        if (pendingAd == null) dismiss()
        val inflater = layoutInflater
        val from = DownloadLimitBinding.inflate(inflater, null, false)
        binding = from
        val builder = AlertDialog.Builder(requireContext(), theme)

        builder.setView(from.root)

        from.tvDesc.text = String.format(
            resources.getString(
                R.string.reach_limit_daily_download_msg,
                RemoteConfigValues.getLong("free_daily_download")
            )
        )
        from.btnClose.setOnClickListener(ReachLimitClickListener(this, DEFAULT_INDEX))
        binding.btnGoVip.setOnClickListener(ReachLimitClickListener(this, 1))
        binding.btnFreeDownload.setOnClickListener(ReachLimitClickListener(this, 2))
        val create = builder.create()
        return create
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
