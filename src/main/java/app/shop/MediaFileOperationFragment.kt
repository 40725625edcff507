/*
 * Dialog offering actions for one media item: play, show details, share, delete and, when the item
 * records where it came from, open it there. onCreateView wires each action view to this fragment
 * and styles the open button by the item's source. onClick dispatches on the tapped view and then
 * dismisses. Deletion goes through a confirmation dialog whose OK button hands the item to
 * MediaActionClickListener. Opening posts an intent or share action through Handlers with a
 * numeric code per source.
 */
package app.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding2.VideoActionsBinding
import app.media.MediaInfo
import app.social.Handlers
import app.social.OpenVideoIntent
import app.social.SocialShareAction
import app.base.BaseDialogFragment
import com.all.social.video.downloader.R
import db.ServiceLocator
import app.media2.MediaSourceUtils

/**
 * mediaInfo defaults to null so the fragment can be created without arguments; in that case
 * onCreateView closes the dialog and onClick does nothing.
 */
class MediaFileOperationFragment(
    val mediaInfo: MediaInfo? = null
) : BaseDialogFragment(),
    View.OnClickListener{

    lateinit var binding: VideoActionsBinding

    /**
     * The open button is only shown and wired when the item has a non-empty mediaSourceFrom; the
     * other four views always get this listener.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = VideoActionsBinding.inflate(inflater, parent, false)
        binding.tvPlay.setOnClickListener(this)
        binding.tvInfo.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        if (mediaInfo != null) {
            if (mediaInfo.mediaSourceFrom.isNotEmpty()) {
                binding.tvOpenInBrowser.visibility = View.VISIBLE
                binding.tvOpenInBrowser.setOnClickListener(this)
                val media = mediaInfo
                // Sources are checked as Twitter, Facebook, TikTok, then Instagram. A source
                // matching none keeps the layout's default icon and label, while the button stays
                // visible.
                if (MediaSourceUtils.isTwitterSource(media.source)) {
                    binding.tvOpenInBrowser.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_twitter),
                        null,
                        null,
                        null
                    )
                    binding.tvOpenInBrowser.setText(R.string.open_in_twitter)
                } else if (MediaSourceUtils.isFacebookSource(media.source)) {
                    binding.tvOpenInBrowser.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_facebook),
                        null,
                        null,
                        null
                    )
                    binding.tvOpenInBrowser.setText(R.string.open_in_facebook)
                } else if (MediaSourceUtils.isTikTokSource(media.source)) {
                    binding.tvOpenInBrowser.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_tiktok),
                        null,
                        null,
                        null
                    )
                    binding.tvOpenInBrowser.setText(R.string.open_in_tiktok)
                } else if (MediaSourceUtils.isInstagramSource(media.source)) {
                    binding.tvOpenInBrowser.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_instagram),
                        null,
                        null,
                        null
                    )
                    binding.tvOpenInBrowser.setText(R.string.open_in_instagram)
                }
            } else {
                binding.tvOpenInBrowser.visibility = View.GONE
            }
        } else {
            // With no item there is nothing to act on, so the dialog closes itself but still
            // returns the inflated root.
            dismiss()
        }
        return binding.root
    }

    override fun onClick(view: View?) {
        // A null item returns before the final dismiss, so the dialog stays open.
        val mediaInfo = this.mediaInfo ?: return
        val downloader = ServiceLocator.getInstance().getDownloadManager()

        when {
            view === binding.tvPlay ->
                ServiceLocator.openPlayer(requireContext(), mediaInfo, mediaInfo.localUri)
            // An existing detail dialog under the same tag is closed first, so tapping info again
            // replaces it instead of stacking a second one.
            view === binding.tvInfo ->{
                val fragment = parentFragmentManager.findFragmentByTag("DialogMediaInfoDetail")
                if (fragment is DialogFragment) fragment.dismiss()
                MediaInfoDetailFragment(mediaInfo).show(parentFragmentManager, "DialogMediaInfoDetail")
            }
            view === binding.tvShare -> downloader.submitDownload(requireContext(), mediaInfo)
            view === binding.tvDelete -> {
                val context = requireContext()
                // setCancelable(false) blocks back and outside taps, so only the two buttons close
                // the confirmation; only OK passes the item to MediaActionClickListener with the
                // delete type.
                AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.confirm_delete_file_message))
                    .setNegativeButton(R.string.cancel_button_label) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(R.string.ok_button_label, MediaActionClickListener(MediaActionClickListener.delete, mediaInfo))
                    .setCancelable(false)
                    .create().show()
            }

            view === binding.tvOpenInBrowser -> {
                val url = mediaInfo.mediaSourceFrom
                // OpenVideoIntent gets 1 for Facebook and 2 for Twitter; SocialShareAction gets 2
                // for TikTok and 1 for Instagram. A source matching none does nothing beyond the
                // dismiss below.
                when {
                    MediaSourceUtils.isFacebookSource(mediaInfo.source) ->
                        Handlers.post(OpenVideoIntent(requireActivity(), url, 1))

                    MediaSourceUtils.isTwitterSource(mediaInfo.source) ->
                        Handlers.post(OpenVideoIntent(requireActivity(), url, 2))

                    MediaSourceUtils.isTikTokSource(mediaInfo.source) -> {
                        // the source holds two ids separated by the first '@'
                        val splitIndex = url.indexOf('@')
                        val (authorId, videoId) =
                            if (splitIndex > 0) {
                                Pair(url.substring(0, splitIndex), url.substring(splitIndex + 1))
                            } else {
                                Pair("", "")
                            }
                        Handlers.post(SocialShareAction(requireActivity(), authorId, videoId, 2))
                    }
                    MediaSourceUtils.isInstagramSource(mediaInfo.source) -> {
                        // Same split as the TikTok branch, with the first part used as the video
                        // type.
                        val splitIndex = url.indexOf('@')
                        val (videoType, videoId) =
                            if (splitIndex > 0) {
                                Pair(url.substring(0, splitIndex), url.substring(splitIndex + 1))
                            } else {
                                Pair("", "")
                            }
                        Handlers.post(SocialShareAction(requireActivity(), videoType, videoId, 1))
                    }
                }
            }
        }

        // Runs after every click that had an item, including a view that matched no branch.
        dismiss()
    }

}
