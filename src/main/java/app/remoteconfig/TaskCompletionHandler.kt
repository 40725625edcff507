package app.remoteconfig

import app.accessibility.ViewOwner

/**
 * Kind-dispatch handler: the kind picks what it does and target is what that kind acts on.
 */
class TaskCompletionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : ViewOwner
