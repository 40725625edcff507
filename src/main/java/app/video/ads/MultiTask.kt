/*
 * Runs one of several actions as a Runnable, picked by kind and fed by four untyped slots that
 * each branch casts to the types it needs. Kinds 0 to 9 hand their values to work scheduling, ad
 * loading and display, transport backends or query processing. Kind 10 merges a completed update
 * into the download manager's queue, and every other kind renames a downloaded media file. The
 * caller must put values of the matching types in the matching slots for the chosen kind: a wrong
 * type fails with ClassCastException, and many branches throw on a null slot through !!.
 */
package app.video.ads

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.view.ViewGroup

import androidx.work.impl.WorkDatabase
import androidx.work.impl.Scheduler as LanguageMarkers
import androidx.work.impl.Schedulers as SchedulerHelper

import app.ads.MaxAdManager
import app.dispatch3.QueryCallback
import app.dispatch3.QueryOptions
import app.dispatch3.ReadRequest
import app.dispatch3.WriteRequest
import app.media.MediaInfo
import ads.admob.callback.TransportTask
import com.google.common.util.concurrent.ListenableFuture as AsyncResult
import com.google.android.datatransport.runtime.backends.TransportBackend
import best.getitdone.ads.impl.admob.AdmobManager
import callbacks.ResultCallback

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.adview.q_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.m_2
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.internal.ads.xn
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

import download.MediaDownloadManager

import db.ServiceLocator
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import factories.TransportFactory
import app.futures.SessionHandle
import app.font.MediaInfoCallback
import androidx.work.Configuration as TaskScheduler
import store.GuardedRunner
import transport.TransportScheduler
import androidx.work.impl.model.WorkGenerationalId as WorkSpecId

import java.io.File

import org.json.JSONObject

/**
 * The four slots have no fixed meaning; kind alone decides how run reads them, so an instance
 * always runs the same branch.
 */
class MultiTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : Runnable {
    /**
     * Builds a kind 10 task, placing the list in first and the session in second, where run reads
     * it as a future whose Int result controls the queue merge.
     */
    constructor(
        session: SessionHandle,
        data: List<MediaInfo>,
        manager: MediaDownloadManager,
        callback: ((Int?) -> Unit)?
    ) : this(data, session, manager, callback, 10)

    override fun run() {
        val kind = kind
        // Kind 0 reschedules work: each scheduler cancels the work spec id held in second, then
        // Schedulers.schedule runs with the configuration in third, the database in fourth and the
        // same scheduler list.
        if (kind == 0) {
            val futures = first as List<LanguageMarkers>
            val adapterId = second as WorkSpecId
            val database = third as TaskScheduler
            val workTracker = fourth as WorkDatabase
            for (marker in futures) {
                marker.cancel(adapterId.workSpecId)
            }
            SchedulerHelper.schedule(database, workTracker, futures)
        } else if (kind == 1) {
            // Kinds 1 and 2 load a native ad with the same slot layout: manager, context, payload
            // string and a preloaded ad. The preloaded ad is passed through even when null, while
            // the other three throw on null.
            val adapter = first as AdmobManager?
            val context = second as Context?
            val payload = third as String?
            val preloadedAd = fourth
            adapter!!.loadNativeAd(context!!, preloadedAd, payload!!)
        } else if (kind == 2) {
            val adapter = first as MaxAdManager?
            val context = second as Context?
            val payload = third as String?
            val preloadedAd = fourth
            adapter!!.loadNativeAd(context!!, preloadedAd, payload!!)
        } else if (kind == 3) {
            // Kind 3 passes all four values, nulls included, to q_2.a in the order controller,
            // context, observer, view, which differs from the slot order.
            val controller = first as q_2?
            val bannerView = second as ViewGroup?
            q_2.a(controller, third as Context?, fourth as AppLovinFullscreenAdViewObserver?, bannerView)
        } else if (kind == 4) {
            // Kind 4 shows a fullscreen ad with the two strings and the activity; only the ad
            // object must be non-null.
            val `object` = first as MaxFullscreenAdImpl?
            val url = second as String?
            val message = third as String?
            val userInteraction = fourth as Activity?
            `object`!!.showAd(url, message, userInteraction)
        } else if (kind == 5) {
            // Kind 5 forwards listener, ad, view and error code unchanged to m_2.r.
            val listener = first as AppLovinAdViewEventListener?
            val ad = second as AppLovinAd?
            val view = third as AppLovinAdView?
            val code = fourth as AppLovinAdViewDisplayErrorCode?
            m_2.r(listener, ad, view, code)
        } else if (kind == 6) {
            // Kind 6 hands one event to the transport backend registered under the context's
            // backend name and reports the outcome through the callback.
            val handle = first as TransportScheduler?
            val persistedEvent = second as TransportContext
            val callback = third as ResultCallback?
            val result = fourth as EventInternal
            TransportScheduler.LOGGER
            try {
                val backend: TransportBackend? = handle!!.registry.get(persistedEvent.backendName)
                // An unknown backend name is not thrown; it is reported to the callback as an
                // IllegalArgumentException, and nothing is scheduled.
                if (backend == null) {
                    val errorMsg = String.format("Transport backend '%s' is not registered", persistedEvent.backendName)
                    TransportScheduler.LOGGER.warning(errorMsg)
                    callback!!.onComplete(IllegalArgumentException(errorMsg))
                    return
                }
                (handle.guard as GuardedRunner).runGuarded(TransportTask(handle, persistedEvent, (backend as TransportFactory).prepare(result), 4))
                callback!!.onComplete(null)
            } catch (th: Exception) {
                TransportScheduler.LOGGER.warning("Error scheduling event " + th.message)
                callback!!.onComplete(th)
            }
        } else if (kind == 7) {
            // Kind 7 has the write request process the read request's payload with the options and
            // callback; first, third and fourth must be non-null.
            val queryOptions = first as ReadRequest?
            val queryRequest = second as WriteRequest
            val device = third as QueryOptions?
            val errorCallback = fourth as QueryCallback?
            queryRequest.process(queryOptions!!.payload, device!!, errorCallback!!)
        } else if (kind == 8) {
            // Kinds 8 and 9 forward their four values, nulls included, to static methods of the
            // IronSource adapter and the LevelPlay native ad.
            val `object` = first as IronSourceNativeAdAdapter?
            val messageBytes = second as JSONObject?
            val listener = third as NativeAdSmashListener?
            val token = fourth as String?
            IronSourceNativeAdAdapter.a(`object`, messageBytes, listener, token)
        } else if (kind == 9) {
            val levelPlayNativeAd = first as LevelPlayNativeAd?
            val adapterNativeAd = second as AdapterNativeAdData?
            val adapterNativeAdViewBinder = third as AdapterNativeAdViewBinder?
            val adInfo = fourth as AdInfo?
            LevelPlayNativeAd.f(levelPlayNativeAd, adapterNativeAd, adapterNativeAdViewBinder, adInfo)
        } else if (kind != 10) {
            // Any kind other than 0 to 10 renames a downloaded file within its current folder and
            // reports either the persisted record or an error key. For example, a file at
            // /media/a.mp4 with newName b.mp4 targets /media/b.mp4, and an existing b.mp4 yields
            // FILE_TAKEN.
            val mediaInfo = first as MediaInfo
            val mediaDownloadManager = second as MediaDownloadManager
            val newName = third as String
            val callback = fourth as Function2<Any?, String?, Unit>
            try {
                // The URI scheme decides how the rename is done, while the existence checks below
                // use the path from getFilePath for both schemes.
                var uri = Uri.parse(mediaInfo.localUri)
                val oldFile = File(
                    MediaDownloadManager.getFilePath(mediaInfo)
                )
                var toastKey: String? = null
                val resultUri: Uri?
                if (oldFile.exists()) {
                    val newFile = File(oldFile.parentFile, newName)
                    if (!newFile.exists()) {
                        if ("file" == uri!!.scheme) {
                            val targetUri = Uri.fromFile(newFile)
                            // The stored record is updated only when the disk rename succeeds.
                            if (targetUri != null && oldFile.renameTo(File(targetUri.path))) {
                                resultUri = targetUri
                            } else {
                                toastKey = "UNKNOWN_ERROR"
                                resultUri = null
                            }
                        } else {
                            // Non-file URIs are renamed by updating the display name through the
                            // content resolver, and zero updated rows counts as failure.
                            val resolver = ServiceLocator.getContext().getContentResolver()
                            val values: ContentValues = ContentValues()
                            values.put("_display_name", newName)
                            if (resolver.update(uri, values, null, null) <= 0) {
                                toastKey = "UNKNOWN_ERROR"
                                resultUri = null
                            } else {
                                resultUri = uri
                            }
                        }
                    } else {
                        toastKey = "FILE_TAKEN"
                        resultUri = null
                    }
                } else {
                    toastKey = "OLD_FILE_REMOVED_ERROR"
                    resultUri = null
                }
                // On success the record takes the new name and URI and is persisted; the callback
                // is handed to MediaInfoCallback instead of being called here.
                if (resultUri != null) {
                    mediaInfo.fileName = newName
                    mediaInfo.localUri = resultUri.toString()
                    mediaDownloadManager.updateMediaInfos(
                        listOf<MediaInfo>(mediaInfo),
                        MediaInfoCallback(callback, mediaInfo, 6)
                    )
                } else {
                    // A failure passes a null result together with the error key.
                    callback.invoke(null, toastKey)
                }
            } catch (e: Throwable) {
                // Any throwable inside the try is logged and reported as UNKNOWN_ERROR.
                xn.t("renameFile err : " + e.message)
                callback.invoke(null, "UNKNOWN_ERROR")
            }
        } else {
            // Kind 10 waits on the future in second. When it reports a positive count, each given
            // MediaInfo is copied over its equal entry in the download queue.
            val mediaInfos = first as List<MediaInfo>?
            var asyncResult = second as AsyncResult<*>
            val downloadManager = third as MediaDownloadManager?
            val callback = fourth as kotlin.jvm.functions.Function1<Int, Unit>?
            var replaced = false
            // get blocks until the future completes and throws if it failed, so this task belongs
            // on a background thread.
            val result = asyncResult.get() as Int?
            if (result != null && result > 0) {
                for (mediaInfo in mediaInfos!!) {
                    // indexOf matches by equals, so only the first equal queue entry is replaced,
                    // and items not in the queue are skipped. Example: with result 3 and two
                    // infos, one equal to queue entry 2, that entry is replaced and replaced
                    // becomes true.
                    val index: Int? = downloadManager!!.queuedMediaInfos.value?.indexOf(mediaInfo)
                    if (index != null && index >= 0) {
                        if (downloadManager.queuedMediaInfos.value != null) {
                            downloadManager.queuedMediaInfos.value!![index] = mediaInfo
                        }
                        replaced = true
                    }
                }
                // The queue was edited in place, so both values are assigned back to themselves to
                // push the change through their setters; pending is republished although this
                // branch leaves it unchanged.
                if (replaced) {
                    downloadManager!!.queuedMediaInfos.value = downloadManager.queuedMediaInfos.value
                    downloadManager.pendingMediaInfos.value = downloadManager.pendingMediaInfos.value
                }
                // The callback receives the positive count whether or not anything was replaced,
                // and 0 when the future yields null, zero or a negative number.
                if (callback != null) {
                    callback.invoke(result)
                }
            } else if (callback != null) {
                callback.invoke(0)
            }
        }
    }
}
