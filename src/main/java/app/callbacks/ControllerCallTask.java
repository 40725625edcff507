/*
 * Runnable that, when run, hands the ad id, the data string and the listener, all captured at
 * construction, to a method on the controller's a field.
 */
package app.callbacks;

import com.ironsource.r7_2;
import com.ironsource.w9_2;

public final class ControllerCallTask implements Runnable {

    public final r7_2 mController;
    public final String mAdId;
    public final String mData;
    public final w9_2 mListener;

    public ControllerCallTask(r7_2 controller, String adId, String data, w9_2 listenerImpl) {
        mController = controller;
        mAdId = adId;
        mData = data;
        mListener = listenerImpl;
    }

    @Override
    public void run() {
        mController.a.a(mAdId, mData, mListener);
    }
}
