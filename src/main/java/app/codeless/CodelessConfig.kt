package app.codeless

import com.facebook.internal.FetchedAppSettings

/** The app id and fetched settings a shake is checked against. */
class CodelessConfig(
    @JvmField var appId: String?,
    @JvmField var settings: FetchedAppSettings?,
)
