package app.remoteconfig

/**
 * Takes part in remote config: gives its default values and is told when a fetch has finished.
 */
interface RemoteConfigListener {
    /**
     * The defaults this listener contributes, by config key.
     */
    fun getExtraParams(): Map<String, Any?>

    /**
     * Called once a fetch ends; success is false when it failed.
     */
    fun onConfigFetched(success: Boolean, appRemoteConfig: RemoteConfigValues)
}
