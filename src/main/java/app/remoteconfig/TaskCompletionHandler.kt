package app.remoteconfig

import app.accessibility.ViewOwner
import app.billing.MainViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Kind-dispatch handler: the kind picks what it does and target is what that kind acts on.
 */
class TaskCompletionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : ViewOwner, OnCompleteListener<Void> {
    /** Kind 1: the remote config is fetched, so the billing owner restores its purchases. */
    override fun onComplete(task: Task<Void>) {
        when (kind) {
            // Runs whether the task succeeded or failed, so purchases are restored either way; any
            // other kind does nothing.
            1 -> (target as MainViewModel).restorePurchases()
        }
    }
}
