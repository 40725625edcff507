/* Stand-in for a class of the player bundled with the old AppLovin SDK (not served; the served AppLovin SDK no longer carries com.applovin.exoplayer2): the video renderer's event dispatcher; its static helpers deliver one event each, and nothing listens here. */
package com.applovin.exoplayer2.m;

public final class n_2 {
    private n_2() {}

    public static final class a_2 {
        /** Delivers a video size change. */
        public static void j(a_2 dispatcher, o_2 size) {
        }

        /** Delivers a video codec error. */
        public static void d(a_2 dispatcher, Exception error) {
        }

        /** Delivers "video decoder released" with the decoder's name. */
        public static void b(a_2 dispatcher, String decoderName) {
        }
    }
}
