package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.media.MediaInfo
import db.ServiceLocator

/**
 * The downloaded history: the media_info rows the download manager holds whose download has
 * finished, newest first as the manager loads them.
 */
class DownloadViewModel(application: Application) : AndroidViewModel(application) {
    val mediaInfos: LiveData<List<MediaInfo>> =
        ServiceLocator.getInstance().getDownloadManager().queuedMediaInfos.map { list ->
            list.filter { it.isCompleted() }
        }
}
