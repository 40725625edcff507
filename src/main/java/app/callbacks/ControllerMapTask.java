/*
 * Runnable that, when run, hands the stored map and the owner's b field to a method on the owner's
 * a field.
 */
package app.callbacks;

import com.ironsource.r7_2;

import java.util.Map;

public final class ControllerMapTask implements Runnable {

    public final r7_2 mOwner;
    public final Map mParams;

    public ControllerMapTask(r7_2 owner, Map params) {
        mOwner = owner;
        mParams = params;
    }

    @Override
    public void run() {
        mOwner.a.a(mParams, mOwner.b);
    }
}
