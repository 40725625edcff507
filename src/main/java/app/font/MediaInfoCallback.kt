/*
 * Packs many unrelated one-argument callbacks into one Function1 whose branch is picked by kind,
 * with owner and value as captured receiver and extra data. Each branch casts owner, value and the
 * argument to the types it expects, so pairing a kind with the wrong objects fails with
 * ClassCastException. invoke forwards kinds 5 and 6 to onVerifyResult and kinds 2, 11 and unknown
 * kinds to onError. Kind 10 fills a media detail fragment and, when the duration is unknown, hands
 * a new kind-9 instance to a duration loader on the manager's executor.
 */
package app.font

import android.support.v4.media.session.a_2
import app.billing.MainViewModel as BillingManager
import app.cache.TypefaceRequestCache
import app.callbacks.ValueSink
import kotlinx.coroutines.Deferred
import app.dispatch.HandlerDispatcher
import app.download.DurationLoader
import download.MediaDownloadManager
import util.TimeUtils as DurationFormat
import app.futures.FutureCompleter
import app.media.MediaInfo
import app.results.ResultTable
import app.shop.MediaInfoDetailFragment
import com.all.social.video.downloader.R
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.xn
import com.google.android.gms.tasks.Task
import db.CacheLock
import kotlin.jvm.internal.Lambda
import java.util.concurrent.CancellationException

class MediaInfoCallback(@JvmField val owner:Any?,@JvmField val value:Any?,@JvmField val kind:Int): Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when(kind) {
            0 -> {
                p0 as Function1<*, *>
                owner as FontFamilyResolver
                a_2.t(value)
                // no typeface request is available here, so resolving always fails
                throw NullPointerException("typefaceRequest")
            }
            1 -> {
                val finalResult = p0 as TypefaceResult
                val cache = owner as TypefaceRequestCache
                val lock = cache.lock as CacheLock
                a_2.t(value)
                synchronized(lock) {
                    finalResult as LoadedTypefaceResult
                    cache.results as ResultTable
                    throw NullPointerException()
                }
            }
            // The argument may be null; a non-null value that is not a Throwable fails the cast.
            2 -> onError(p0 as Throwable?)
            5 -> onVerifyResult((p0 as Number).toInt())
            6 -> onVerifyResult((p0 as Number).toInt())
            7 -> {
                // The Boolean argument chooses between starting and skipping the captured media
                // download.
                if(p0 as Boolean) (owner as MediaDownloadManager).startDownload(value as MediaInfo,true)
                else (owner as MediaDownloadManager).skipDownload(value as MediaInfo)
            }
            8 -> {
                val task: Task<Boolean> = p0 as Task<Boolean>
                // Only a finished task whose Boolean result is true goes on; value is the string
                // used to look up the media info.
                if (task.isComplete) {
                    if(task.result) {
                        val k=owner as MediaDownloadManager
                        val mediaInfo: MediaInfo? = k.findMediaInfo(value as String)
                        if (mediaInfo != null) {
                            // An existing task for this media key is retried instead of enqueuing
                            // a second one.
                            val downloadTask = k.downloadTasks[mediaInfo.key]
                            if (downloadTask != null) {
                                downloadTask.retry()
                            } else {
                                k.enqueueTask(mediaInfo,false)
                            }
                        }
                    }
                }
            }
            9 -> {
                val duration = (p0 as Number).toLong()
                val mediaInfo = owner as MediaInfo
                // Stored first so the posted block, which reads mediaInfo.duration when it runs,
                // shows the new value.
                mediaInfo.duration = duration
                val binding = (value as MediaInfoDetailFragment).binding
                val pPos=binding.durationText
                // Posted because this instance is handed to a loader run on the manager's
                // executor, where Android views must not be touched directly.
                pPos.post{pPos.text = DurationFormat.formatDuration(mediaInfo.duration)}
            }
            10->{
                val mediaInfo=p0 as MediaInfo?
                if (mediaInfo != null) {
                    val k=owner as MediaInfoDetailFragment
                    val binding = k.binding
                    binding.titleText.text = mediaInfo.caption
                    val binding1 = k.binding
                    // Taken before the branches below, where a local named value shadows this
                    // property.
                    val manager = value as MediaDownloadManager
                    binding1.nameText.text= MediaDownloadManager.displayText(mediaInfo)
                    // Decimal units: 2_500_000 bytes gives 2.5 and the MB string, 2_500 gives
                    // 0.0025 but 2 KB, and 999 falls through to bytes.
                    val sizeStr = when {
                        mediaInfo.totalLength / 1_000_000f >= 1f -> { // 1MB
                            val value = mediaInfo.totalLength / 1_000_000f
                            k.requireContext().getString(R.string.file_size_mb).format(value)
                        }
                        (mediaInfo.totalLength / 1000).toInt() >= 1 -> { // 1KB
                            val value = (mediaInfo.totalLength / 1000).toInt()
                            k.requireContext().getString(R.string.file_size_kb).format(value)
                        }
                        else -> {
                            k.requireContext().getString(R.string.file_size_b).format(mediaInfo.totalLength.toInt())
                        }
                    }
                    k.binding.sizeText.text = sizeStr

                    // A duration of zero or less counts as unknown; the new instance carries
                    // mediaInfo as owner and the fragment as value, matching kind 9's casts.
                    if(mediaInfo.duration<=0){
                        manager.executor.execute(DurationLoader(manager,mediaInfo,MediaInfoCallback(mediaInfo,k,9)))
                    } else {
                        val binding = k.binding
                        binding.durationText.text =DurationFormat.formatDuration(mediaInfo.duration)
                    }
                    k.binding.primaryInfoText.text= mediaInfo.qualityLabel.ifEmpty { "N/A" }
                    k.binding.secondaryInfoText.text= mediaInfo.resolutionLabel.ifEmpty { "N/A" }
                }
            }
            11 -> onError(p0 as Throwable?)
            else -> onError(p0 as Throwable?)
        }
    }

    /**
     * Kind 5 passes the purchase and whether the code is positive to the billing manager, then
     * stamps the time and saves; otherwise the owner callback gets the captured media info on a
     * positive code, or null with an error code.
     */
    fun onVerifyResult(p0: Int) {
        if(kind==5) {
            val manager = owner as BillingManager
            xn.t("verifyPurchase result before $p0 , ${manager.purchasesData.value}")
            manager.handlePurchase(
                (value as Purchase),
                p0 > 0
            )
            xn.t("verifyPurchase result after $p0 , ${manager.purchasesData.value}")
            manager.verifyPurchaseTime = System.currentTimeMillis()
            manager.savePurchases()
            manager.statusData.value = ""
        } else {
            if (p0 > 0) {
                (owner as (MediaInfo?, String?) -> Unit).invoke(value as MediaInfo?, null)
            } else {
                (owner as (MediaInfo?, String?) -> Unit).invoke(null, "UNKNOWN_ERROR")
            }
        }
    }

    /**
     * Kind 2 completes the completer's future from a Deferred, kind 11 drops a pending main-thread
     * runnable, and any other kind hands value to the owner sink, ignoring the throwable.
     */
    fun onError(p0: Throwable?) {
        when (kind) {
            2 -> {
                val completer = owner as FutureCompleter
                if(p0 !=null){
                    // On the JVM coroutine cancellation uses
                    // java.util.concurrent.CancellationException, so a cancelled Deferred cancels
                    // the future instead of failing it.
                    if (p0 is CancellationException) {
                        completer.attemptedSetting = true
                        completer.future ?.let { deferred ->
                            if (deferred.delegate.cancel(true)) {
                                // References are cleared only when the delegate accepted the
                                // outcome; if it was already complete they stay.
                                completer.tag = null
                                completer.future = null
                                completer.cancellationFuture = null
                            }
                        }

                    } else {
                        completer.attemptedSetting = true
                        completer.future ?.let { deferred ->
                            if (deferred.delegate.setException(p0)) {
                                completer.tag = null
                                completer.future = null
                                completer.cancellationFuture = null
                            }
                        }

                    }
                }else {

                    // A null throwable is taken as normal completion; getCompleted throws if the
                    // Deferred has not finished.
                    val cachedValue=(value as Deferred<*>).getCompleted()

                    completer.attemptedSetting = true
                    completer.future ?.let { deferred ->
                        if (deferred.delegate.set(cachedValue)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }

                }

            }
            11 -> {
                 // The throwable is ignored; removeCallbacks drops every pending post of this
                 // runnable from the main handler.
                 val handler=owner as HandlerDispatcher
                handler.mainHandler.removeCallbacks(value as Runnable)
            }
            else -> (owner as ValueSink).receive(value)
        }
    }
}
