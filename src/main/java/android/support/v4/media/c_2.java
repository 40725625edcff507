/*
 * Static one-line wrappers around Android media and display APIs: AudioTrack.Builder setup,
 * PlaybackParams speed and pitch, MediaCodec callbacks and surfaces, MediaDrm and MediaCrypto
 * sessions, display modes, a theme-free color lookup and MediaDescription URIs. Each method takes
 * the target object as its first argument and returns whatever the platform call returns. Because
 * the builder helpers return the builder, they chain: f creates it, i, j, h, g and B configure it,
 * and k builds the track. The class holds no state.
 */
package android.support.v4.media;

import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaDescription;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;

import com.all.social.video.downloader.R;

import java.nio.ByteBuffer;

public abstract class c_2 {

    public static AudioTrack.Builder f() {
        return new AudioTrack.Builder();
    }
    public static AudioTrack.Builder B(AudioTrack.Builder builder, int sessionId) {
        return builder.setSessionId(sessionId);
    }

    public static AudioTrack.Builder i(AudioTrack.Builder builder, AudioAttributes attributes) {
        return builder.setAudioAttributes(attributes);
    }

    public static AudioTrack.Builder j(AudioTrack.Builder builder, AudioFormat format) {
        return builder.setAudioFormat(format);
    }

    public static AudioTrack.Builder h(AudioTrack.Builder builder, int bufferSize) {
        return builder.setBufferSizeInBytes(bufferSize);
    }

    public static AudioTrack.Builder g(AudioTrack.Builder builder) {
        // Stream mode means audio is fed through repeated write calls rather than a single static
        // buffer loaded up front.
        return builder.setTransferMode(AudioTrack.MODE_STREAM);
    }

    /**
     * build throws UnsupportedOperationException when the device cannot support the configured
     * attributes, format and buffer size.
     */
    public static AudioTrack k(AudioTrack.Builder builder) {
        return builder.build();
    }
    public static float a(PlaybackParams playbackParams) {
        return playbackParams.getSpeed();
    }

    public static float z(PlaybackParams playbackParams) {
        return playbackParams.getPitch();
    }

    public static PlaybackParams l() {
        return new PlaybackParams();
    }

    public static PlaybackParams o(PlaybackParams playbackParams, float speed) {
        return playbackParams.setSpeed(speed);
    }

    public static PlaybackParams D(PlaybackParams playbackParams, float pitch) {
        return playbackParams.setPitch(pitch);
    }

    public static PlaybackParams n(PlaybackParams playbackParams) {
        // allowDefaults lets fields that were never set take their default values when the params
        // are applied.
        return playbackParams.allowDefaults();
    }

    public static PlaybackParams C(PlaybackParams playbackParams) {
        // With the FAIL fallback mode, a speed or pitch the device cannot render makes applying
        // these params fail rather than falling back.
        return playbackParams.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_FAIL);
    }

    public static PlaybackParams m(AudioTrack audioTrack) {
        return audioTrack.getPlaybackParams();
    }

    /**
     * setMediaDrmSession declares a checked exception, so any Throwable is rethrown unchanged
     * through sneakyThrow and callers need no throws clause.
     */
    public static void v(MediaCrypto crypto, byte[] sessionId) {
        try {
            crypto.setMediaDrmSession(sessionId);
        } catch (Throwable cause) {
            // sneakyThrow never returns; the throw keyword here only gives the catch block an exit
            // the language accepts.
            throw sneakyThrow(cause);
        }
    }

    public static void s(MediaCodec mediaCodec, MediaCodec.Callback callback, Handler handler) {
        mediaCodec.setCallback(callback, handler);
    }

    public static void u(MediaCodec mediaCodec, MediaCodec.OnFrameRenderedListener listener, Handler handler) {
        mediaCodec.setOnFrameRenderedListener(listener, handler);
    }

    public static void t(MediaCodec mediaCodec, Surface surface) {
        mediaCodec.setOutputSurface(surface);
    }

    public static void r(AudioTrack audioTrack, PlaybackParams playbackParams) {
        audioTrack.setPlaybackParams(playbackParams);
    }

    public static int c(AudioTrack audioTrack, ByteBuffer audioData, int sizeInBytes, long timestamp) {
        // Non-blocking write returns the number of bytes accepted. That can be fewer than
        // sizeInBytes, or 0 when the track's buffer is full, and is negative on error. The
        // timestamp is in nanoseconds.
        return audioTrack.write(audioData, sizeInBytes, AudioTrack.WRITE_NON_BLOCKING, timestamp);
    }

    public static int e(Display.Mode mode) {
        return mode.getPhysicalWidth();
    }

    public static int A(Display.Mode mode) {
        return mode.getPhysicalHeight();
    }

    public static int b(Resources resources) {
        // Passing a null theme resolves the color without applying any theme attributes.
        return resources.getColor(R.color.exo_edit_mode_background_color, null);
    }

    public static Display.Mode q(Display display) {
        return display.getMode();
    }

    public static int d(MediaDrm.KeyRequest keyRequest) {
        return keyRequest.getRequestType();
    }

    public static boolean y(Object obj) {
        // Returns true only for MediaDrmResetException instances; null yields false.
        return obj instanceof MediaDrmResetException;
    }

    public static boolean x(AudioManager manager, int streamType) {
        return manager.isStreamMute(streamType);
    }

    public static void w(MediaDescription.Builder builder, Uri mediaUri) {
        builder.setMediaUri(mediaUri);
    }

    public static Uri p(MediaDescription mediaDescription) {
        return mediaDescription.getMediaUri();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as-is, whatever
        // its type.
        throw (T) thrown;
    }
}
