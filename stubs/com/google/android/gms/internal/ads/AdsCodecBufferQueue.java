/* Stand-in for the Mobile Ads SDK's bundled player (com.google.android.gms.internal.ads, not served): the queue of input buffers for one codec, its first error and its flush condition. */
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AdsCodecBufferQueue {
    /** Buffers free for reuse. */
    public static final ArrayDeque<AdsCodecBuffer> pool = new ArrayDeque<>();
    /** Secure queueing goes one at a time across all queues. */
    public static final Object lock = new Object();

    public final MediaCodec codec;
    public final AtomicReference<RuntimeException> error = new AtomicReference<>();
    public final ConditionVariable condition = new ConditionVariable();

    public AdsCodecBufferQueue(MediaCodec codec) {
        this.codec = codec;
    }
}
