/*
 * Receives lifecycle Observer updates for DownloadedHistoryFragment and switches on kind. Kind 0
 * refills the history adapter with a new media list, and kind 1 sets the history native ad slot
 * from a map of slots.
 */
package app.home

import androidx.lifecycle.Observer
import ads.AdSlot
import app.remoteconfig.RemoteConfigValues
import app.media.MediaInfo

class ListObserver(
    val owner: DownloadedHistoryFragment,
    val kind: Int
) : Observer<Any> {

    override fun onChanged(o: Any) {
        when (kind) {
            0 -> {
                val downloadFiles = o as List<MediaInfo>
                // On the first list after viewActive is set, this attaches the adapter and
                // reapplies the saved layout type. It then clears the flag so later updates only
                // refresh the data.
                if (owner.viewActive.get()) {
                    owner.viewActive.set(false)
                    owner.binding.listView.adapter = owner.adapter
                    owner.setLayoutType(owner.layoutType)
                }
                val adapter = owner.adapter
                adapter.mediaInfos.clear()
                adapter.mediaInfos.addAll(downloadFiles)
                // The layout manager and display items are rebuilt from the new list before
                // notifying, so the redraw uses it.
                adapter.configureLayoutManager(); adapter.buildDisplayItems()
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val nativeMap = o as HashMap<String, AdSlot>
                // Null when the map has no download_history entry; with the remote flag on, that
                // null is still assigned.
                val adSlot = nativeMap["download_history"]
                if (RemoteConfigValues.getBoolean("enabled_history_native_ads")) {
                    // update history native ad
                    val adapter = owner.adapter
                    adapter.adItem = adSlot
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                o as Boolean
                owner.adapter
            }
        }
    }
}
