/*
 * One object carries an integer kind and an untyped target, and each interface method casts target
 * to the type it expects, so only the methods matching the constructor used can be called without
 * a ClassCastException. Constructors either build the target (an XML pull parser factory, a
 * one-count latch, a cache store, a ten-byte buffer, a bundle copy) or store what is passed in.
 * The bundle-backed methods read notification parameters, falling back from the short key prefix
 * to the long one. The output-backed methods write tagged protocol buffer fields, and the rest
 * forward callbacks to a view, button, latch or service.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import app.support.AdFragment;
import app.support.SourceInputStream;

import app.measure.EventLogger;
import app.measure.LevelMap;
import app.measure.LogChannel;
import app.measure.MeasurementHost;
import app.measure.MeasurementScope;
import app.measure.MeasurementService;
import app.measure.NetworkCallback;
import app.measure.NetworkHandler;

import com.all.social.video.downloader.R;
import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.i5_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.k5;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.v5_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.ump.ConsentInformation;
import com.twitter.sdk.android.tweetui.PlayerActivity;

import app.viewcompat.LayoutDirectionCompat;
import app.viewcompat.ViewOffsets;

import java.io.EOFException;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.consent.RepeatInfo;

import app.api.ConnectionFailedCallback;
import app.appset.AppSetIdSource;
import app.cache.CacheStore;
import app.common.ConnectionOutcome;
import app.events.MeasurementEventListener;
import app.extract.PeekableInput;
import app.fab.FabSize;
import app.files.FileNode;
import app.files.FileVisitor;
import app.id3.Interceptor;
import app.id3.TagDecoder;
import app.manifest.SegmentLocation;
import app.mediation.RewardedAdEventWrapper;
import app.meta.MetadataSet;
import app.rewarded.RewardedEventWrapper;
import app.stream.SegmentIndex;
import app.stream.StreamSource;
import app.swipe.DismissCallback;
import app.time.SystemClockSource;
import app.util.ClockCallback;
import app.util.ParsableBytes;
import app.util.TimeSync;
import app.viewaction.ViewAction;
import app.xml.ManifestDocument;
import app.xml.ManifestXmlParser;

public final class PushParamHelper implements ClockCallback, SegmentIndex, AdFragment, ConnectionFailedCallback, Continuation, ConsentInformation.OnConsentInfoUpdateSuccessListener, EventLogger, NetworkCallback, ViewAction, FabSize, FileVisitor, OnSuccessListener, OnFailureListener, OnCanceledListener, DismissCallback, OnUserEarnedRewardListener {

    /**
     * Read back only by the constructor, then and onUserEarnedReward; elsewhere it just records
     * which form the object was built as.
     */
    public int kind;
    /**
     * Its real type depends on the constructor, so every use casts it first.
     */
    public Object target;

    /**
     * Builds the kind 22 form, whose target is the latch counted down by the task callbacks.
     */
    public PushParamHelper() {
        this(22);
    }

    /**
     * Kinds 4, 22 and 26 get a parser factory, latch and cache store; every other kind, including
     * 0, gets a ten-byte buffer used by parseId3Tag.
     */
    public PushParamHelper(int kind) {
        this.kind = kind;

        switch (kind) {
            case 4: {
                try {
                    target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // Wraps the checked parser exception so this constructor need not declare it.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            }
            case 22: {
                // A count of one means the first of onSuccess, onFailure or onCanceled releases
                // every thread waiting on it.
                target = new CountDownLatch(1);
                return;
            }
            case 26: {
                target = new CacheStore();
                return;
            }
            default: {
                // Ten bytes holds exactly one tag header as peeked by parseId3Tag.
                target = new ParsableBytes(10);
                return;
            }
        }
    }

    public PushParamHelper(Context context) {
        this.kind = 25;
        // Uses the application context cast to Application, so a context whose application context
        // is not an Application throws ClassCastException.
        target = new k4_2((Application) context.getApplicationContext());
    }

    public PushParamHelper(Bundle bundle) {
        kind = 21;
        // Copies the bundle's mappings so later changes to the caller's bundle do not show up in
        // this helper's reads.
        target = new Bundle(bundle);
    }

    public PushParamHelper(k5 k5Var) {
        kind = 8;
        Charset charset = v5_2.a;
        // A null output is rejected before anything is stored; afterwards the output's c field
        // points back at this helper.
        if (k5Var == null) {
            throw new NullPointerException("output");
        }
        target = k5Var;
        k5Var.c = this;
    }

    public PushParamHelper(SwipeDismissBehavior swipeDismissBehavior) {
        kind = 16;
        // Throws NullPointerException here on a null behaviour, before any field is touched.
        swipeDismissBehavior.getClass();

        // Each value is clamped to 0..1 before being stored, so with these constants f ends up 0.1
        // and g 0.6.
        swipeDismissBehavior.f = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        swipeDismissBehavior.g = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        // perform reads d as the swipe direction, so 0 here selects its first slide rule.
        swipeDismissBehavior.d = 0;
    }

    public PushParamHelper(RemoteConfigListener remoteConfigListener) {
        this(remoteConfigListener, 0);
    }

    public PushParamHelper(Object target, int code) {
        this.kind = code;
        this.target = target;
    }

    public PushParamHelper(Field field) {
        kind = 18;
        target = field;
        // Access checks are turned off once here, which setFieldValue relies on when writing
        // private fields.
        field.setAccessible(true);
    }

    public PushParamHelper(Field field, int code) {
        this(field); // delegates to the (Field) constructor
    }

    /**
     * Removes the six-character prefix for log messages: gcm.n.title becomes title, and other keys
     * pass through unchanged.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    public static boolean isEnabledFlagSet(Bundle bundle) {
        // True only when the value is exactly "1" under the short key or its long form
        // gcm.notification.e; "true" or any other value gives false.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast lets a checked throwable leave a method that does not declare it; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the path end.
        throw (T) throwable;
    }

    public final Bundle copyFilteredBundle() {
        // Starts from a full copy and removes from it while iterating the original's key set, so
        // the loop is not disturbed; only keys starting with google.c.a. and the key from survive.
        Bundle bundle = new Bundle((Bundle) target);
        for (String key : ((Bundle) target).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    // Peeks over consecutive ID3 tags, decoding only the first one, then rewinds and skips past all of them.
    public final MetadataSet parseId3Tag(PeekableInput input, Interceptor interceptor) {
        // Stays null when no tag sits at the current position or the input ends before any header.
        MetadataSet metadata = null;

        // Running byte total of every tag found, headers included; for example, tags with size
        // fields 100 and 50 give 110 + 60 = 170 bytes to skip.
        int expectedEnd = 0;
        while (true) {
            try {
                // Running out of input while peeking a header ends the scan rather than failing
                // the call.
                input.peekFully(((ParsableBytes) target).data, 0, 10);
            } catch (EOFException unused) {
                break;
            }

            ((ParsableBytes) target).setPosition(0);
            // "ID3" header marker
            if (((ParsableBytes) target).readUnsignedInt24() != 4801587) {
                break;
            }

            ((ParsableBytes) target).skipBytes(3);
            // The header skip passes version and flag bytes to reach the size field, which is
            // synchsafe (seven bits per byte) and excludes the ten header bytes, hence the added
            // 10.
            int tagSize = ((ParsableBytes) target).readSynchSafeInt();
            int totalTagSize = tagSize + 10;

            if (metadata == null) {
                // The decoder takes the whole tag, so the already peeked header is copied in front
                // of the body.
                byte[] data = new byte[totalTagSize];
                System.arraycopy(((ParsableBytes) target).data, 0, data, 0, 10);
                input.peekFully(data, 10, tagSize);
                metadata = new TagDecoder(interceptor).decode(totalTagSize, data);
            } else {
                // Later tags are only stepped over, but still count toward the total below.
                input.advancePeekPosition(tagSize);
            }

            expectedEnd += totalTagSize;
        }

        // Rewinding first makes the final advance measure from where the scan began.
        input.resetPeekPosition();
        input.advancePeekPosition(expectedEnd);
        return metadata;
    }

    public final void registerEventListener(MeasurementEventListener listener) {
        // Target must be the measurement service object; the duplicate check and the add share one
        // lock on its listener list.
        d1_2 measurementService = (d1_2) target;
        measurementService.getClass();

        b1_2 callbackWrapper;

        synchronized (measurementService.e) {
            // Ensure we don't add the same listener twice.
            for (int i = 0; i < measurementService.e.size(); i++) {
                if (listener.equals(((Pair) measurementService.e.get(i)).first)) {
                    Log.w(measurementService.a, "OnEventListener already registered.");
                    return;
                }
            }

            // Pairs keep each listener with its wrapper, so later duplicate checks match on the
            // caller's original listener while only the wrapper is handed on.
            callbackWrapper = new b1_2(listener);
            measurementService.e.add(new Pair(listener, callbackWrapper));
        }

        // With a bound interface the wrapper is registered directly; a missing interface or any of
        // the listed exceptions falls through to queuing.
        if (measurementService.i != null) {
            try {
                measurementService.i.registerOnMeasurementEventListener(callbackWrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException
                     | IllegalStateException | NetworkOnMainThreadException
                     | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(measurementService.a,
                        "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }

        // Queues registration of the same wrapper through the service's f method, so the listener
        // stays recorded either way.
        measurementService.f(new f1_2(measurementService, callbackWrapper, 2));
    }

    public final void setFieldValue(Object obj, Serializable value) {
        // The constructor disabled access checks, so IllegalAccessException is not expected here
        // and becomes an AssertionError.
        try {
            ((Field) target).set(obj, value);
        } catch (IllegalAccessException exc) {
            throw new AssertionError(exc);
        }
    }

    /**
     * Unlike most writers here, the value comes before the field number.
     */
    public final void writeDoubleField(double value, int fieldNumber) {
        k5 output = (k5) target;
        output.getClass();
        // Raw bits keep NaN bit patterns exactly as given, eight bytes after the tag.
        long bits = Double.doubleToRawLongBits(value);
        output.d0(fieldNumber, 1); // wire type 1 for fixed64
        output.P(bits);
    }

    /**
     * Value first, then field number, as in writeDoubleField.
     */
    public final void writeFloatField(float value, int fieldNumber) {
        k5 output = (k5) target;
        output.getClass();
        // Raw bits keep NaN bit patterns exactly as given, four bytes after the tag.
        int bits = Float.floatToRawIntBits(value);
        output.d0(fieldNumber, 5); // wire type 5 for fixed32
        output.O(bits);
    }

    /**
     * Must close an earlier writeStartGroup with the same field number.
     */
    public final void writeEndGroup(int fieldNumber) {
        ((k5) target).d0(fieldNumber, 4); // tag with wire type 4 = END GROUP
    }

    /**
     * Uses the same output call as writeUInt32Field.
     */
    public final void writeInt32Field(int fieldNumber, int value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 0); // wire type 0 = varint
        output.Y(value);
    }

    public final void writeFixed64Field(int fieldNumber, long value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 1); // wire type 1 = fixed64
        output.P(value);
    }

    public final void writeBytesField(int fieldNumber, i5_2 bytes) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 2); // wire type 2 = length-delimited
        output.Q(bytes);
    }

    /**
     * Group contents sit between start and end tags with no length prefix, so the schema streams
     * the message straight into the output's c writer.
     */
    public final void writeGroupField(int fieldNumber, com.google.android.gms.internal.measurement.d7_2 schema, Object message) {
        k5 output = (k5) target;
        r6_2 value = (r6_2) message;
        output.d0(fieldNumber, 3); // wire type 3 = START GROUP
        schema.c(value, output.c);
        output.d0(fieldNumber, 4); // wire type 4 = END GROUP
    }

    /**
     * Picks a log channel by mapping the level through LevelMap ordinals, then passes up to three
     * arguments; a level of 0 throws NullPointerException before the ordinals table, indexed by
     * level - 1, is read.
     */
    public final void logFormatted(int logLevel, String template, List args, boolean bypassMinimumLogLevel, boolean isMasked) {
        int[] ordinals = LevelMap.ORDINALS;
        if (logLevel == 0) {
            throw null;
        }

        // For error and warning channels, bypassMinimumLogLevel wins over isMasked; for example,
        // ordinal 2 with bypass false and masked true selects internalError.
        LogChannel logger = switch (ordinals[logLevel - 1]) {
            case 1 -> ((MeasurementHost) target).logs().debug;
            case 2 -> {
                if (bypassMinimumLogLevel) yield ((MeasurementHost) target).logs().serviceError;
                else if (isMasked) yield ((MeasurementHost) target).logs().internalError;
                else yield ((MeasurementHost) target).logs().error;
            }
            case 3 -> {
                if (bypassMinimumLogLevel) yield ((MeasurementHost) target).logs().serviceWarning;
                else if (isMasked) yield ((MeasurementHost) target).logs().internalWarning;
                else yield ((MeasurementHost) target).logs().warning;
            }
            case 4 -> ((MeasurementHost) target).logs().verbose;
            default -> ((MeasurementHost) target).logs().info;
        };

        // One to three arguments are passed individually; an empty list or more than three logs
        // only the template, so extra arguments are dropped.
        switch (args.size()) {
            case 1 -> logger.logWithArg(args.get(0), template);
            case 2 -> logger.logWithTwoArgs(args.get(0), template, args.get(1));
            case 3 -> logger.logWithThreeArgs(args.get(0), template, args.get(1), args.get(2));
            default -> logger.logMessage(template);
        }
    }

    public final void writeBoolField(int fieldNumber, boolean value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 0); // wire type 0 = varint
        output.N(value ? (byte) 1 : (byte) 0);
    }

    public final void writeStartGroup(int fieldNumber) {
        ((k5) target).d0(fieldNumber, 3); // tag with wire type 3 = START GROUP
    }

    public final void writeFixed32Field(int fieldNumber, int value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 5); // wire type 5 = fixed32
        output.O(value);
    }

    /**
     * Same varint call as writeInt64Field, so the long's bits go out unchanged.
     */
    public final void writeUInt64Field(int fieldNumber, long value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 0); // wire type 0 = varint
        output.Z(value);
    }

    public final void writeMessageField(int fieldNumber, com.google.android.gms.internal.measurement.d7_2 schema, Object message) {
        k5 output = (k5) target;
        r6_2 value = (r6_2) message;
        output.d0(fieldNumber, 2); // wire type 2 = length-delimited
        // The length prefix must come before the body, so the size is computed from the schema
        // first and must match what schema.c then writes.
        int size = ((a5_2) value).a(schema); // get message byte size
        output.c0(size); // write length prefix
        schema.c(value, output.c);
    }

    public final void writeUInt32Field(int fieldNumber, int value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 0); // wire type 0 = varint
        output.Y(value);
    }

    /**
     * Signed and unsigned fixed widths write identical bytes; only the declared field type
     * differs.
     */
    public final void writeSFixed64Field(int fieldNumber, long value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 1); // wire type 1 = fixed64
        output.P(value);
    }

    public final void writeSFixed32Field(int fieldNumber, int value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 5); // wire type 5 = fixed32
        output.O(value);
    }

    public final void writeSInt64Field(int fieldNumber, long value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 0); // wire type 0 = varint
        // ZigZag keeps small magnitudes short: -1 gives (-1) ^ (-2) = 1, and 1 gives 0 ^ 2 = 2.
        long zigzag = (value >> 63) ^ (value << 1); // ZigZag encoding for 64-bit
        output.Z(zigzag);
    }

    public final void writeSInt32Field(int fieldNumber, int value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 0); // wire type 0 = varint
        // For example, -3 gives (-1) ^ (-6) = 5, and 3 gives 0 ^ 6 = 6.
        int zigzag = (value >> 31) ^ (value << 1); // ZigZag encoding for 32-bit
        output.c0(zigzag);
    }

    public final void writeInt64Field(int fieldNumber, long value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 0); // wire type 0 = varint
        output.Z(value);
    }

    /**
     * Enum values go through c0, the same call writeSInt32Field uses after zigzag.
     */
    public final void writeEnumField(int fieldNumber, int value) {
        k5 output = (k5) target;
        output.d0(fieldNumber, 0); // wire type 0 = varint
        output.c0(value);
    }

    /**
     * With the other index methods below, models a single segment: number 0, starting at time 0,
     * located by the target itself.
     */
    @Override
    public final long timeAt(long j) {
        return 0L;
    }

    @Override
    public final long durationAt(long j, long j2) {
        // Returns the second argument unchanged as the one segment's duration.
        return j2;
    }

    @Override
    public final void logEvent(String origin, Bundle params, String name) {
        // Only a null or empty origin is accepted; such events are logged under origin auto with
        // the current wall-clock time, and any other origin throws.
        if (!TextUtils.isEmpty(origin)) {
            ((MeasurementScope) ((MeasurementService) this.target).scope).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        MeasurementService service = (MeasurementService) this.target;
        ((SystemClockSource) service.clock()).getClass();
        service.logEventInternal("auto", name, params, true, true, System.currentTimeMillis());
    }

    /**
     * On dismissal the view slides a full width aside and becomes fully transparent; direction 0
     * in right-to-left layout or direction 1 in left-to-right slides it left, anything else right,
     * so width 200 with direction 0 in left-to-right moves it by +200.
     */
    @Override
    public final boolean perform(View view) {
        // When v returns false the view is left untouched and false is returned.
        boolean dismissable = ((SwipeDismissBehavior) target).v(view);
        int rtl = 0;
        if (dismissable) {
            WeakHashMap tagMap = ViewOffsets.tagMap;
            // Layout direction 1 is right-to-left.
            if (LayoutDirectionCompat.getLayoutDirection(view) == 1) {
                rtl = 1;
            }
            int direction = ((SwipeDismissBehavior) target).d;
            ViewOffsets.offsetLeftAndRight(direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth(), view);
            view.setAlpha(0.0F);
            ((SwipeDismissBehavior) target).getClass();
            return true;
        }
        return false;
    }

    /**
     * The end padding is the button's A field, also added back in getWidth.
     */
    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) target).A;
    }

    @Override
    public final long segmentNumAt(long j, long j2) {
        return 0L;
    }

    /**
     * Returns the same sentinel applyTimeOffset stores when the clock is not initialized.
     */
    @Override
    public final long nextAvailableTime(long j, long j2) {
        return -9223372036854775807L;
    }

    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // Wrap-content (-2) in both dimensions.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public final int getWidth() {
        // Measured width minus twice the collapsed padding, plus the start and end paddings; for
        // example 300 - 2 * 16 + 20 + 24 = 312.
        int width = ((ExtendedFloatingActionButton) this.target).getMeasuredWidth()
                - ((ExtendedFloatingActionButton) this.target).getCollapsedPadding() * 2;
        return width + ((ExtendedFloatingActionButton) target).z + ((ExtendedFloatingActionButton) target).A;
    }

    @Override
    public final SegmentLocation segmentLocation(long j) {
        return (SegmentLocation) target;
    }

    @Override
    public final long firstAvailableSegmentNum(long j, long j2) {
        return 0L;
    }

    /**
     * Turns the stream into a manifest document using a fresh parser from the factory target, so
     * each call gets its own parser state.
     */
    @Override
    public final Object parse(Uri uri, SourceInputStream stream) {
        try {
            try {
                XmlPullParser parser = ((XmlPullParserFactory) target).newPullParser();
                // A null encoding lets the parser detect it from the stream.
                parser.setInput(stream, null);
                return (ManifestDocument) new ManifestXmlParser(uri.toString()).parse(parser);
            } catch (XmlPullParserException e) {
                // Checked parse failures become the library's parser exception, which the outer
                // catch then rethrows unchecked along with any other throwable.
                throw ParserException.b(null, e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onResponse(String title, int statusCode, Throwable throwable, byte[] responseBody, Map headers) {
        ((NetworkHandler) target).handleResponse(title, statusCode, throwable, responseBody, headers);
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }

    @Override
    public final long firstSegmentNum() {
        return 0L;
    }

    @Override
    public final long segmentCount(long j) {
        // Always one segment, whatever the argument.
        return 1L;
    }

    @Override
    public final long availableSegmentCount(long j, long j2) {
        return 1L;
    }

    /**
     * All three task outcomes count down the same latch, so a waiting thread wakes however the
     * task ends.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Clears the updating flag while holding repeatInfo's lock, so threads that read it under
        // that lock see the change.
        RepeatInfo repeatInfo = (RepeatInfo) this.target;
        synchronized (repeatInfo.lock) {
            repeatInfo.updating = false;
        }
    }

    /**
     * Closes the player with no enter animation and the slide-out exit animation.
     */
    @Override
    public final void onDismiss() {
        ((PlayerActivity) target).finish();
        ((PlayerActivity) target).overridePendingTransition(0, R.anim.tw__slide_out);
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Kind 28 treats the target as a RewardedAdEventWrapper; every other kind treats it as a
     * RewardedEventWrapper, so a mismatched kind throws ClassCastException.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (kind) {
            case 28:
                ((RewardedAdEventWrapper) target).callback.onUserEarnedReward();
                return;
            default:
                ((RewardedEventWrapper) target).callback.onUserEarnedReward();
                return;
        }
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) target).z;
    }

    /**
     * Adds each visited file to the target's set; any one visit with keep false clears the shared
     * flag, and nothing here sets it back.
     */
    @Override
    public final void onFile(FileNode node, File file, boolean keep) {
        ((Set) ((com.google.firebase.messaging.s_2) target).b).add(file);
        if (!keep) {
            ((AtomicBoolean) ((com.google.firebase.messaging.s_2) target).c).set(false);
        }
    }

    @Override
    public final void onReset() {
    }

    /**
     * True for "1" or "true" in any letter case; a missing value or any other string gives false.
     */
    public final boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Missing or empty values give null, as do unparsable ones such as "12a", which are also
     * logged under the short key.
     */
    public final Integer getInteger(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int");
                return null;
            }
        }
        return null;
    }

    /**
     * Only kind 6 continues the task; other kinds yield null. A failed, uncancelled task whose
     * ApiException status is one of four codes is retried by asking the client again, two other
     * codes replace it with a readable failure, and every other outcome, success included, passes
     * the original task on.
     */
    @Override
    public final Object then(Task task) {
        int code = kind;

        switch (code) {
            case 6:
                AppSetIdSource source = (AppSetIdSource) target;
                if (!task.isSuccessful() && !task.isCanceled()) {
                    Exception taskException = task.getException();
                    if (taskException instanceof ApiException) {
                        int code2 = ((ApiException) taskException).a.b;
                        if (code2 == 43001 || code2 == 43002 || code2 == 43003 || code2 == 17) {
                            task = source.client.getAppSetIdInfo();

                        } else if (code2 == 43000) {
                            task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));

                        } else if (code2 == 15) {
                            task = Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                        }
                    }
                }
                return task;
            default:
                return null;
        }
    }

    /**
     * Missing, empty and malformed values all give null; only malformed ones are logged.
     */
    public final JSONArray getJSONArray(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onConnectionFailed(ConnectionOutcome connectionResult) {
        ((com.google.android.gms.common.api.internal.i_2) target).v(connectionResult);
    }

    /**
     * Tries the literal value under key first, then the string resource named by key_loc_key,
     * formatted with key_loc_args when present. For example, title_loc_key=greet with
     * title_loc_args=["42"] returns the greet string formatted with "42". Null results when
     * neither yields text, the resource is missing, or a format argument is missing.
     */
    public final String getLocalizedString(Resources resources, String packageName, String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = getString(key.concat("_loc_key"));
        boolean empty = TextUtils.isEmpty(locKey);
        String result = null;
        if (!empty) {
            // getIdentifier returns 0 when no resource of that name exists.
            int identifier = resources.getIdentifier(locKey, "string", packageName);
            if (identifier == 0) {
                Log.w("NotificationParams",
                        stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            } else {
                JSONArray array = getJSONArray(key.concat("_loc_args"));
                String[] formatArgs;
                if (array == null) {
                    formatArgs = null;
                } else {
                    int length = array.length();
                    formatArgs = new String[length];
                    for (int i = 0; i < length; i++) {
                        // optString converts each element to text, so non-string entries still
                        // become arguments.
                        formatArgs[i] = array.optString(i);
                    }
                }
                if (formatArgs == null) {
                    result = resources.getString(identifier);
                } else {
                    try {
                        // A missing format argument leaves result null after logging.
                        result = resources.getString(identifier, formatArgs);
                    } catch (MissingFormatArgumentException e) {
                        Log.w("NotificationParams",
                                "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(formatArgs)
                                + " Default value will be used.", e);
                    }
                }
            }
        }
        return result;
    }

    /**
     * For example, with gcm.n.title absent and gcm.notification.title present, the long key is
     * read; with both absent the short key is read and null is returned.
     */
    public final String getString(String key) {
        BaseBundle bundle = (Bundle) this.target;
        // Falls back to the legacy "gcm.notification." prefix when the "gcm.n." key is absent.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String legacyKey;
            if (!key.startsWith("gcm.n.")) {
                legacyKey = key;
            } else {
                legacyKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (((Bundle) this.target).containsKey(legacyKey)) {
                key = legacyKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Copies the synced offset into the source and then reprocesses its manifest, so the new
     * offset is stored before processManifest(true) runs.
     */
    public final void applyTimeOffset() {
        StreamSource source = (StreamSource) this.target;
        long offset;
        // Reads the initialized flag and offset together under TimeSync's lock so they cannot come
        // from different updates.
        synchronized (TimeSync.lock) {
            offset = TimeSync.initialized ? TimeSync.offsetMs : -9223372036854775807L;
        }
        int defaultId = StreamSource.DEFAULT_ID;
        source.timeOffsetMs = offset;
        source.processManifest(true);
    }
}
