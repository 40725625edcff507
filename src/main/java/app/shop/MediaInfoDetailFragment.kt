/*
 * Dialog showing details of one media item held in mediaInfoLiveData. onCreateView inflates the
 * layout and, for the view's lifetime, observes the LiveData with a MediaInfoCallback built from
 * this fragment, the download manager and 10. Across recreation only the item's key survives.
 * onCreate hands that key, with this fragment and the download manager, to a MediaDownloadTask run
 * on the manager's main executor.
 */
package app.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding2.MediaInfoDetailBinding
import app.dispatch3.MediaDownloadTask
import app.media.MediaInfo
import app.base.BaseDialogFragment
import app.font.MediaInfoCallback
import db.ServiceLocator

class MediaInfoDetailFragment(mediaInfo: MediaInfo? = null) : BaseDialogFragment() {

    val mediaInfoLiveData = MutableLiveData<MediaInfo?>(mediaInfo)

    lateinit var binding : MediaInfoDetailBinding

    companion object {
        const val requestCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = MediaInfoDetailBinding.inflate(inflater, parent, false)

        val downloader = ServiceLocator.getInstance().getDownloadManager()

        mediaInfoLiveData.observe(viewLifecycleOwner, Observer(MediaInfoCallback(this, downloader, 10)))

        // The binding's first button is the layout's btnRename; it opens the rename dialog.
        binding.btnClose.setOnClickListener(com.applovin.impl.a.a.c_2(this, 10))

        return binding.root
    }

    /**
     * Only the key is saved, and only when an item is present.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mediaInfo = mediaInfoLiveData.value
        mediaInfo?.let {
            outState.putString("media_key", mediaInfo.key)
        }
    }

    /**
     * Nothing is restored on a fresh start or when no key was saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            it.getString("media_key")?.let {
                val downloader = ServiceLocator.getInstance().getDownloadManager()
                downloader.mainExecutor.execute(MediaDownloadTask(this, downloader, it, 13))
            }
        }
    }

}
