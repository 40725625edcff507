// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the segment listener.
package com.ironsource.mediationsdk.sdk;

public interface SegmentListener {
    void onSegmentReceived(String segment);
}
