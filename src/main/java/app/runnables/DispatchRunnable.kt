/*
 * Packs many deferred actions into one Runnable. run switches on type and casts target and payload
 * to the pair that branch expects, so a mismatched pair fails with ClassCastException. Types 0 and
 * 7 are the queue step used by SerialExecutor: they run one command and then ask the executor for
 * the next. Other branches finish fragment transitions, rethrow strict-mode violations, schedule a
 * delayed task, settle work futures, notify constraint listeners, show a banner or forward to
 * AppLovin library methods.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.runnables

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.SpecialEffectsController.Operation as n1_2
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import workexec.ConstraintTrackingWorker

import background.TokenDispatcher

import best.getitdone.ads.AdsManager

import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.sdk.AppLovinAd

import com.google.common.util.concurrent.ListenableFuture

import constraints.ConstraintListener

import androidx.core.content.res.ResourcesCompat.FontCallback

import futures.Cancellation
import futures.SettableFuture

import handlers.AsyncHandlers

import invalidation.InvalidationCallback
import invalidation.InvalidationClient
import invalidation.InvalidationTracker
import invalidation.Observer
import invalidation.ObserverWrapper

import java.util.Random

import kotlin.math.max

import safemap.SafeMapIterator

import androidx.fragment.app.strictmode.FragmentStrictMode as StrictModeConfig

import trackers.ConstraintTracker

import workerlog.ConstraintTrackingLog

import workexec.TokenHandler
import workexec.WorkToken
import workexec.WorkerWrapper

import androidx.work.ListenableWorker.Result.Retry as RetryResult

import workutils.WorkForegroundRunnable

class DispatchRunnable(
    val target: Any?,
    val payload: Any?,
    val type: Int
) : Runnable {
    /**
     * SerialExecutor in its non-zero mode builds its tasks through this constructor, which always
     * selects type 7.
     */
    constructor(executor: SerialExecutor, command: Runnable) : this(
        target = executor,
        payload = command,
        type = 7
    )

    override fun run() {
        when(type) {
            0 -> {
                val target = target as SerialExecutor
                val payload = payload as Runnable
                // scheduleNext sits in finally so the next queued task starts even if this command
                // throws. Without it, active would stay set and execute would only enqueue from
                // then on.
                try {
                    payload.run()
                } finally {
                    target.scheduleNext()
                }
            }
            1 -> {
                (target as FontCallback).onFontRetrieved(payload as Typeface)
            }
            2 -> {
                val transitionInfo: EffectInfo = target as EffectInfo
                val operation = payload as n1_2
                transitionInfo.complete()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            4 -> {
                val fragmentName = target as String?
                val violation = payload as Violation
                StrictModeConfig.defaultPolicy
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // After logging, the violation propagates out of run to whichever thread executes
                // this runnable, not to the code that created it.
                throw violation
            }
            5 -> {
                val target = target as ProfileInstallerInitializer
                val payload = payload as Context
                // On API 28 and above the main-looper handler comes from AsyncHandlers.create;
                // older versions use a plain Handler on the same looper.
                val handler =
                    if (Build.VERSION.SDK_INT >=  28)
                        AsyncHandlers.create(Looper.getMainLooper())
                    else
                        Handler(Looper.getMainLooper())
                // random delay between 5 and 6 seconds
                val delay = Random().nextInt(
                    max(
                        1000,
                        1
                    )
                )
                // nextInt(max(1000, 1)) is nextInt(1000), which gives 0 to 999. A draw of 250
                // therefore posts the GaidFetchRunnable 5250 ms later.
                handler.postDelayed(
                    GaidFetchRunnable(payload, 1),
                    (delay + 5000).toLong()
                )
            }
            6 -> {
                val client = target as InvalidationClient
                val tables = payload as Array<String>
                InvalidationCallback.stubId
                val tracker = client.tracker as InvalidationTracker
                // The walk holds observerMap's monitor, so writers synchronized on the same map
                // wait until it finishes.
                synchronized(tracker.observerMap) {
                    val iterator = tracker.observerMap.iterator() as SafeMapIterator
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as Map.Entry<*, *>
                        val observer = entry.key as Observer
                        val wrapper = entry.value as ObserverWrapper
                    }
                }
            }
            7 -> {
                val payload = payload as Runnable
                val target = target as SerialExecutor
                try {
                    payload.run()
                } finally {
                    target.scheduleNext()
                }
            }
            8 -> {
                val target = target as WorkerWrapper
                val payload = payload as ListenableFuture<*>
                // Cancellation is only passed forward. When the wrapper's result future already
                // holds a Cancellation, the payload is cancelled with interruption allowed;
                // otherwise it is left running.
                if (target.resultFuture.value is Cancellation)
                    payload.cancel(true)
            }
            // The token is handed to the dispatcher's handler, cast to TokenHandler, together with
            // the code 3.
            9 -> {
                val target = target as TokenDispatcher
                val payload = payload as WorkToken
                (target.handler as TokenHandler).handle(payload, 3)
            }
            10 -> {
                val targetObservable = target as List<ConstraintListener>
                val observableState = payload as ConstraintTracker
                // currentState is read afresh for each listener, and listeners are called in list
                // order on this thread.
                for (listener in targetObservable)
                    listener.onConstraintChanged(observableState.currentState)
            }
            11 -> {
                val target = target as WorkForegroundRunnable
                val payload = payload as SettableFuture<Any?>
                    // If the worker's future was not cancelled, payload follows the worker's
                    // foreground-info future. If it was cancelled, payload is cancelled instead so
                    // it still completes.
                    if (target.future.value !is Cancellation) payload.setFuture(target.worker.getForegroundInfoAsync())
                    else payload.cancel(true)
                }
            12 -> {
                val target = target as ConstraintTrackingWorker
                val payload = payload as ListenableFuture<*>
                // Inside synchronized(target.b), a true c completes d with a Retry result and
                // ignores payload, while a false c makes d follow payload.
                synchronized(target.b) {
                    if (target.c) {
                        val future = target.d
                        ConstraintTrackingLog.tag
                        future.set(RetryResult())
                    } else
                        target.d.setFuture(payload)
                }
            }
            13 -> {
                // The banner is shown in the given ViewGroup, with target used as the Context.
                AdsManager.instance.showBanner(target as Context, payload as ViewGroup)
            }
            14 -> {
                // This branch and each one after it call one static method of an AppLovin library
                // class, with target as the instance and payload as the single argument. What
                // happens is defined by that method.
                com.applovin.exoplayer2.b.g_2.a_2.b(target as com.applovin.exoplayer2.b.g_2.a_2, payload as String)
            }
            15 -> {
                com.applovin.exoplayer2.l.w_2.a(target as com.applovin.exoplayer2.l.w_2, payload as com.applovin.exoplayer2.l.w_2.b_2)
            }
            16 -> {
                com.applovin.exoplayer2.m.n_2.a_2.j(target as com.applovin.exoplayer2.m.n_2.a_2, payload as com.applovin.exoplayer2.m.o_2)
            }
            17 -> {
                com.applovin.exoplayer2.m.n_2.a_2.d(target as com.applovin.exoplayer2.m.n_2.a_2, payload as Exception)
            }
            18 -> {
                com.applovin.exoplayer2.m.n_2.a_2.b(target as com.applovin.exoplayer2.m.n_2.a_2, payload as String)
            }
            19 -> {
                com.applovin.impl.adview.activity.b.a_2.e(target as com.applovin.impl.adview.activity.b.a_2, payload as String)
            }
            20 -> {
                com.applovin.impl.adview.b_2.o(target as com.applovin.impl.adview.b_2, payload as AppLovinAd)
            }
            21 -> {
                com.applovin.impl.adview.b_2.u(target as com.applovin.impl.adview.b_2, payload as WebView)
            }
            22 -> {
                com.applovin.impl.adview.b_2.m(target as com.applovin.impl.adview.b_2, payload as MotionEvent)
            }
            23 -> {
                com.applovin.impl.adview.q_2.e(target as com.applovin.impl.adview.q_2, payload as AppLovinAd)
            }
            24 -> {
                com.applovin.impl.adview.q_2.f(target as com.applovin.impl.adview.q_2, payload as Context)
            }
            25 -> {
                com.applovin.impl.mediation.d_2.a_2.a(target as com.applovin.impl.mediation.d_2.a_2, payload as com.applovin.impl.mediation.b_2.f_2)
            }
            26 -> {
                com.applovin.impl.mediation.d_2.e_2.m(target as com.applovin.impl.mediation.d_2.e_2, payload as MaxErrorImpl)
            }
            27 -> {
                com.applovin.impl.mediation.d_2.f_2.i(target as com.applovin.impl.mediation.d_2.f_2, payload as MaxErrorImpl)
            }
            28 -> {
                com.applovin.impl.mediation.debugger.ui.b.a_2.b(target as com.applovin.impl.mediation.debugger.ui.b.a_2, payload as Context)
            }
            else -> {
                // Every type not matched above reaches this branch, type 3 included, so such a
                // task's target must be this class.
                com.applovin.impl.privacy.a.c_2.h(target as com.applovin.impl.privacy.a.c_2, payload as Activity)
            }
        }
    }
}
