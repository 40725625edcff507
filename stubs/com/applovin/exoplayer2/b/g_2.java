/* Stand-in for a class of the player bundled with the old AppLovin SDK (not served; the served AppLovin SDK no longer carries com.applovin.exoplayer2): the audio renderer's event dispatcher; its static helpers deliver one event each, and nothing listens here. */
package com.applovin.exoplayer2.b;

public final class g_2 {
    private g_2() {}

    public static final class a_2 {
        /** Delivers "audio decoder released" with the decoder's name. */
        public static void b(a_2 dispatcher, String decoderName) {
        }
    }
}
