/*
 * Forwards the stored segment string to onSegmentReceived on manager.d. A null or empty segment is
 * dropped, because TextUtils.isEmpty returns true for both.
 */
package app.callbacks;

import android.text.TextUtils;

import com.ironsource.q8_2;

public final class SegmentReceivedTask implements Runnable {

    public final q8_2 manager;
    public final String segment;

    public SegmentReceivedTask(q8_2 offerwallManager, String segment) {
        this.manager = offerwallManager;
        this.segment = segment;
    }

    @Override
    public final void run() {
        String segment = this.segment;
        if (!TextUtils.isEmpty(segment)) {
            // Only this branch touches manager.d, so with an empty segment a null manager.d is
            // never dereferenced.
            this.manager.d.onSegmentReceived(segment);
        }
    }
}
