/*
 * Runs one of many small deferred jobs against the object in target, with the job chosen by
 * taskType. Each branch casts target to the type it expects, so a wrong pairing or a null target
 * throws at the cast when run is called. Most branches make a single call on the target. The
 * longer ones release a video surface, settle a side sheet, save a string queue to
 * SharedPreferences, re-verify saved Twitter sessions, and show an update dialog. A taskType of 8,
 * a negative value, or any value above 28 falls through to the MainActivity dialog.
 */
package app.dispatch

import android.content.SharedPreferences
import android.os.HandlerThread
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.common.SideSheetSettle
import app.common.StringSetSaver
import app.control.Controller
import app.events.Dispatcher
import app.parse.SurfaceSink
import app.push.PushReleaseTask
import app.session.SessionRefresher
import app.textfield.DropdownHelper
import app.textfield.DropdownMenu
import app.throttle.Throttler
import app.upload.Uploader
import app.video.VideoSurface
import com.all.social.video.downloader.R
import com.applovin.impl.privacy.a.k_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.d0_2
import com.ironsource.`dc$b`
import com.ironsource.dc_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.qb_2
import com.ironsource.x6_2
import com.twitter.sdk.android.core.models.BindingValuesAdapter
import com.twitter.sdk.android.core.models.SafeListAdapter
import com.twitter.sdk.android.core.models.SafeMapAdapter
import com.twitter.sdk.android.core.CoreContext
import com.twitter.sdk.android.core.UserSession
import com.twitter.sdk.android.core.services.AccountService
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.video.downloader.activity.MainActivity
import app.net.interceptor.TwitterAuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class DispatchTask(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {

    /**
     * Joins the queue into one string with saver.separator after each element. For example, the
     * queue [a, b] with separator "," stores "a,b," under saver.key, and an empty queue stores an
     * empty string. The queue's lock is held while iterating and writing. commit blocks until the
     * write finishes.
     */
    private fun persistQueue() {
        val saver = target as StringSetSaver
        synchronized(saver.queue as ArrayDeque<*>) {
            val editor = (saver.prefs as SharedPreferences).edit()
            val key = saver.key as String
            val builder = StringBuilder()
            for (s in saver.queue as ArrayDeque<String>) {
                builder.append(s)
                builder.append(saver.separator as String)
            }
            editor.putString(key, builder.toString()).commit()
        }
    }

    override fun run() {
        when (taskType) {
            0 -> {
                // A single event time is shared by the sent event and its EventCallback. The
                // listeners are released only after the event is sent.
                val collector = target as AnalyticsCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1028, EventCallback(eventTime, 4))
                collector.listeners.release()
            }
            1 -> {
                val entry = target as PushReleaseTask
                // released keeps a second run from releasing the callback again or removing the
                // entry twice. A null callback still gets its entry removed and marked as
                // released.
                if (!entry.released) {
                    val listener = entry.callback
                    listener?.release(entry.options)
                    entry.owner.entries.remove(entry)
                    entry.released = true
                }
            }
            2 -> (target as Dispatcher).dispatch(null)
            3 -> (target as HandlerThread).quit()
            4 -> (target as Uploader).flushSync()
            5 -> (target as Controller).stop(false)
            6 -> (target as VideoSurface).let {
                val surf = it.surface
                // Every sink's player is detached before the surface is released, but only when a
                // surface exists.
                if (surf != null) {
                    for (sink in it.listeners as CopyOnWriteArrayList<SurfaceSink>) {
                        sink.player.setSurface(null)
                    }
                }
                val texture = it.texture
                texture?.release()
                surf?.release()
                // With both fields cleared, a repeated run finds nulls and releases nothing.
                it.texture = null
                it.surface = null
            }

            // Passes the current alignment back to its setter, so the setter's work runs again for
            // the same value.
            7 -> (target as CarouselLayoutManager).let { it.setCarouselAlignment(it.carouselAlignment) }
            9 -> (target as SideSheetSettle).let {
                it.pending = false
                val dragHelper = it.dragHelper
                // While the sheet is still being dragged the settle runs again. Otherwise the
                // state is set only while the sheet is settling.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    it.settle(it.targetState)
                } else {
                    val behavior = it.behavior as SideSheetBehavior<*>
                    // targetState is applied only while the behavior is still STATE_SETTLING, so a
                    // different state set in the meantime is kept.
                    if (behavior.state == SideSheetBehavior.STATE_SETTLING) behavior.state = it.targetState
                }
            }

            10 -> (target as DropdownHelper).animateIcon(true)
            11 -> (target as DropdownMenu).let {
                // The icon and popupShowing both follow whether the popup is showing at the moment
                // this runs.
                val isShowing = it.autoCompleteTextView.isPopupShowing
                it.setIconChecked(isShowing)
                it.popupShowing = isShowing
            }

            // Does nothing when the layout has no edit text.
            12 -> (target as TextInputLayout).editText?.requestLayout()

            13 -> (target as Throttler).refresh(false)

            14 -> persistQueue()
            15 -> (target as d0_2).let {
                // Logs the action of the intent held in a, then completes b with a null result.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + it.a.action + " finishing.")
                it.b.trySetResult(null)
            }

            16 -> (target as dc_2).let {
                it.f = true
            }

            17 -> (target as x6_2).let {
                it.onUIReady()
            }

            18 -> (target as `dc$b`).let {
                it.onUIReady()
            }

            19 -> (target as CountDownLatch).countDown()
            20 -> LevelPlayNativeAd.d(target as LevelPlayNativeAd)
            21 -> (target as qb_2).let {
                // Empties the view held in c and removes it from the TestSuiteActivity container
                // reached through a. If that reference has been cleared, c is only emptied and
                // dropped.
                it.c?.removeAllViews()
                val ref = it.a
                val tsa = ref.get() as TestSuiteActivity?
                tsa?.getContainer()?.removeView(it.c)
                it.c = null
            }
            22 -> (target as SessionRefresher).let {
                val sessionManager = it.sessionManager
                // Restores the stored sessions first, so the loop sees the sessions that were
                // saved.
                sessionManager.restoreSessions()
                for (session in Collections.unmodifiableMap(sessionManager.sessions).values) {
                    val twitterSession = session as UserSession?
                    val authConfig = CoreContext.getInstance().twitterAuthConfig
                    // A null session throws here and skips the remaining sessions and the state
                    // update below.
                    if (twitterSession == null) {
                        throw IllegalArgumentException("Session must not be null.")
                    }
                    // Every session gets its own client with certificate pinning and a
                    // TwitterAuthInterceptor built from that session and the app's auth config.
                    val clientBuilder = OkHttpClient.Builder()
                    clientBuilder.certificatePinner(com.twitter.sdk.android.core.models.d_2.p())
                    clientBuilder.addInterceptor(TwitterAuthInterceptor(twitterSession, authConfig))
                    val client = clientBuilder.build()
                    val services = ConcurrentHashMap<Class<*>, Any>()
                    val restBuilder = Retrofit.Builder()
                    restBuilder.client(client)
                    restBuilder.baseUrl("https://api.twitter.com")
                    val gsonBuilder = com.google.gson.GsonBuilder()
                    gsonBuilder.registerTypeAdapterFactory(SafeListAdapter())
                    gsonBuilder.registerTypeAdapterFactory(SafeMapAdapter())
                    gsonBuilder.registerTypeAdapter(com.twitter.sdk.android.core.models.b_2::class.java, BindingValuesAdapter())
                    val gson = gsonBuilder.create()
                    restBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                    val restClient = restBuilder.build()
                    if (!services.contains(AccountService::class.java)) {
                        services.putIfAbsent(AccountService::class.java, restClient.create(AccountService::class.java))
                    }
                    val service = services[AccountService::class.java] as AccountService
                    try {
                        // execute runs the call on this thread and waits for the response, so this
                        // branch blocks for each session. IO and runtime errors are ignored, so
                        // one failed check does not stop the rest.
                        service.verifyCredentials(true, false, false).execute()
                    } catch (e: IOException) {
                    } catch (e: RuntimeException) {
                    }
                }

                // After every session has been checked, verifying is cleared and lastVerifiedTime
                // is set under the state's lock, so the two fields change together.
                val ss = it.state
                val currentTimeMillis = System.currentTimeMillis()
                synchronized(ss) {
                    ss.verifying = false
                    ss.lastVerifiedTime = currentTimeMillis
                }
            }
            23 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            24 -> BiddingBaseManager.a(target as BiddingBaseManager)
            25 -> ShowOperationState.c(target as ShowOperationState)
            26 -> BannerView.a(target as BannerView)
            27 -> ScarBannerContainer.a(target as ScarBannerContainer)
            28 -> (target as IUnityAdsInitializationListener).onInitializationComplete()
            else -> (target as MainActivity).let {
                // The click listener reads the dialog through this reference once it is created.
                val dialogRef = Ref.ObjectRef<AlertDialog>()
                val builder = AlertDialog.Builder(it)
                builder.setTitle(R.string.popup_big_update_title)
                builder.setMessage(R.string.popup_big_update_msg)
                val positiveBuilder = builder.setPositiveButton(
                    R.string.ok_button_label,
                    k_2(dialogRef, it, 1)
                )
                // Being cancelable, the dialog can be dismissed without pressing OK. The OK
                // listener receives dialogRef, the activity and 1.
                positiveBuilder.setCancelable(true)
                val dialog = positiveBuilder.create()
                dialogRef.element = dialog
                dialog.show()
            }
        }
    }
}
