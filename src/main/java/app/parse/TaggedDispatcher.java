/*
 * Implements many single-method callback and converter interfaces in one class, with the int kind
 * fixed at construction choosing which branch each shared method takes. readJson uses kind to pick
 * the JSON object shape it parses into a builder and its product. fromBundle does the same for
 * Bundles whose keys are field indices. apply turns a model into bytes, and the two then overloads
 * return fixed task results. kind is final, so a given instance always takes the same branch, and
 * readJson kind 6 creates a kind 8 instance to parse each element of a nested list.
 */
package app.parse;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.builders.IncludedLayouts;
import app.builders.MemoryRegionBuilder;
import app.builders.RemoteConfigBuilder;
import app.bundles.BundleUtil;
import app.dispatch.DataEvent;
import app.dispatch3.TrackSet;
import app.events.EventHandler;
import app.events.EventSink;
import app.events.ValueConsumer;
import app.filter.Filter;
import app.handlers.HandlerProvider;
import app.handlers.RequestHandler;
import app.intercept.Interceptor;
import app.json.JsonCodec;
import app.jsonconfig.JsonCodecHolder;
import app.layout.ViewSize;
import app.media.MediaParams;
import app.messages.PayloadMessage;
import app.model.FileBlob;
import app.model.MessageModel;
import app.model.RolloutInfo;
import app.prefs.AppPreferences;
import app.requests.DefaultRequestHandler;
import app.results.ResultCallback;
import app.results.ResultHolder;
import app.serial.Serializer;
import app.tasks.TaskResult;
import app.tasks.TaskSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * Only some methods consult kind (fromBundle, readJson, apply and both then overloads);
 * getRequestHandlers, accept, invokeCallback, onReady, evaluate and handle behave the same for
 * every kind.
 */
public final class TaggedDispatcher implements RemoteConfigListener, ValueConsumer, EventHandler, ResultCallback, HandlerProvider, Interceptor, Filter, Continuation, SuccessContinuation, INativeTokenGeneratorListener, IInvocationCallbackInvoker {
    // Selects which behaviour the shared methods perform.
    public final int kind;

    public TaggedDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The uri and map arguments are not read; each call builds a fresh one-element array through
     * createHandlers.
     */
    @Override
    public RequestHandler[] getRequestHandlers(Uri uri, Map map) {
        return createHandlers();
    }

    /**
     * The argument must be a ResultHolder: any other type throws ClassCastException and null
     * throws NullPointerException before complete() is reached.
     */
    @Override
    public void accept(Object obj) {
        ((ResultHolder) obj).complete();
    }

    /**
     * A new array and a new DefaultRequestHandler are allocated on every call, so separate callers
     * never share a handler instance.
     */
    public RequestHandler[] createHandlers() {
        return new RequestHandler[]{new DefaultRequestHandler()};
    }

    /**
     * The invocation is forwarded unchanged to the static SharedInstances.a; no field of this
     * object takes part.
     */
    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    /**
     * The cast runs before anything else, so an argument that is not a DataEvent throws
     * ClassCastException.
     */
    @Override
    public void handle(Object obj, EventSink eventSink) {
        DataEvent dataEvent = (DataEvent) obj;
    }

    /**
     * The token string is handed to the static InMemoryTokenStorage.a with no check or
     * transformation here.
     */
    @Override
    public void onReady(String str) {
        InMemoryTokenStorage.a(str);
    }

    // Accepts the ids "COMM" and "MLLT"; when version is 2 the last character is not compared.
    @Override
    public boolean evaluate(int version, int char0, int char1, int char2, int char3) {
        // Each character arrives as its integer code, so callers pass char values rather than
        // digits; with version 3 all four codes must match, while with version 2 a matching first
        // three codes is enough whatever the fourth is.
        return (char0 == 67 && char1 == 79 && char2 == 77 && (char3 == 77 || version == 2)) || (char0 == 77 && char1 == 76 && char2 == 76 && (char3 == 84 || version == 2));
    }

    @Override
    public void release() {
    }

    /**
     * Kind 14 casts the argument to TaskResult and every other kind casts it to TaskSource; the
     * cast value is not used afterwards, and the returned task is already complete with a null
     * result.
     */
    @Override
    public Task then(Object obj) {
        switch (this.kind){
            case 14: {
                TaskResult taskResult = (TaskResult) obj;
                return Tasks.forResult(null);
            }
            default: {
                TaskSource taskSource = (TaskSource) obj;
                return Tasks.forResult(null);
            }
        }
    }

    /**
     * The task argument is never read; kind 11 returns the boxed Integer 403 and every other kind
     * returns -1.
     */
    @Override
    public Object then(Task task) {
        Object obj = com.google.firebase.messaging.j_2.c;
        switch (this.kind) {
            case 11:
                return 403;
            default:
                return -1;
        }
    }

    // Bundle keys are the field indices written in base 36.
    @Override
    public BundleValue fromBundle(Bundle bundle) {
        // Example of the key scheme: Integer.toString(11, 36) is "b", so kind 9 reads firstIndex
        // from key "b", while indices 0 to 9 give the single-digit keys "0" to "9".
        switch (this.kind) {
            case 4: {
                // Field 0 is a type tag that selects which subtype's CREATOR reads the same
                // bundle; a missing tag defaults to -1 and, like any value outside 0 to 3, ends in
                // IllegalArgumentException.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                if (ratingType == 0) {
                    return (Rating) ThumbsRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 1) {
                    return (Rating) StarRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 2) {
                    return (Rating) PercentRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 3) {
                    return (Rating) NeverRating.CREATOR.fromBundle(bundle);
                }
                throw new IllegalArgumentException(com.ironsource.adapters.ironsource.a_2.o(31, "Unknown RatingType: ", ratingType));
            }
            case 5: {
                // Kind 5 expects the tag under key "0" to be 2 and passes that comparison to
                // AppPreferences.require before reading its own fields.
                AppPreferences.require(bundle.getInt(Integer.toString(0, 36), -1) == 2);
                int scale = bundle.getInt(Integer.toString(1, 36), 5);
                float value = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                // A value of -1.0f, which is also the default when key "2" is absent, selects the
                // scale-only constructor; e.g. scale 5 and value 3.0 give PercentRating(5, 3.0f),
                // while a bundle without key "2" gives PercentRating(5), and scale itself defaults
                // to 5.
                return value == -1.0f ? new PercentRating(scale) : new PercentRating(scale, value);
            }
            case 6:
                AppPreferences.require(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                // Key "2" is read only when key "1" is true; when key "1" is false or absent the
                // no-argument constructor is used and key "2" is ignored.
                return bundle.getBoolean(Integer.toString(1, 36), false) ? new NeverRating(bundle.getBoolean(Integer.toString(2, 36), false)) : new NeverRating();
            case 8: {
                int index = bundle.getInt(Integer.toString(0, 36), 0);
                // The duration default -9223372036854775807L equals Long.MIN_VALUE + 1 and is what
                // an absent key "1" yields.
                long duration = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long offset = bundle.getLong(Integer.toString(2, 36), 0L);
                // This getBoolean overload has no explicit default and returns false when key "3"
                // is absent.
                boolean flag = bundle.getBoolean(Integer.toString(3, 36));
                Bundle paramsBundle = bundle.getBundle(Integer.toString(4, 36));
                // A missing nested bundle under key "4" falls back to MediaParams.EMPTY, so the
                // state never receives a null MediaParams.
                MediaParams mediaParams = paramsBundle != null ? (MediaParams) MediaParams.CREATOR.fromBundle(paramsBundle) : MediaParams.EMPTY;
                PlayerState playerState = new PlayerState();
                playerState.set(null, null, index, duration, offset, mediaParams, flag);
                return playerState;
            }
            case 9: {
                Object obj = PlaybackState.EMPTY_ID;
                // Key "0" is not read in this branch; nested track and repeat bundles under keys
                // "1" and "7" become null when absent, and the three time fields on keys "2" to
                // "4" default to Long.MIN_VALUE + 1.
                Bundle trackBundle = bundle.getBundle(Integer.toString(1, 36));
                TrackInfo trackInfo = trackBundle != null ? (TrackInfo) TrackInfo.CREATOR.fromBundle(trackBundle) : null;
                long startTime = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
                long windowTime = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                long clockOffset = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L);
                boolean canSeek = bundle.getBoolean(Integer.toString(5, 36), false);
                boolean dynamic = bundle.getBoolean(Integer.toString(6, 36), false);
                Bundle repeatBundle = bundle.getBundle(Integer.toString(7, 36));
                RepeatInfo repeatInfo = repeatBundle != null ? (RepeatInfo) RepeatInfo.CREATOR.fromBundle(repeatBundle) : null;
                boolean flagged = bundle.getBoolean(Integer.toString(8, 36), false);
                long defaultPosition = bundle.getLong(Integer.toString(9, 36), 0L);
                long duration = bundle.getLong(Integer.toString(10, 36), -9223372036854775807L);
                int firstIndex = bundle.getInt(Integer.toString(11, 36), 0);
                int lastIndex = bundle.getInt(Integer.toString(12, 36), 0);
                long positionOffset = bundle.getLong(Integer.toString(13, 36), 0L);
                PlaybackState playbackState = new PlaybackState();
                // set receives PlaybackState.DEFAULT_ID as the id and null as its third argument,
                // and does not receive flagged, which is why flagged is assigned to the field
                // after the call.
                playbackState.set(PlaybackState.DEFAULT_ID, trackInfo, null, startTime, windowTime, clockOffset, canSeek, dynamic, repeatInfo, defaultPosition, duration, firstIndex, lastIndex, positionOffset);
                playbackState.flagged = flagged;
                return playbackState;
            }
            case 11: {
                TrackSet trackSet = (TrackSet) BundleUtil.restore(TrackSet.CREATOR, bundle.getBundle(Integer.toString(0, 36)));
                // getClass() makes a null result from BundleUtil.restore throw
                // NullPointerException here, before trackSet.length is read.
                trackSet.getClass();
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                int length = trackSet.length;
                // The stored int array under key "1" and boolean array under key "3" are each
                // passed to the same helper along with a new array of trackSet.length elements;
                // for a set of length 3 those arrays are {0, 0, 0} and {false, false, false}.
                int[] states = (int[]) com.twitter.sdk.android.core.models.i_2.m(intArray, new int[length]);
                // The selected index defaults to -1 when key "2" is absent.
                int selectedIndex = bundle.getInt(Integer.toString(2, 36), -1);
                boolean[] flags = (boolean[]) com.twitter.sdk.android.core.models.i_2.m(bundle.getBooleanArray(Integer.toString(3, 36)), new boolean[length]);
                return new TrackSelection(trackSet, states, selectedIndex, flags);
            }
            default: {
                // Every key is checked with containsKey so absent fields get explicit defaults: 0
                // for fields 0, 1 and 4 and 1 for fields 2 and 3; a bundle holding only "0" = 10
                // yields ViewSize(10, 0, 1, 1, 0).
                int first = bundle.containsKey(Integer.toString(0, 36)) ? bundle.getInt(Integer.toString(0, 36)) : 0;
                int second = bundle.containsKey(Integer.toString(1, 36)) ? bundle.getInt(Integer.toString(1, 36)) : 0;
                int third = bundle.containsKey(Integer.toString(2, 36)) ? bundle.getInt(Integer.toString(2, 36)) : 1;
                int fourth = bundle.containsKey(Integer.toString(3, 36)) ? bundle.getInt(Integer.toString(3, 36)) : 1;
                return new ViewSize(first, second, third, fourth, bundle.containsKey(Integer.toString(4, 36)) ? bundle.getInt(Integer.toString(4, 36)) : 0);
            }
        }
    }

    /**
     * Kind 10 encodes a MessageModel to JSON text with JsonCodec.ENCODER and returns its UTF-8
     * bytes; every other kind writes a PayloadMessage through a shared Serializer into an
     * in-memory stream and returns the bytes gathered there.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 10:
                JsonCodecHolder.INSTANCE.getClass();
                return JsonCodec.ENCODER.encode((MessageModel) obj).getBytes(Charset.forName("UTF-8"));
            default:
                PayloadMessage payloadMessage = (PayloadMessage) obj;
                // The getClass() calls make a null message or a null serializer throw
                // NullPointerException before any stream is created.
                payloadMessage.getClass();
                Serializer serializer = com.google.firebase.messaging.p_2.a;
                serializer.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException from writeTo is caught and dropped, so the returned array then
                // holds only the bytes written before the failure, possibly none.
                try {
                    serializer.writeTo(payloadMessage, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * For kinds 0, 1, 5, 6 and 7 the reader must be at the start of an object; each loops over its
     * names, skips unknown ones with skipValue and consumes through endObject, leaving the reader
     * just past the object, while kinds 2, 3, 4, 8 and the default delegate to JsonCodec.
     */
    public Object readJson(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0: {
                jsonReader.beginObject();
                byte[] contents = null;
                String filename = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    if (name.equals("filename")) {
                        String value = jsonReader.nextString();
                        if (value == null) {
                            throw new NullPointerException("Null filename");
                        }
                        filename = value;
                    } else if (!name.equals("contents")) {
                        jsonReader.skipValue();
                    } else {
                        // Flag 2 is Base64.NO_WRAP; a string that is not valid Base64 makes decode
                        // throw IllegalArgumentException.
                        byte[] decoded = Base64.decode(jsonReader.nextString(), 2);
                        if (decoded == null) {
                            throw new NullPointerException("Null contents");
                        }
                        contents = decoded;
                    }
                }
                jsonReader.endObject();
                // Missing required fields are gathered into one message: an object with only
                // filename fails with "Missing required properties: contents", and an empty object
                // with "Missing required properties: filename contents".
                String missing = filename == null ? " filename" : "";
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (missing.isEmpty()) {
                    return new FileBlob(filename, contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            case 1: {
                // Fields fill the builder in whatever order they appear; only the nested
                // rolloutVariant object is checked for completeness in this method, and the
                // top-level fields are handed to build() without a check here.
                RemoteConfigBuilder remoteConfigBuilder = new RemoteConfigBuilder(11);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    switch (name) {
                        case "parameterValue": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            remoteConfigBuilder.parameterValue = value;
                            break;
                        }
                        case "templateVersion":
                            // nextLong throws if the token is not a number representable as a
                            // long.
                            remoteConfigBuilder.templateVersion = jsonReader.nextLong();
                            break;
                        case "rolloutVariant": {
                            jsonReader.beginObject();
                            String rolloutId = null;
                            String variantId = null;
                            while (jsonReader.hasNext()) {
                                String innerName = jsonReader.nextName();
                                innerName.getClass();
                                if (innerName.equals("variantId")) {
                                    String value = jsonReader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null variantId");
                                    }
                                    variantId = value;
                                } else if (!innerName.equals("rolloutId")) {
                                    jsonReader.skipValue();
                                } else {
                                    String value = jsonReader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null rolloutId");
                                    }
                                    rolloutId = value;
                                }
                            }
                            jsonReader.endObject();
                            // Both inner ids are required; an object carrying only variantId fails
                            // with "Missing required properties: rolloutId".
                            String missing = rolloutId == null ? " rolloutId" : "";
                            if (variantId == null) {
                                missing = missing.concat(" variantId");
                            }
                            if (missing.isEmpty()) {
                                remoteConfigBuilder.rollout = new RolloutInfo(rolloutId, variantId);
                                break;
                            } else {
                                throw new IllegalStateException("Missing required properties:".concat(missing));
                            }
                        }
                        case "parameterKey": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            remoteConfigBuilder.parameterKey = value;
                            break;
                        }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return remoteConfigBuilder.build();
            }
            // Kinds 2 and 3 share JsonCodec.parseEntry and kind 4 uses parseRecord, so reader
            // position requirements for these are those of the JsonCodec methods.
            case 2:
                return JsonCodec.parseEntry(jsonReader);
            case 3:
                return JsonCodec.parseEntry(jsonReader);
            case 4:
                return JsonCodec.parseRecord(jsonReader);
            case 5: {
                // The builder slots do not follow the JSON key order: arch goes to first,
                // libraryName to second and buildId to third.
                IncludedLayouts libraryEntry = new IncludedLayouts(21);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    switch (name) {
                        case "libraryName": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            libraryEntry.second = value;
                            break;
                        }
                        case "arch": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null arch");
                            }
                            libraryEntry.first = value;
                            break;
                        }
                        case "buildId": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            libraryEntry.third = value;
                            break;
                        }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return libraryEntry.buildLibraryEntry();
            }
            case 6: {
                IncludedLayouts frameSet = new IncludedLayouts(22);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    switch (name) {
                        case "importance":
                            // importance must be a JSON number that fits an int, or nextInt
                            // throws.
                            frameSet.second = jsonReader.nextInt();
                            break;
                        case "name": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            }
                            frameSet.first = value;
                            break;
                        }
                        case "frames": {
                            // Each list element is read by a new kind 8 dispatcher, whose readJson
                            // calls JsonCodec.parseFrame once per element.
                            List frames = JsonCodec.parseList(jsonReader, new TaggedDispatcher(8));
                            if (frames == null) {
                                throw new NullPointerException("Null frames");
                            }
                            frameSet.third = frames;
                            break;
                        }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return frameSet.buildFrameSet();
            }
            case 7: {
                MemoryRegionBuilder memoryRegionBuilder = new MemoryRegionBuilder(10);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    switch (name) {
                        case "name": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            }
                            memoryRegionBuilder.name = value;
                            break;
                        }
                        case "size":
                            memoryRegionBuilder.size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // uuid arrives Base64 encoded with NO_WRAP and is stored as the
                            // decoded bytes turned into a String with MessageModel.CHARSET; size
                            // and baseAddress are read as longs.
                            memoryRegionBuilder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), MessageModel.CHARSET);
                            break;
                        case "baseAddress":
                            memoryRegionBuilder.baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return memoryRegionBuilder.build();
            }
            // Kind 8 and every unmatched kind read a single frame; the frames list parsed in kind
            // 6 relies on this branch for each element.
            case 8:
                return JsonCodec.parseFrame(jsonReader);
            default:
                return JsonCodec.parseFrame(jsonReader);
        }
    }

}
