package listener

import app.dispatch3.MediaDownloadTask
import app.shop.MediaInfoDetailFragment
import db.ServiceLocator

/** Result callback whose target is picked by [kind]: the rename of a media shown in the detail view. */
class ListenerAdapter(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Every kind takes this branch; a target that is not a MediaInfoDetailFragment fails the
        // cast.
        when (kind) {
            else -> {
                // The rename is confirmed: the detail view reloads its media by key, as it does on recreation.
                val fragment = target as MediaInfoDetailFragment
                val downloader = ServiceLocator.getInstance().getDownloadManager()
                // With no media loaded there is nothing to reload; the result itself is never
                // read.
                fragment.mediaInfoLiveData.value?.let {
                    // Posted through the manager's main executor rather than run inline.
                    downloader.mainExecutor.execute(MediaDownloadTask(fragment, downloader, it.key, 13))
                }
            }
        }
    }
}
