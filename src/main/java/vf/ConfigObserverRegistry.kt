package vf

import app.remoteconfig.RemoteConfigListener

/**
 * Further remote config observers, registered with the main activity's remote config set-up
 * after the ads manager and the billing model.
 */
object ConfigObserverRegistry {
    /**
     * Observers keep their insertion order, and duplicates are not filtered out.
     */
    val observers = ArrayList<RemoteConfigListener>()
}
