/* Stand-in for a class of the player bundled with the old AppLovin SDK (not served; the served AppLovin SDK no longer carries com.applovin.exoplayer2): a timed message queue of the player's utilities; a delivers one message, of which nothing is pending here. */
package com.applovin.exoplayer2.l;

public final class w_2 {
    public static void a(w_2 queue, b_2 message) {
    }

    public static final class b_2 {
    }
}
