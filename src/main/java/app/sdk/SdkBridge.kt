/*
 * Adapts one untyped delegate to many unrelated callback and service interfaces: every method
 * casts delegate to the type it needs, so a call only works while delegate holds that type, and
 * otherwise the cast throws. The constructors pick the starting delegate, and
 * collectInitializedValues later replaces it, so one instance can change roles over time. Related
 * methods share a delegate shape: the loader methods treat it as an array of LoadableComponent and
 * combine their answers, the write methods forward protobuf fields to a ProtoOutput, and the
 * session methods drive a SessionTracker, reaching startSession from both timeout checks.
 */
package app.sdk

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup

import app.dispatch3.LoadableComponent

import appset.AppSetClient
import appset.AppSetResultCallback
import appset.AppSetServiceProxy

import audio.AudioEventTask
import audio.AudioRenderer

import auth.GuestAuthHeaders

import billing.AdRevenueUtils
import com.android.billingclient.api.BillingResult
import billing.ProductEntry

import androidx.collection.ArrayMap as CompactMap

import com.all.social.video.downloader.R
import com.facebook.internal.d0_2
import com.google.android.gms.appset.zza
import com.google.android.gms.common.api.internal.d_2
import com.google.android.gms.common.api.internal.j_2
import com.google.android.gms.internal.ads.qt0
import com.google.android.gms.internal.ads.w0_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.play_billing.k2_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.twitter.sdk.android.tweetcomposer.ComposerActivity
import com.twitter.sdk.android.tweetcomposer.TweetUploadService
import com.twitter.sdk.android.tweetui.GalleryActivity

import v1.TextLengthCounter

import coroutines.CompletableResult
import coroutines.CompletableResultImpl

import crash.EventSink

import dash.DashSource

import digest.DigestSource

import events.EventConnector
import events.EventConnectorImpl

import fab.SizeSpec

import flags.FlagReader
import flags.FlagSources
import flags.FlagSupplier

import gallery.DismissCallback

import gmsclient.ApiClient
import gmsclient.BaseClient
import com.google.android.gms.common.api.internal.ConnectionCallbacks as ClientConnectionCallbacks
import gmsclient.ServiceBindingCallbacks

import gmscommon.ConnectionOutcome

import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import http.RequestAuthenticator

import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference

import lifecycle.Resettable

import loading.ErrorThrower

import logging.MediaLog

import measurement.MeasurementService
import measurement.SchedulerHelper
import measurement.SessionTracker

import proto.MessageBase
import proto.MessageSchema
import proto.ProtoOutput
import proto.ShopBinding

import provider.ValueProvider

class SdkBridge(@JvmField var delegate: Any?) : ComposerViewCallbacks, LoadableComponent, ErrorThrower,
    ClientConnectionCallbacks, ServiceBindingCallbacks, j_2,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, FlagSupplier, ValueProvider, SizeSpec,
    DismissCallback, EventSink, SuccessContinuation<Void?, Boolean>, DigestSource, Resettable,
    RequestAuthenticator, app.consent.Provider {

    /**
     * The primary constructor call passes null, so delegate becomes this TextLengthCounter, with
     * both short URL lengths set to 23.
     */
    constructor() : this(null) {
        val settings = TextLengthCounter()
        settings.shortUrlLength = 23
        settings.shortUrlLengthHttps = 23
        settings.urlExtractor = w0_2(7)
        delegate = settings
    }

    /**
     * Any kind other than 25 gets an empty SparseArray, which clear() expects; kind 25 leaves
     * delegate null.
     */
    constructor(kind: Int) : this(if (kind != 25) SparseArray<Any?>() else null)

    /**
     * Both arguments are ignored and delegate starts null, so it must be assigned before any
     * method that casts it.
     */
    constructor(first: Int, second: Int) : this(null)

    companion object {
        // Passes d0_2.a0 the manager, the method name, the boxed Int return type, the String
        // parameter type and the file path, then logs and returns the value it gives back; a null
        // or non-Int result makes the Int cast throw.
        @JvmStatic
        fun addAssetPath(manager: AssetManager, file: File): Int {
            val intValue = d0_2.a0(manager, "addAssetPath", Int::class.javaObjectType, String::class.java, file.path) as Int
            Log.d("SplitCompat", "addAssetPath completed with $intValue")
            return intValue
        }
    }

    /**
     * The error is always logged, but it reaches the renderer's listeners only when the dispatcher
     * has a handler, which then runs an AudioEventTask with it on that handler's thread.
     */
    fun onAudioSinkError(e: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) handler.post(AudioEventTask(dispatcher, e, 0))
    }

    /**
     * A later successful load overwrites the form stored by an earlier one.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (delegate as AtomicReference<Any?>).set(form)
    }

    /**
     * Allows one retry only: any response that already has a priorResponse yields null, and OkHttp
     * then stops retrying.
     */
    override fun authenticate(chain: HttpResponse): HttpRequest? {
        // number of responses in the chain, this one included
        var count = 1
        var prior = chain.priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        var request: HttpRequest? = null
        // For example, a first failed response has no prior, so count is 1 and a signed retry may
        // be built; if that retry also fails, count is 2 and null is returned.
        if (count < 2) {
            val provider = delegate as com.twitter.sdk.android.core.f_2
            val headers = chain.request.headers
            val authorization = headers.get("Authorization")
            val guestToken = headers.get("x-guest-token")
            // The failed session is rebuilt from the request's own headers, with the lowercase
            // "bearer " prefix removed, so it can be compared with the stored one; a missing
            // header leaves it null.
            val expiredSession: com.twitter.sdk.android.core.h_2? = if (authorization != null && guestToken != null) {
                com.twitter.sdk.android.core.d_2(
                    com.twitter.sdk.android.core.internal.oauth.a_2(authorization.replace("bearer ", ""), guestToken)
                )
            } else {
                null
            }
            // Under the provider's lock, provider.a() runs only when the failed session equals the
            // one currently stored; the stored session is then read again, so the result reflects
            // anything a() stored.
            val session: com.twitter.sdk.android.core.h_2? = synchronized(provider) {
                val current = (provider.b as com.twitter.sdk.android.core.g_2).b() as com.twitter.sdk.android.core.d_2?
                if (expiredSession != null && expiredSession == current) provider.a()
                (provider.b as com.twitter.sdk.android.core.g_2).b() as com.twitter.sdk.android.core.d_2?
            }
            // No session or no token leaves request null, so no retry is made.
            val token = if (session == null) null else session.a() as com.twitter.sdk.android.core.internal.oauth.a_2?
            if (token != null) {
                // The retry starts from a copy of the original request, and GuestAuthHeaders.sign
                // adds headers from the token to that builder.
                val builder = chain.request.newBuilder()
                GuestAuthHeaders.sign(builder, token)
                request = builder.build()
            }
        }
        return request
    }

    /**
     * Status code 0 asks for the remote service with the client's scopes; any other code goes to
     * the failure listener, and is dropped when none is set.
     */
    override fun onServiceBindingReported(result: ConnectionOutcome) {
        if (result.statusCode == 0) {
            val client = delegate as BaseClient
            client.getRemoteService(null, client.scopes())
            return
        }
        val listener = (delegate as BaseClient).connectionFailedListener
        listener?.onConnectionFailed(result)
    }

    /**
     * Ignores the prior task's void result and continues with an already finished task holding
     * true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * delegate must be the CompletableResultImpl itself, not just any CompletableResult.
     */
    fun notifyBillingResult(billingResult: BillingResult, list: ArrayList<*>?) {
        val result = AdRevenueUtils(billingResult, list)
        ((delegate as CompletableResult) as CompletableResultImpl).complete(result)
    }

    @Throws(IOException::class)
    override fun maybeThrowError() {
        (delegate as DashSource).loader.maybeThrowError()
        // The loader's own error is raised first; the stored manifest error is thrown only when
        // the loader throws nothing.
        val error = (delegate as DashSource).manifestError
        if (error != null) throw error
    }

    /**
     * Has no effect on delegate or anything else.
     */
    override fun reset() {}

    /**
     * Each call passes FlagSources.DEFAULT to qt0.D and returns a new FlagReader over it.
     */
    override fun supply(): Any {
        val source = FlagSources.DEFAULT
        qt0.D(source)
        return FlagReader(source)
    }

    /**
     * Returns whatever delegate holds at the moment, including null.
     */
    override fun get(): Any? = delegate

    /**
     * Marshals the binder call by hand: the parcel carries the interface token, the int 1 that
     * marks a non-null parcelable, the request, and then the callback binder built around source.
     */
    override fun k(client: ApiClient, result: Any?) {
        val appSetClient: BaseClient = client as AppSetClient
        val source = result as TaskCompletionSource<*>?
        val service = appSetClient.getService() as AppSetServiceProxy
        val request: Parcelable = zza(null, null)
        val callback = AppSetResultCallback(source)
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        // readException rethrows any exception the remote side wrote into the reply, and finally
        // recycles both parcels even when transact or readException throws.
        try {
            service.remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * A loader reporting Long.MIN_VALUE is skipped, and the smallest of the rest is returned; when
     * every loader reports MIN_VALUE, or the array is empty, MIN_VALUE is returned. Example: 500,
     * MIN_VALUE and 300 give 300.
     */
    override fun nextLoadPositionUs(): Long {
        val loaders = delegate as Array<LoadableComponent>
        var min = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.nextLoadPositionUs()
            if (position != Long.MIN_VALUE) min = Math.min(min, position)
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Uses the same reduction as nextLoadPositionUs, applied to buffered positions.
     */
    override fun bufferedPositionUs(): Long {
        val loaders = delegate as Array<LoadableComponent>
        var min = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.bufferedPositionUs()
            if (position != Long.MIN_VALUE) min = Math.min(min, position)
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Repeats passes until one makes no progress, because a loader that advances can change the
     * overall next position. Example: loaders at 100 and 400 with positionUs 200 call only the
     * first; if it returns true, the minimum is recomputed and another pass runs.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        do {
            val nextLoadPositionUs = nextLoadPositionUs()
            // Ends once no loader has a position left and reports progress from earlier passes.
            if (nextLoadPositionUs == Long.MIN_VALUE) return madeProgress
            val loaders = delegate as Array<LoadableComponent>
            madeProgressThisIteration = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.nextLoadPositionUs()
                // A loader runs when it holds the current minimum or when its own position is at
                // or before positionUs, so several loaders may run in one pass.
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
                ) {
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    /**
     * Returns true at the first loading loader; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = delegate as Array<LoadableComponent>
        for (loader in loaders) {
            if (loader.isLoading()) return true
        }
        return false
    }

    /**
     * Passes positionUs to every loader in array order.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = delegate as Array<LoadableComponent>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * The exit animation is set right after finish so it applies to this activity's exit: no enter
     * animation, slide-out exit.
     */
    override fun onDismiss() {
        (delegate as GalleryActivity).finish()
        (delegate as GalleryActivity).overridePendingTransition(0, R.anim.tw__slide_out)
    }

    /**
     * Sends the session token, text and image URI as extras, starts TweetUploadService from the
     * composer view's context, and then finishes the composer activity reached through the
     * presenter's callback delegate.
     */
    fun shareTweet(text: String?) {
        val controller = delegate as ComposerPresenter
        // base for uploading in TweetUploadService
        val uploadServiceIntent = Intent(controller.composerView.context, TweetUploadService::class.java)
        uploadServiceIntent.putExtra("EXTRA_USER_TOKEN", controller.session.a() as Parcelable?)
        uploadServiceIntent.putExtra("EXTRA_TWEET_TEXT", text)
        uploadServiceIntent.putExtra("EXTRA_IMAGE_URI", controller.imageUri)
        controller.composerView.context.startService(uploadServiceIntent)
        (controller.callback.delegate as ComposerActivity).finish()
    }

    /**
     * Width and height both return the collapsed size, so the collapsed button is square.
     */
    @Suppress("INVISIBLE_REFERENCE")
    override fun getWidth(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedSize()
    }

    @Suppress("INVISIBLE_REFERENCE")
    override fun getHeight(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedSize()
    }

    /**
     * Builds new params from the collapsed size on every call.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(getWidth(), getHeight())
    }

    /**
     * Start and end padding both use the collapsed padding, so the two sides are equal.
     */
    @Suppress("INVISIBLE_REFERENCE")
    override fun getPaddingEnd(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    @Suppress("INVISIBLE_REFERENCE")
    override fun getPaddingStart(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    /**
     * Only valid while delegate is the SparseArray from the Int constructor.
     */
    fun clear() {
        (delegate as SparseArray<*>).clear()
    }

    /**
     * Checks that the list is non-empty and that its entries, ignoring play_pass_subs ones, share
     * one productType, then replaces delegate with k2_2.u(list). Example: types A, play_pass_subs,
     * A pass; A and B throw; a list of only play_pass_subs passes, since the set stays empty.
     */
    fun collectInitializedValues(list: ArrayList<*>) {
        if (list.isEmpty()) throw IllegalArgumentException("Product list cannot be empty.")
        val productTypeHashSet = HashSet<Any?>()
        for (item in list) {
            val product = item as ProductEntry
            if ("play_pass_subs" != product.productType) {
                productTypeHashSet.add(product.productType)
            }
        }
        if (productTypeHashSet.size > 1) throw IllegalArgumentException("All products should be of the same product type.")
        delegate = k2_2.u(list)
    }

    /**
     * Each write method forwards one protobuf field to delegate, which must be a ProtoOutput for
     * every call.
     */
    @Throws(IOException::class)
    fun writeBool(fieldNumber: Int, value: Boolean) {
        (delegate as ProtoOutput).writeBool(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, value: ShopBinding) {
        (delegate as ProtoOutput).writeBytes(fieldNumber, value)
    }

    /**
     * The double goes out as fixed64 of its raw bits, so NaN payloads are kept as given; here and
     * in writeFloat the value comes before fieldNumber.
     */
    @Throws(IOException::class)
    fun writeDouble(value: Double, fieldNumber: Int) {
        (delegate as ProtoOutput).writeFixed64(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    /**
     * Enums use the int32 path, so a negative value is encoded as a 64-bit varint.
     */
    @Throws(IOException::class)
    fun writeEnum(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutput).writeInt32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutput).writeFixed32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutput).writeFixed64(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFloat(value: Float, fieldNumber: Int) {
        (delegate as ProtoOutput).writeFixed32(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    /**
     * The schema writes the message body through output.writer between the two tags, so no length
     * prefix is written.
     */
    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, schema: MessageSchema, value: Any?) {
        val output = delegate as ProtoOutput
        val message = value as MessageBase?
        // start-group and end-group tags around the message body
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    @Throws(IOException::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutput).writeInt32(fieldNumber, value)
    }

    /**
     * int64 and uint64 share one varint encoding of the 64-bit pattern, so writeUInt64 fits here;
     * negative values take ten bytes.
     */
    @Throws(IOException::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutput).writeUInt64(fieldNumber, value)
    }

    /**
     * Unlike writeGroup, this leaves framing to ProtoOutput.writeMessage and passes the schema
     * through.
     */
    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, schema: MessageSchema, value: Any?) {
        (delegate as ProtoOutput).writeMessage(fieldNumber, value as MessageBase?, schema)
    }

    /**
     * sfixed32 and fixed32 share one 4-byte encoding, so the signed bits are written unchanged;
     * the same holds for sfixed64.
     */
    @Throws(IOException::class)
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutput).writeFixed32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutput).writeFixed64(fieldNumber, value)
    }

    /**
     * Worked zigzag numbers: 0→0, -1→1, 1→2, -2→3. For -2, shr 31 gives all ones, shl 1 gives -4,
     * and the xor gives 3.
     */
    @Throws(IOException::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        // zigzag encoding
        (delegate as ProtoOutput).writeUInt32(fieldNumber, (value shr 31) xor (value shl 1))
    }

    /**
     * shr 63 spreads the sign bit across all 64 bits; for 5 it gives 0, so the result is 5 shl 1 =
     * 10.
     */
    @Throws(IOException::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        // zigzag encoding
        (delegate as ProtoOutput).writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
    }

    @Throws(IOException::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        (delegate as ProtoOutput).writeUInt32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        (delegate as ProtoOutput).writeUInt64(fieldNumber, value)
    }

    /**
     * Runs query on loader.a with loader.b and h4_2.i and copies the first two columns of each row
     * into a map; a null cursor or zero rows returns an immutable empty map.
     */
    fun loadConfiguration(): Any {
        val loader = delegate as h4_2
        val cursor: Cursor? = loader.a.query(loader.b, h4_2.i, null, null, null)
        if (cursor == null) return Collections.emptyMap<Any?, Any?>()
        try {
            val count = cursor.count
            if (count == 0) return Collections.emptyMap<Any?, Any?>()
            // Up to 256 rows use an ArrayMap sized to the count; more rows use a HashMap with that
            // capacity and load factor 1.0. A duplicate key keeps the last row's value.
            val map: MutableMap<String?, String?> = if (count <= 256) CompactMap(count) else HashMap(count, 1.0f)
            while (cursor.moveToNext()) {
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            // The cursor is closed on every path after the query, including the empty and
            // exception cases.
            cursor.close()
        }
    }

    /**
     * When the session has timed out, the new-session flag is set, but a session starts here only
     * while the process importance is 100 (foreground); otherwise the flag stays set until
     * updateSession sees it.
     */
    fun checkSessionOnForeground() {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        val preferences = tracker.preferences()
        if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            tracker.preferences().startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                tracker.logger().verbose.logMessage("Detected application was in foreground")
                startSession(System.currentTimeMillis(), false)
            }
        }
    }

    /**
     * The timeout is checked before lastActivityTime is set to timestamp, and startSession runs
     * whenever the flag is set, including a flag left by checkSessionOnForeground. The engagement
     * reset happens only when timeoutReset is enabled.
     */
    fun updateSession(timestamp: Long, autoInit: Boolean) {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        if (tracker.preferences().isSessionTimedOut(timestamp)) {
            tracker.preferences().startNewSession.set(true)
            ka_2.a()
            if (tracker.config().isEnabled(null, SchedulerHelper.timeoutReset)) {
                tracker.engagement().reset()
            }
        }
        tracker.preferences().lastActivityTime.set(timestamp)
        if (tracker.preferences().startNewSession.get()) {
            startSession(timestamp, autoInit)
        }
    }

    /**
     * Synchronizing on this keeps concurrent calls from interleaving additions; each element must
     * be a File.
     */
    fun addAssetPaths(context: Context, files: HashSet<*>) {
        synchronized(this) {
            val assets = context.assets
            for (file in files) {
                addAssetPath(assets, file as File)
            }
        }
    }

    /**
     * Returns early when the measurement service is disabled, leaving startNewSession unchanged.
     * Otherwise the session id is timestamp in whole seconds (12345678 ms gives 12345), stored as
     * the _sid property and in preferences, and the flag is cleared before the _s event is logged.
     */
    fun startSession(timestamp: Long, autoInit: Boolean) {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        if (!(tracker.host as MeasurementService).isEnabled()) return
        tracker.preferences().lastActivityTime.set(timestamp)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        tracker.logger().verbose.logValue(elapsedRealtime, "Session started, time")
        val sessionId = timestamp / 1000L
        tracker.events().setUserProperty("auto", "_sid", sessionId, timestamp)
        tracker.preferences().sessionId.set(sessionId)
        tracker.preferences().startNewSession.set(false)
        val params = Bundle()
        params.putLong("_sid", sessionId)
        // _aib is added only when both the autoInitBundle setting and autoInit are true.
        if (tracker.config().isEnabled(null, SchedulerHelper.autoInitBundle) && autoInit) {
            params.putLong("_aib", 1L)
        }
        tracker.events().logEvent(timestamp, params, "auto", "_s")
        n8_2.b.get()
        // With sessionReferrer enabled, a stored referrer is logged as a separate _ssr event with
        // the same timestamp; TextUtils.isEmpty treats null as empty, so no event is sent then.
        if (tracker.config().isEnabled(null, SchedulerHelper.sessionReferrer)) {
            val referrer = tracker.preferences().sessionReferrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerParams = Bundle()
                referrerParams.putString("_ffr", referrer)
                tracker.events().logEvent(timestamp, referrerParams, "auto", "_ssr")
            }
        }
    }

    /**
     * Slicing happens under the buffer's lock because limit and position change the shared buffer;
     * the slice has its own position, so the digests read it outside the lock. Example: offset 100
     * and length 50 set limit 150 and position 100, giving a 50-byte slice.
     */
    override fun feedDigests(digests: Array<MessageDigest>, offset: Long, length: Int) {
        val slice: ByteBuffer
        synchronized(delegate as ByteBuffer) {
            val buffer = delegate as ByteBuffer
            // offset is truncated to Int, so it must fit in the buffer's Int range. start + length
            // must not exceed capacity, or limit throws. The limit is set first, so a start past
            // the limit that an earlier call left is accepted.
            val start = offset.toInt()
            ((delegate as ByteBuffer) as Buffer).limit(start + length)
            (buffer as Buffer).position(start)
            slice = (delegate as ByteBuffer).slice()
        }
        // Each digest first resets the slice to 0, because update reads it to its limit.
        for (digest in digests) {
            (slice as Buffer).position(0)
            digest.update(slice)
        }
    }

    /**
     * Reports capacity, not limit, so limits left by feedDigests do not change the size.
     */
    override fun size(): Long {
        return (delegate as ByteBuffer).capacity().toLong()
    }

    /**
     * The cause is forwarded unchanged to q on the d_2 delegate.
     */
    override fun onConnectionSuspended(cause: Int) {
        (delegate as d_2).q(cause)
    }

    /**
     * The bundle is dropped, and d_2.onConnected takes no arguments.
     */
    override fun onConnected(bundle: Bundle?) {
        (delegate as d_2).onConnected()
    }

    /**
     * delegate must be EventConnectorImpl; the bundle is logged with clx and _ae.
     */
    override fun logAppExceptionEvent(bundle: Bundle) {
        ((delegate as EventConnector) as EventConnectorImpl).logEvent("clx", bundle, "_ae")
    }
}
