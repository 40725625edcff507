package app.media2

import app.remoteconfig.RemoteConfigValues

/**
 * One site's link parser: MediaSourceUtils picks it by matchesUrl and names the link's source by
 * getName; parseUrl publishes its result through MediaSourceUtils.cacheResult.
 */
abstract class MediaSourceParser {

    abstract fun getName(): String

    abstract fun matchesUrl(url: String): Boolean

    /**
     * Returns nothing; every outcome, failures included, reaches callers through
     * MediaSourceUtils.cacheResult.
     */
    abstract fun parseUrl(url: String)

    abstract fun getRequestParams(): Map<String, Any>?

    abstract fun reset()

    abstract fun applyRemoteConfig(updated: Boolean, appRemoteConfig: RemoteConfigValues)
}
