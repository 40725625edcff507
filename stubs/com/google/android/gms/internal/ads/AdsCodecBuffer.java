/* Stand-in for the Mobile Ads SDK's bundled player (com.google.android.gms.internal.ads, not served): one codec input buffer waiting to be queued. */
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public final class AdsCodecBuffer {
    public int index;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
