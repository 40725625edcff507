/*
 * Runs one of several start-up or background jobs chosen by kind. Kind 0 works only on API 33 and
 * later: it copies stored language tags into the platform locale manager when no app locales are
 * set yet, then enables the locale holder component. Kind 1 hands kind 2 to a fresh one-thread
 * executor, and kind 2 calls ProfileInstaller.writeProfile. Kind 3 reads the advertising ID and
 * stores it under "GAID" in PreferencesHolder.preferences. Every other kind passes the context to
 * ContextUtils.prepare.
 */
package app.runnables

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList

import com.applovin.impl.sdk.utils.ContextUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import devprefs.PreferencesHolder
import app.util.AppIdentity
import androidx.profileinstaller.ProfileInstaller
import platform.compat.LocaleListCompat
import platform.compat.LocaleListWrapper
import platform.compat.VersionCompat

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The constructor only stores the context and kind; all work happens in run, on whatever thread
 * calls it.
 */
class GaidFetchRunnable (
    @JvmField val context: Context,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Hands stored app locales to the framework while the holder service is not enabled yet
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // The component's enabled state acts as a once-only marker: it is enabled at
                    // the end of this block, so later runs skip the whole locale copy.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val localeList: LocaleListCompat
                        // With locale manager support, app locales are read through the locale
                        // service of the first delegate whose weak reference is still live;
                        // cleared references are skipped, and with no live delegate the list
                        // counts as empty.
                        if (VersionCompat.supportsLocaleManager()) {
                            var localeService: Any? = null
                            @Suppress("UNCHECKED_CAST")
                            for (reference in ActivityDelegate.activeDelegates as Iterable<WeakReference<*>>) {
                                val delegate = reference.get() as ActivityDelegate? ?: continue
                                val delegateContext = (delegate as ActivityDelegateImpl).context
                                if (delegateContext != null) {
                                    localeService = delegateContext.getSystemService(Context.LOCALE_SERVICE)
                                    break
                                }
                            }
                            localeList = if (localeService != null) {
                                val locales: LocaleList = LocaleManagerHelper.getApplicationLocales(localeService)
                                LocaleListCompat(LocaleListWrapper(locales))
                            } else {
                                LocaleListCompat.EMPTY
                            }
                        } else {
                            // Without that support, the locales last requested through
                            // ActivityDelegate are used, or an empty list if none were requested.
                            localeList = ActivityDelegate.requestedLocales ?: LocaleListCompat.EMPTY
                        }

                        // Stored tags are written only when no app locales are present, so a
                        // choice the system already holds is never overwritten; for example, the
                        // tag string "en-US,fr" gives a two-locale list.
                        if (localeList.impl.isEmpty()) {
                            val storedTags = AppIdentity.resolveId(context)
                            val localeManager = context.getSystemService(Context.LOCALE_SERVICE)
                            if (localeManager != null) {
                                LocaleManagerHelper.setApplicationLocales(localeManager, LocaleList.forLanguageTags(storedTags))
                            }
                        }
                        // The component is enabled even when nothing was copied, and DONT_KILL_APP
                        // keeps the process running through the state change.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // Set on every kind 0 run, including below API 33 and when the block was already
                // done.
                ActivityDelegate.localesChecked = true
            }
            1 -> {
                // Runs kind 2 on a single background thread
                val executorService: ExecutorService = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                executorService.execute(GaidFetchRunnable(context, 2))
            }
            2 -> {
                ProfileInstaller.writeProfile(context)
            }
            3 -> {
                try {
                    // getAdvertisingIdInfo may not be called on the main thread; that error or any
                    // other is swallowed, and a null or empty ID is not saved, so the stored value
                    // stays as it was.
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    val id = info.getId()
                    if (id != null && id.length > 0) {
                        PreferencesHolder.preferences.edit().putString("GAID", info.getId()).apply()
                    }
                } catch (t: Throwable) { }
            }
            else -> {
                ContextUtils.prepare(context)
            }
        }
    }
}
