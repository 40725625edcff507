package app.runnables;

import android.content.BroadcastReceiver;

/**
 * A receiver registered through PlatformApi.registerReceiver.
 */
public abstract class UpdateReceiver extends BroadcastReceiver {
}
