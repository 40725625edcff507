/* Stand-in for a class of the player bundled with the old AppLovin SDK (not served; the served AppLovin SDK no longer carries com.applovin.exoplayer2): a video frame size. */
package com.applovin.exoplayer2.m;

public final class o_2 {
    public final int width;
    public final int height;

    public o_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
