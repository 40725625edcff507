package platform.compat

import android.os.Build
import java.util.Locale

object VersionCompat {
    @JvmField
    val defaultLevel = 0
    private val SDK_INT = android.os.Build.VERSION.SDK_INT
    init {
        val levels = SdkLevels.instance
        // Every registration uses the same threshold of 30, so on 30 or later all four levels are
        // registered.
        if (android.os.Build.VERSION.SDK_INT >= 30) levels.register(30)
        if (android.os.Build.VERSION.SDK_INT >= 30) levels.register(31)
        if (android.os.Build.VERSION.SDK_INT >= 30) levels.register(33)
        if (android.os.Build.VERSION.SDK_INT >= 30) levels.register(1000000)
    }

    // A preview build counts as at least the target when its codename sorts at or after it
    @JvmStatic
    fun isPreviewAtLeast(targetCodename: String, sdkCodename: String): Boolean {
        // "REL" marks a final release, which never counts as a preview.
        if ("REL" == sdkCodename) return false
        return sdkCodename.uppercase(
            Locale.ROOT
        ).compareTo(targetCodename.uppercase(Locale.ROOT)) >= 0
    }

    /** The framework LocaleManager keeps app locales from API 33. */
    @JvmStatic
    fun supportsLocaleManager(): Boolean = SDK_INT >= 33

    @JvmStatic
    val isTiramisuOrLater: Boolean
        get()  = if (SDK_INT < 33) SDK_INT >= 32 && isPreviewAtLeast(
                "Tiramisu", Build.VERSION.CODENAME
            ) else true
}
