/*
 * Reacts to LiveData changes for HomeFragment in one of two ways, chosen by kind. Kind 0 takes a
 * media list, sorts it with ItemComparator(9), swaps it into the downloads adapter and refreshes
 * the whole list. Any other kind reads the home ad slot from an ad map and hands it to the same
 * adapter when home native ads are enabled.
 */
package app.home

import ads.AdSlot
import androidx.lifecycle.Observer
import app.ui.list.ListAdapter
import compare.ItemComparator
import app.remoteconfig.RemoteConfigValues
import app.media.MediaInfo

class MediaInfoObserver(
    val owner: HomeFragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val fragment = this.owner
        when (kind) {
            0 -> {
                val mediaInfoList = o as List<MediaInfo>
                val sortedList = mediaInfoList.sortedWith(ItemComparator(9))
                val listAdapter = fragment.binding.rvDownloads.adapter as ListAdapter
                // The contents are cleared and refilled rather than replaced, so the adapter keeps
                // its own list instance; buildDisplayItems must run before the notify call.
                listAdapter.mediaInfos.clear()
                listAdapter.mediaInfos.addAll(sortedList)
                listAdapter.buildDisplayItems()
                listAdapter.notifyDataSetChanged()
            }

            else -> {
                val map = o as HashMap<String, AdSlot>
                // If the map has no home entry, adSlot is null and adItem is cleared when the flag
                // is on.
                val adSlot = map["home"]
                if (RemoteConfigValues.getBoolean("enabled_home_native_ads")) {
                    val listAdapter2 = fragment.binding.rvDownloads.adapter as ListAdapter
                    listAdapter2.adItem = adSlot
                    listAdapter2.notifyDataSetChanged()
                }
            }
        }
    }
}
