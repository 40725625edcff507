/*
 * Runnable that passes the value k3_2.a builds from the stored context to the callback's a method.
 */
package app.callbacks;

import android.content.Context;

import com.ironsource.nc_2;

public final class ContextCallbackTask implements Runnable {

    public final nc_2 callback;
    public final Context context;

    public ContextCallbackTask(Context context, nc_2 callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        // An exception from building the value or from the callback is printed and swallowed, so
        // it never reaches the thread running this task.
        try {
            callback.a(com.ironsource.k3_2.a(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
