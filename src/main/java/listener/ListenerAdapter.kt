package listener

import app.media.MediaInfo
import app.shop.MediaInfoDetailFragment

/** Result callback whose target is picked by [kind]: the rename of a media shown in the detail view. */
class ListenerAdapter(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            else -> {
                // The renamed media replaces the one the detail view shows.
                if (result is MediaInfo) (target as MediaInfoDetailFragment).mediaInfoLiveData.value = result
            }
        }
    }
}
