/*
 * Runs the app's media downloads. At start-up it loads saved media records from a Room database,
 * tracks which downloads are unfinished through keys kept in SharedPreferences, and keeps one live
 * DownloadTask per media key. startDownload saves a record and its destination Uri, then
 * enqueueTask builds the task and adds the info to the observable pendingMediaInfos list. Tasks
 * report back through onTaskStateChanged, which stores the outcome, logs analytics and may post a
 * notification. Database writes run on Room's transaction executor, and their follow-up listeners
 * run on the main executor, where the LiveData lists are changed. A single instance is shared
 * through getInstance, and it follows MainActivity's resume and stop to know whether that screen
 * is visible.
 */
package download

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.lifecycle.MutableLiveData

import com.all.social.video.downloader.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.room.RoomDatabase as MediaDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager as WorkScheduler
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import db.ServiceLocator
import com.video.downloader.activity.MainActivity
import com.video.downloader.data.AppDatabase
import com.video.downloader.noti5.Noti5Manager
import com.video.downloader.noti5.RetryBroadcastReceiver
import com.video.downloader.work.DownloadWork

import androidx.work.Constraints as WorkConstraints
import androidx.work.Data as WorkData
import androidx.work.NetworkType as RequiredNetwork
import androidx.work.OneTimeWorkRequest.Builder as OneTimeRequest

import app.dispatch3.MediaDownloadTask
import app.dispatch3.DispatchRunnable

import app.video.ads.MultiTask

import app.download.task.DownloadRequest
import app.download.task.DownloadTask
import app.download.task.DownloadState

import app.social.FileUrlUtils
import app.social.NetworkUtils
import app.social.LanguageResources

import app.callbacks.DownloadCallback

import app.media.MediaInfo
import app.media.MediaInfoUpdateTask
import app.media.MediaStoreUris

import analytics2.DownloadAnalytics

import app.compat.QueryRunnable

import app.futures.SessionHandle

import app.task.QueryTask


import app.work.DirectExecutor


import prefs.AppPreferences

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class MediaDownloadManager(application: Application, db: AppDatabase, dependencies: AppExecutors) : Application.ActivityLifecycleCallbacks {
    val database: AppDatabase = db
    /**
     * Absolute folder under the external storage root; set in init to the storage root, then the
     * Downloads folder, then the app's default download folder name.
     */
    var downloadDirectory: String = ""
    /**
     * The same folder relative to the storage root, written as MediaStore's relative_path on
     * Android Q and later.
     */
    var relativeDownloadPath: String = ""

    val executor: ExecutorService = dependencies.executor
    val dispatcher: Executor = dependencies.mainExecutor

    /**
     * The list findMediaInfo searches and checkFile scans.
     */
    val queuedMediaInfos: MutableLiveData<ArrayList<MediaInfo>> = MutableLiveData<ArrayList<MediaInfo>>(ArrayList<MediaInfo>())
    /**
     * The list enqueueTask adds to, newest first, and removeMediaInfo takes from. Changes are
     * published by assigning the value again, so observers see them.
     */
    val pendingMediaInfos: MutableLiveData<ArrayList<MediaInfo>> = MutableLiveData<ArrayList<MediaInfo>>(ArrayList<MediaInfo>())
    /**
     * Live download tasks by media key. An entry is dropped when its download completes or its
     * info is removed, and the getters below then fall back to the stored MediaInfo fields.
     */
    val downloadTasks = HashMap<String?, DownloadTask>()
    val completionSource: TaskCompletionSource<Any?> = TaskCompletionSource<Any?>()
    /**
     * Nothing is posted by notifyListener while this is null.
     */
    var progressListener: Function1<MediaInfo, Unit>? = null
    val requestMap = HashMap<String?, DownloadRequest?>()

    val application: Application = application

    val mainExecutor: Executor = dependencies.mainExecutor

    val scope = CoroutineScope(mainExecutor.asCoroutineDispatcher())

    val started = AtomicBoolean(false)
    /**
     * Holds only the "pending_download" string set of unfinished keys; written by
     * savePendingDownloads.
     */
    val prefs: SharedPreferences = application.getSharedPreferences("download_pref", 0)
    /**
     * In-memory copy of the persisted pending keys; each change must be followed by
     * savePendingDownloads to survive a restart.
     */
    val pendingDownloadKeys: ArrayList<String> = ArrayList<String>()

    /**
     * Set between MainActivity's resume and stop, null otherwise; onTaskStateChanged clears a
     * completed key from the pending set only while this is non-null.
     */
    var foregroundActivity: MainActivity? = null

    /** Billing lists kept across the main activity's recreation; the activity clears them on destroy unless productDetails is set. */
    val productDetails = AtomicBoolean(false)
    val connectedProductDetails = MutableLiveData<ArrayList<com.android.billingclient.api.ProductDetails>>()
    val purchaseHistoryList = ArrayList<com.android.billingclient.api.Purchase>()

    init {
        val separator = File.separator
        // For example, with a default folder name of d, this is Download/d, and downloadDirectory
        // becomes <storage root>/Download/d.
        val relativePath = Environment.DIRECTORY_DOWNLOADS + separator + application.getString(R.string.default_download_dir)
        relativeDownloadPath = relativePath
        downloadDirectory = Environment.getExternalStorageDirectory().absolutePath + separator + relativePath

        // Load all saved media infos, newest first
        val dao = database.getMediaInfoDao()
        // The query object comes from Room's pool, which is why a listener below releases it once
        // the future is done.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM media_info ORDER BY timestamp DESC", 0)
        val signal = CancellationSignal()
        val roomDatabase = dao.database as MediaDatabase
        val queryTask = QueryTask(dao, query, signal, 7, 0)
        val queryExecutor = roomDatabase.queryExecutor
        val queryFuture = SessionHandle()
        // The read runs on Room's query executor, off the main thread; the results reach the
        // manager only through the listeners added next.
        queryExecutor.execute(QueryRunnable(queryTask, queryFuture, 7, 0))
        val directExecutor = DirectExecutor.INSTANCE
        queryFuture.addListener(QueryRunnable(queryFuture, signal, 6, 0), directExecutor)
        // Runs once the query future finishes, either way, returning the pooled query object.
        queryFuture.addListener({ query.release() }, directExecutor)
        // This listener runs on the main executor, where LiveData values can be set directly.
        queryFuture.addListener(DispatchRunnable(queryFuture, this, 26), mainExecutor)

        application.registerActivityLifecycleCallbacks(this)

        pendingDownloadKeys.clear()
        val stringSet = prefs.getStringSet("pending_download", emptySet())!!
        // The set returned by getStringSet must not be changed, so its items are copied into the
        // manager's own list.
        pendingDownloadKeys.addAll(stringSet.toList())
    }

    /**
     * Returns a plain file Uri, a MediaStore row Uri, or null when every insert fails. Callers
     * stop the download on null.
     */
    fun createMediaUri(mediaInfo: MediaInfo): Uri? {
        val sdkVersion = Build.VERSION.SDK_INT
        val folder = this.downloadDirectory

        val context = application

        // Below Android Q, with gallery auto-add off, no MediaStore row is made; the file is
        // simply named inside downloadDirectory.
        if ((sdkVersion < Build.VERSION_CODES.Q) && !AppPreferences.getPreferences(context)
            .getBoolean("pref_auto_add_to_gallery", false)
        ) {
            return Uri.fromFile(File(folder, mediaInfo.fileName))
        }

        val contentResolver = context.contentResolver
        val displayName = mediaInfo.fileName
        val extension = MimeTypeMap.getFileExtensionFromUrl(displayName)

        // Chỉ coi là Audio nếu KHÔNG có Video và CÓ Audio
        val isAudio = !mediaInfo.hasVideo() && mediaInfo.hasAudio()

        var mimeType: String?

        if (isAudio) {
            // MimeTypeMap maps mp4 to a video type, so audio-only mp4 is forced to audio/mp4.
            if ("mp4".equals(extension, ignoreCase = true)) {
                mimeType = "audio/" + extension
            } else {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                // An unknown extension is turned into a type made from it; for example, audio-only
                // track.abc becomes audio/abc and a video with extension abc becomes video/abc.
                if (mimeType == null) mimeType = "audio/" + extension
            }
        } else {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (mimeType == null) mimeType = "video/" + extension
        }

        val contentValues = ContentValues()
        contentValues.put("_display_name", displayName)
        contentValues.put("mime_type", mimeType)
        val timestamp = System.currentTimeMillis()

        var uri: Uri? = null

        if (sdkVersion >= Build.VERSION_CODES.Q) {
            // relative_path makes MediaStore place the file under Downloads in the app folder; the
            // date columns are all set to the same insert time.
            contentValues.put("relative_path", "" + this.relativeDownloadPath)
            contentValues.put("datetaken", timestamp)
            contentValues.put("date_modified", timestamp)
            contentValues.put("date_added", timestamp)
            try {
                // Insert errors are swallowed here, and a failed or null insert moves on to the
                // second collection.
                uri = contentResolver.insert(MediaStoreUris.primary(), contentValues)
            } catch (ignored: Exception) {
            }
            if (uri == null) {
                try {
                    uri = contentResolver.insert(MediaStoreUris.fallback(), contentValues)
                } catch (ignored: Exception) {
                }
            }
        } else {
            // Before Q the row names its absolute file path through the _data column instead of
            // relative_path.
            contentValues.put("_data", folder + File.separator + displayName)
            contentValues.put("date_modified", timestamp)
            contentValues.put("date_added", timestamp)

            // Audio-only media goes to the audio collection, and everything else goes to the video
            // collection, each with a second attempt on the primary external volume.
            if (isAudio) {
                try {
                    uri = contentResolver.insert(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                } catch (ignored: Exception) {
                }
                if (uri == null) {
                    try {
                        uri = contentResolver.insert(
                            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                            contentValues
                        )
                    } catch (ignored: Exception) {
                    }
                }
            } else {
                try {
                    uri = contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                } catch (ignored: Exception) {
                }
                if (uri == null) {
                    try {
                        uri = contentResolver.insert(
                            MediaStore.Video.Media.getContentUri(
                                MediaStore.VOLUME_EXTERNAL_PRIMARY
                            ), contentValues
                        )
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        return uri
    }

    /**
     * Drops the live task and the pending-list entry at once, then removes the stored record on
     * the transaction executor. MediaDeleteCallback runs on the main thread after the database
     * step.
     */
    fun removeMediaInfo(_mediaInfo: MediaInfo) {
        downloadTasks.remove(_mediaInfo.key)

        val mediaInfos = pendingMediaInfos.value

        var index: Int? = null
        if (mediaInfos != null) {
            for (i in mediaInfos.indices) {
                // Matches by equals, so the removed entry is the one MediaInfo.equals considers
                // the same.
                if (mediaInfos[i] == _mediaInfo) {
                    index = i
                    break
                }
            }
        }

        if (index != null && index >= 0) {
            mediaInfos?.removeAt(index)
            // Assigning the same list again is what notifies observers, because the list was
            // changed in place.
            pendingMediaInfos.value = pendingMediaInfos.value
        }

        val dao = database.getMediaInfoDao()
        val roomDatabase = dao.database as MediaDatabase
        val updateTask = MediaInfoUpdateTask(dao, listOf(_mediaInfo), 1)
        val transactionExecutor = roomDatabase.transactionExecutor
        val queryFuture = SessionHandle()

        transactionExecutor.execute(QueryRunnable(updateTask, queryFuture, 7, 0))

        queryFuture.addListener(
            MediaDeleteCallback(this, _mediaInfo, 1), mainExecutor
        )
    }


    /**
     * Marks the key as pending first, so a download that is cut off can be found again by
     * resumeDownloads. startImmediately is passed on to enqueueTask as its priority flag, which
     * lifts the Wi-Fi-only setting.
     */
    fun startDownload(mediaInfo: MediaInfo, startImmediately: Boolean) {
        val key = mediaInfo.key

        // Lưu key vào danh sách pending
        if (!pendingDownloadKeys.contains(key)) {
            pendingDownloadKeys.add(key)
            savePendingDownloads()
        }

        val existingInfo = findMediaInfo(key)

        // New media: fill in a name, create its destination, stamp the time and insert the record;
        // the task is only built in MediaInsertCallback once the insert has finished.
        if (existingInfo == null) {
            fillFileName(mediaInfo)
            val uri = createMediaUri(mediaInfo)
            // Without a destination the download is not started, but its key stays in the pending
            // set.
            if (uri == null) return
            mediaInfo.localUri = uri.toString()
            mediaInfo.timestamp = System.currentTimeMillis()

            val dao = database.getMediaInfoDao()
            val roomDatabase = dao.database as MediaDatabase
            val updateTask = MediaInfoUpdateTask(dao, listOf(mediaInfo), 0)
            val transactionExecutor = roomDatabase.transactionExecutor
            val queryFuture = SessionHandle()

            transactionExecutor.execute(QueryRunnable(updateTask, queryFuture, 7, 0))

            queryFuture.addListener(
                MediaInsertCallback(queryFuture, this, mediaInfo, startImmediately, 9),
                mainExecutor
            )
        } else {
            // A known info that still has a live task just restarts that task; otherwise a task is
            // rebuilt, after first making a destination if none was saved.
            val task = downloadTasks[existingInfo.key]
            if (task != null) {
                task.start()
            } else {
                fillFileName(mediaInfo)
                if (mediaInfo.localUri.length == 0) {
                    val uri = createMediaUri(mediaInfo)
                    if (uri != null) {
                        mediaInfo.localUri = uri.toString()
                        // The new Uri is saved first, and DownloadCallback carries on with the
                        // start after the update finishes.
                        updateMediaInfos(listOf(mediaInfo), DownloadCallback(1, this, mediaInfo, startImmediately))
                    }
                } else {
                    enqueueTask(mediaInfo, startImmediately)
                }
            }
        }
    }

    /**
     * While a task is live, this sums what its requests have downloaded; for example, 3,000,000
     * bytes of video plus 1,000,000 of audio gives 4,000,000. With no task, totalLength is
     * returned as the downloaded amount.
     */
    fun getDownloadedBytes(mediaInfo: MediaInfo): Long {
        val task = downloadTasks[mediaInfo.key]
        if (task != null) {
            var totalBytes: Long = 0
            for (request in task.requests) {
                totalBytes += request.getDownloadedBytes()
            }
            return totalBytes
        } else {
            return mediaInfo.totalLength
        }
    }

    /**
     * Linear search by key over queuedMediaInfos; returns null when the list is empty, unset or
     * lacks the key.
     */
    fun findMediaInfo(key: String): MediaInfo? {
        val value = queuedMediaInfos.value
        if (value == null) return null
        for (mediaInfo in value) {
            if (mediaInfo.key == key) {
                return mediaInfo
            }
        }
        return null
    }

    /**
     * When priority is true the task ignores the Wi-Fi-only setting; otherwise it follows the
     * setting, which defaults to true. Any error is swallowed, leaving both the list and the task
     * map unchanged.
     */
    fun enqueueTask(info: MediaInfo, priority: Boolean) {
        val mediaInfos = pendingMediaInfos
        try {
            var value = mediaInfos.value
            if (value == null) {
                value = ArrayList<MediaInfo>()
            }

            val app = application
            val isWifiOnly = AppPreferences.getPreferences(app).getBoolean("pref_download_with_wifi_only", true)

            val task = DownloadTask(this, info, if (priority) false else isWifiOnly)
            // The task's requests are enqueued before the info is listed and the task is stored in
            // the map.
            task.enqueueAll()
            // Adding at index 0 keeps the newest download at the top.
            value.add(0, info)
            mediaInfos.value = value
            // A second enqueue for the same key replaces the earlier map entry, which is how
            // retryDownload swaps in a priority task.
            downloadTasks.put(info.key, task)
        } catch (th: Throwable) {
        }
    }

    fun getTotalBytes(mediaInfo: MediaInfo): Long {
        val task = downloadTasks[mediaInfo.key]
        // The live task's total is preferred; a stored info falls back to its saved totalLength.
        return if (task != null) task.getTotalSize() else mediaInfo.totalLength
    }

    fun isCompleted(mediaInfo: MediaInfo): Boolean {
        val task = downloadTasks[mediaInfo.key]
        // A live task's state decides the answer; only without a task is the stored completion
        // flag used.
        return if (task != null) DownloadState.COMPLETED === task.state else mediaInfo.isCompleted()
    }

    fun retryDownload(mediaInfo: MediaInfo, priority: Boolean) {
        val task = downloadTasks[mediaInfo.key]

        if (task == null) return

        // To lift the Wi-Fi restriction, the old requests are paused, the entry is taken out of
        // the list and the info is enqueued again as a priority task, which replaces the map
        // entry. A task not held to Wi-Fi, or a retry without priority, simply retries.
        if (task.wifiOnly && priority) {
            for (request in task.requests) {
                request.pause()
            }

            val list = pendingMediaInfos.value

            list?.remove(mediaInfo)

            enqueueTask(mediaInfo, priority)
        } else {
            task.retry()
        }
    }

    fun savePendingDownloads() {
        // A fresh set is written from the list, and apply() saves it in the background without
        // blocking the caller.
        prefs.edit().putStringSet("pending_download", pendingDownloadKeys.toSet()).apply()
    }

    // ActivityLifecycleCallbacks implementation
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            foregroundActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is MainActivity) {
            foregroundActivity = null
        }
    }

    /**
     * Queues a DownloadWork job for one media key that waits for an unmetered network. The key
     * travels in the job's input data under "key".
     */
    fun scheduleWorker(info: MediaInfo) {
        val workManager = WorkScheduler.getInstance(application)
        val key = info.key
        // For example, key abc gives the unique name and tag download_abc.
        val workName = "download_" + key

        val data = WorkData(mapOf("key" to key))
        WorkData.toByteArrayInternal(data)

        val contentUriTriggers = LinkedHashSet<WorkConstraints.ContentUriTrigger>()
        val networkType = RequiredNetwork.UNMETERED
        val triggers = if (Build.VERSION.SDK_INT >= 24) contentUriTriggers.toSet() else emptySet()
        // The only requirement set is an unmetered network; the content Uri trigger set is always
        // empty.
        val constraints = WorkConstraints(networkType, false, false, false, false, -1L, -1L, triggers)

        val builder = OneTimeRequest(DownloadWork::class.java)
            .setConstraints(constraints)
            .setInputData(data)
        builder.addTag(workName)
        val workRequests = Collections.singletonList(builder.build())

        // KEEP means a job already queued under this name is left alone, and the new request is
        // dropped.
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequests)
    }

    /**
     * Downloads left unfinished by the last run (their keys are still pending) are handed to the worker, which
     * starts them again once the device is on an unmetered network.
     */
    fun resumeDownloads() {
        for (key in pendingDownloadKeys) {
            // Only keys whose info is already in queuedMediaInfos can be scheduled; other keys are
            // skipped and stay in the pending set.
            val info = findMediaInfo(key)
            if (info != null && !info.isCompleted()) {
                scheduleWorker(info)
            }
        }
    }

    /**
     * Finished downloads whose file is gone (deleted outside the app) are removed from the list and the database.
     */
    fun checkFile() {
        val infos = queuedMediaInfos.value ?: return
        // A copy is iterated, so changes to the live list made while removing do not affect the
        // loop.
        for (info in ArrayList(infos)) {
            // A completed entry is removed when its file reads as 0 bytes, which includes a file
            // that is missing or unreadable.
            if (info.isCompleted() && getMediaFileSize(info) <= 0) {
                removeMediaInfo(info)
            }
        }
    }

    /**
     * Size in bytes of the file at the info's localUri; 0 when it can't be read.
     */
    fun getMediaFileSize(mediaInfo: MediaInfo): Long {
        try {
            val uri = Uri.parse(mediaInfo.localUri)
            if ("file" == uri.scheme) {
                // File.length() gives 0 for a file that no longer exists.
                return File(uri.path!!).length()
            }
            // For a content Uri the size comes from the opened descriptor, which use closes; a
            // missing row throws, and the catch then returns 0.
            application.contentResolver.openFileDescriptor(uri, "r").use { return it?.statSize ?: 0 }
        } catch (e: Exception) {
            return 0
        }
    }

    fun submitDownload(ctx: Context, info: MediaInfo) {
        val task = MediaDownloadTask(info, ctx, this, 11)
        // dispatcher is the main executor, so the task runs on the main thread.
        dispatcher.execute(task)
    }

    /**
     * "Later on Wi-Fi": the download is queued behind the Wi-Fi-only setting.
     */
    fun skipDownload(mediaInfo: MediaInfo) {
        startDownload(mediaInfo, false)
    }

    /**
     * Asks the servers for the sizes of the media's video and audio (a HEAD request each) off the
     * main thread; a known sum is kept in totalLength, and the sum is handed to onLength.
     */
    fun requestContentLength(mediaInfo: MediaInfo, onLength: (Long) -> Unit) {
        // Runs on the background executor, so onLength is called on that thread, not on the main
        // thread.
        executor.execute {
            val client = okhttp3.OkHttpClient()
            var total = 0L
            for (url in listOf(mediaInfo.videoUrl, mediaInfo.audioUrl)) {
                // An empty URL is skipped, so audio-only or video-only media makes one request.
                if (url.isEmpty()) continue
                runCatching {
                    client.newCall(okhttp3.Request.Builder().url(url).head().build()).execute().use {
                        // A failed call, a missing header or a non-numeric value counts as 0 for
                        // that URL.
                        total += it.header("Content-Length")?.toLongOrNull() ?: 0L
                    }
                }
            }
            // For example, video 5,000,000 plus an audio URL that fails gives 5,000,000, which is
            // stored; a total of 0 leaves totalLength unchanged but is still passed to onLength.
            if (total > 0) mediaInfo.totalLength = total
            onLength(total)
        }
    }

    /**
     * Called with a task's new state. Only COMPLETED and FAILED are handled, and any other state
     * is ignored.
     */
    fun onTaskStateChanged(mediaInfo: MediaInfo, state: DownloadState, errorMessage: String?) {
        if (pendingMediaInfos.value == null) {
            return
        }

        if (DownloadState.COMPLETED === state) {
            // The finished task is dropped, so the getters above now read the stored info.
            downloadTasks.remove(mediaInfo.key)
            // The state's ordinal is stored as the end cause, so reordering DownloadState would
            // change what saved records mean.
            mediaInfo.endCause = state.ordinal
            mediaInfo.timestamp = System.currentTimeMillis()
            updateMediaInfos(listOf(mediaInfo), null)
            notifyListener(mediaInfo)

            val mediaKey = mediaInfo.key
            val appContext = application
            DownloadAnalytics.logDownloadResult(
                "download_link_succeeded",
                mediaKey,
                mediaInfo.source,
                null
            )

            val noti5Manager = Noti5Manager.instance
            if (noti5Manager != null) {
                val fileName = mediaInfo.fileName
                val title = appContext.getString(R.string.noti5_download_completed_msg)
                val ctx = noti5Manager.appContext
                // A notification is posted only if both the general and the completion settings
                // are on and the app is in the background; otherwise the empty branches do
                // nothing.
                if (!AppPreferences.getPreferences(ctx).getBoolean("pref_noti5_download", true)) {
                } else if (!AppPreferences.getPreferences(ctx).getBoolean("pref_noti5_download_completed", true)) {
                } else if (noti5Manager.inBackground.get()) {
                    val contentIntent = Intent(ctx, MainActivity::class.java)
                    // The tap opens MainActivity as a fresh task, and the extras give the
                    // notification's id and tag.
                    contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    contentIntent.putExtra("android.intent.extra.NOTIFICATION_ID", 1)
                    contentIntent.putExtra("android.intent.extra.NOTIFICATION_TAG", mediaKey)
                    val contentPendingIntent =
                        PendingIntent.getActivity(
                            ctx,
                            0,
                            contentIntent,
                            if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
                        )

                    var idx =
                        AppPreferences.getPreferences(ctx).getInt("pref_theme_color", 0)
                    // An out-of-range saved colour index falls back to 0; for example, 7 with five
                    // colours uses colour 0.
                    if (idx < 0 || idx >= LanguageResources.colors.size) {
                        idx = 0
                    }

                    val b =
                        NotificationCompat.Builder(ctx, "DownloadChannel")
                    b.setSmallIcon(R.drawable.noti5_small_white_icon)
                    b.setColor(ContextCompat.getColor(ctx, LanguageResources.colors[idx]))
                    b.setContentTitle(fileName)
                    b.setContentText(title)
                    b.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    b.setContentIntent(contentPendingIntent)
                    b.setAutoCancel(true)

                    // Tag plus id 1 gives each media key its own completion notification, and a
                    // later one for the same key replaces it.
                    NotificationManagerCompat.from(ctx).notify(mediaKey, 1, b.build())
                }
            }

            // The pending key is cleared only while MainActivity is visible; otherwise it stays
            // pending.
            if (foregroundActivity != null && pendingDownloadKeys.contains(mediaKey)) {
                pendingDownloadKeys.remove(mediaKey)
                savePendingDownloads()
            }
        } else if (DownloadState.FAILED === state) {
            // The task is kept in the map on failure, so retryDownload can still find and retry
            // it.
            mediaInfo.endCause = state.ordinal
            updateMediaInfos(listOf(mediaInfo), null)
            notifyListener(mediaInfo)

            val mediaKey = mediaInfo.key
            val appContext = application
            DownloadAnalytics.logDownloadResult(
                "download_link_failed",
                mediaKey,
                mediaInfo.source,
                errorMessage
            )

            // A failure with this message is still saved and logged, but no notification is shown.
            if (("network_policy_exception" == errorMessage)) {
            } else {
                val noti5Manager = Noti5Manager.instance
                if (noti5Manager != null) {
                    val fileName = mediaInfo.fileName
                    val title = appContext.getString(R.string.noti5_download_failed_msg)
                    val ctx = noti5Manager.appContext
                    if (!AppPreferences.getPreferences(ctx).getBoolean("pref_noti5_download", true)) {
                    } else if (!AppPreferences.getPreferences(ctx).getBoolean("pref_noti5_download_failed", true)) {
                    } else if (noti5Manager.inBackground.get()) {
                        val contentIntent = Intent(ctx, MainActivity::class.java)
                        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Failures use id 2, so a key's failure and completion notifications do
                        // not replace each other.
                        contentIntent.putExtra("android.intent.extra.NOTIFICATION_ID", 2)
                        contentIntent.putExtra("android.intent.extra.NOTIFICATION_TAG", mediaKey)
                        val contentPendingIntent =
                            PendingIntent.getActivity(
                                ctx,
                                0,
                                contentIntent,
                                if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
                            )

                        var idx =
                            AppPreferences.getPreferences(ctx).getInt("pref_theme_color", 0)
                        if (idx < 0 || idx >= LanguageResources.colors.size) {
                            idx = 0
                        }

                        val retryIntent = Intent(ctx, RetryBroadcastReceiver::class.java)
                        retryIntent.putExtra("android.intent.extra.NOTIFICATION_ID", 2)
                        retryIntent.putExtra("android.intent.extra.NOTIFICATION_TAG", mediaKey)
                        // Using the key's hash as the request code gives each download its own
                        // retry PendingIntent. ONE_SHOT lets the retry action fire only once.
                        val retryPendingIntent =
                            PendingIntent.getBroadcast(
                                ctx,
                                mediaKey.hashCode(),
                                retryIntent,
                                if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT
                            )

                        val b =
                            NotificationCompat.Builder(ctx, "DownloadChannel")
                        b.setSmallIcon(R.drawable.noti5_small_white_icon)
                        b.setColor(ContextCompat.getColor(ctx, LanguageResources.colors[idx]))
                        b.setContentTitle(fileName)
                        b.setContentText(title)
                        b.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        b.setContentIntent(contentPendingIntent)
                        b.setAutoCancel(true)
                        b.addAction(
                                NotificationCompat.Action(
                                    R.drawable.ic_refresh,
                                    ctx.getString(R.string.retry_button_label),
                                    retryPendingIntent
                                )
                            )

                        NotificationManagerCompat.from(ctx).notify(mediaKey, 2, b.build())
                    }
                }
            }
        }
    }

    fun notifyListener(mediaInfo: MediaInfo) {
        if (progressListener == null) {
            return
        }
        // Posted to the main executor; the trailing 0 selects MediaDeleteCallback's handling here,
        // and 1 is used in removeMediaInfo.
        dispatcher.execute(MediaDeleteCallback(this, mediaInfo, 0))
    }

    /**
     * Saves the given infos on Room's transaction executor, then runs MultiTask on the main
     * executor with multiFunc, which may be null.
     */
    fun updateMediaInfos(
        mediaInfos: List<MediaInfo>,
        multiFunc: ((Int?) -> Unit)?
    ) {
        val dao = database.getMediaInfoDao()
        val roomDatabase = dao.database as MediaDatabase
        val updateTask = MediaInfoUpdateTask(dao, mediaInfos, 2)
        val transactionExecutor = roomDatabase.transactionExecutor
        val queryFuture = SessionHandle()

        transactionExecutor.execute(QueryRunnable(updateTask, queryFuture, 7, 0))

        queryFuture.addListener(MultiTask(queryFuture, mediaInfos, this, multiFunc), mainExecutor)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: MediaDownloadManager? = null

        @JvmStatic
        fun getInstance(application: Application, db: AppDatabase, executors: AppExecutors): MediaDownloadManager =
            instance ?: synchronized(this) {
                instance ?: MediaDownloadManager(application, db, executors).also { instance = it }
            }

        /**
         * The name the media's file is shown under.
         */
        @JvmStatic
        fun displayText(mediaInfo: MediaInfo): String = mediaInfo.fileName

        @JvmStatic
        fun fillFileName(mediaInfo: MediaInfo) {
            if (mediaInfo.fileName.length != 0) {
                return
            }

            val today = Date()
            val datetime: DateFormat = SimpleDateFormat("yyyyMMdd")
            val dir: DateFormat = SimpleDateFormat("HHmmss")
            var extension: String? = FileUrlUtils.getFileExtension(if (mediaInfo.hasVideo()) mediaInfo.videoUrl else mediaInfo.audioUrl)

            // Media with both video and audio is always named .mkv, whatever the URL says.
            if (mediaInfo.hasVideo() && mediaInfo.hasAudio()) {
                extension = "mkv"
            } else if (extension == null || extension.length == 0) {
                if (mediaInfo.hasVideo()) {
                    val mimeType: String = mediaInfo.type
                    if (mimeType.startsWith("video/")) {
                        val extFromMime = mimeType.replace("video/", "")
                        if (extFromMime == "*") {

                        } else {
                            extension = extFromMime
                        }
                    }
                } else {
                    val mimeType: String = mediaInfo.type
                    if (mimeType.startsWith("audio/")) {
                        val extFromMime = mimeType.replace("audio/", "")
                        if (extFromMime == "*") {

                        } else {
                            extension = extFromMime
                        }
                    }
                }
            }

            val dString = datetime.format(today)

            val tString = dir.format(today)

            mediaInfo.fileName = mediaInfo.source + "_" + dString + "_" + tString + "." + extension
        }

        @JvmStatic
        fun deleteMediaFile(_mediaInfo: MediaInfo) {
            try {
                val uri: Uri = Uri.parse(_mediaInfo.localUri)

                if ("file" == uri.scheme) {
                    val file = File(uri.path)
                    if (file.exists()) {
                        file.delete()
                    }
                } else {
                    // This is a static member, so the context comes from ServiceLocator, not from
                    // a manager instance.
                    val app = ServiceLocator.getContext()
                    val contentResolver = app.contentResolver

                    contentResolver.delete(uri, null, null)
                }
            } catch (th: Throwable) {
            }
        }

        @JvmStatic
        fun getFilePath(_mediaInfo: MediaInfo): String {
            try {
                val uri: Uri = Uri.parse(_mediaInfo.localUri)


                if ("file" == uri.scheme) {
                    return uri.path!!
                }


                val columns: Array<String?> = arrayOf<String?>("_data")
                var path: String? = null

                val app = ServiceLocator.getContext()
                val contentResolver = app.contentResolver

                contentResolver.query(uri, columns, null, null, null).use { cursor ->
                    if (cursor != null && cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndexOrThrow("_data")
                        path = cursor.getString(columnIndex)
                    }
                }
                // With no matching row, path is still null; the throw is caught below and "" is
                // returned.
                return path!!
            } catch (e: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun getDuration(_mediaInfo: MediaInfo): Long {
            try {
                val mediaMetadataRetriever = MediaMetadataRetriever()

                val context: Context = ServiceLocator.getContext()

                mediaMetadataRetriever.setDataSource(context, Uri.parse(_mediaInfo.localUri))
                val videoDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

                mediaMetadataRetriever.release()
                return videoDuration!!.toLong()
            } catch (e: Exception) {
                return 0
            }
        }

        // True when Wi-Fi-only downloads are enabled and the device is connected over a cellular network
        @JvmStatic
        fun isNetworkAllowed(context: Context): Boolean {
            val prefs = AppPreferences.getPreferences(context)
            val allowOnlyOnWifi = prefs.getBoolean("pref_download_with_wifi_only", true)
            // Returns false when the setting is off, when no network is available or when the
            // system has no ConnectivityManager.
            if (allowOnlyOnWifi && NetworkUtils.isNetworkAvailable(context)) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 29) {
                        val networkCompat = connectivityManager.activeNetwork
                            ?: return false
                        val capabilities =
                            connectivityManager.getNetworkCapabilities(networkCompat)
                                ?: return false
                        // From API 29 only the active network's transports are checked; a network
                        // that is cellular, even with other transports, counts.
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return true
                        }
                    } else if (sdkInt >= 23) {
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                            // On API 23 to 28 the active network's legacy type is compared with
                            // TYPE_MOBILE.
                            if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                                return true
                            }
                        }
                    } else {
                        val networkInfo =
                            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        // Below API 23 a connected mobile network returns true even if another
                        // network is the active one.
                        return if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                            true
                        } else {
                            false
                        }
                    }
                }
            }
            return false
        }
    }
}
