/*
 * Runs one of four actions chosen by type when invoked, casting target and observer to whatever
 * that branch expects, so a mismatched pair fails with ClassCastException. Type 1 returns a file,
 * and every other type returns Unit.
 */
package app.datastore

import android.content.Context

import com.video.downloader.VideoDownloaderApplication

import constraints.ConstraintListener
import constraints.ConstraintWatcher

import datastore.DataStoreDelegate

import androidx.datastore.dataStoreFile

import app.home.HomeFragment


class ActionFunction(
    val target : Any?,
    val observer : Any?,
    val type : Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (type) {
            1 -> {
                // dataStoreFile resolves the name inside the app's datastore directory, so a
                // delegate named settings gives the file settings.preferences_pb.
                return (target as Context).dataStoreFile("${(observer as DataStoreDelegate).name}.preferences_pb")
            }
            2 -> {
                val tracker = (target as ConstraintWatcher).tracker
                val listener = observer as ConstraintListener
                // The removal and the empty check share tracker.lock, so no listener can be added
                // between them. Tracking stops only when this removal emptied the set, and
                // removing a listener that was absent changes nothing.
                synchronized(tracker.lock) {
                    val removed = tracker.listeners.remove(listener)
                    if (removed && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
            }
            3 -> {
                val target = target as Map<*, *>
                val observer = observer as VideoDownloaderApplication
                for (screen in target.entries) {
                    val key = screen.key as String
                    VideoDownloaderApplication.adsManager.showNativeAd(
                        observer,
                        screen.value,
                        key
                    )
                }
            }
            else -> {
                (target as HomeFragment).fabActionLiveData.setValue(observer as String)
            }
        }
        return Unit
    }

}
