package app.task;

import android.content.BroadcastReceiver;

/**
 * A receiver registered through PlatformApi.registerReceiver.
 */
public abstract class TaskReceiver extends BroadcastReceiver {
}
