/*
 * Collects one-line static forwarders to platform and library calls. They cover device-protected
 * storage, JobInfo content triggers, LocaleList and Configuration locales, compact HTML parsing,
 * application and network-security queries, reflection, connectivity callbacks, accessibility and
 * Map defaults. None checks the SDK level or null arguments. A caller must make sure the target
 * API exists on the running device, as LocaleListCompat does with its Build.VERSION check before
 * creating a LocaleList.
 */
package platform.compat;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.LocaleList;
import android.security.NetworkSecurityPolicy;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

public abstract class HtmlUtils {
    /**
     * Returns a context whose storage APIs point at device-protected storage, which is usable
     * before the user unlocks the device.
     */
    public static Context createDeviceProtectedStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }

    public static boolean isDeviceProtectedStorage(Context ctx) {
        return ctx.isDeviceProtectedStorage();
    }

    /**
     * The delay is in milliseconds, counted from a detected content change until the job is
     * scheduled.
     */
    public static void setTriggerContentUpdateDelay(JobInfo.Builder jB, long l) {
        jB.setTriggerContentUpdateDelay(l);
    }

    /**
     * Upper bound, in milliseconds, on how long repeated content changes may keep deferring the
     * job.
     */
    public static void setTriggerContentMaxDelay(JobInfo.Builder jB, long l) {
        jB.setTriggerContentMaxDelay(l);
    }

    public static Locale getLocale(LocaleList localeList, int i) {
        return localeList.get(i);
    }

    public static void setLocales(Configuration c, LocaleList l) {
        c.setLocales(l);
    }

    public static LocaleList getLocales(Configuration c) {
        return c.getLocales();
    }

    /**
     * Changes the process-wide default list, so later default-locale lookups on any thread see it.
     */
    public static void setDefaultLocales(LocaleList l) {
        LocaleList.setDefault(l);
    }

    public static String localeListToLanguageTags(LocaleList list) {
        return list.toLanguageTags();
    }

    // LocaleList

    public static int localeListSize(LocaleList list) {
        return list.size();
    }

    public static boolean localeListIsEmpty(LocaleList object) {
        return object.isEmpty();
    }

    public static String localeListToString(LocaleList object) {
        return object.toString();
    }

    public static LocaleList getTextLocales(TextPaint textPaint) {
        return textPaint.getTextLocales();
    }

    /**
     * Unchecked cast: a non-LocaleList argument throws ClassCastException, while null passes
     * through as null.
     */
    public static LocaleList castToLocaleList(Object val) {
        return (LocaleList)val;
    }

    public static int localeListHashCode(LocaleList object) {
        return object.hashCode();
    }

    /**
     * equals runs on l, so obj may be null or of another type and then simply compares unequal.
     */
    public static boolean equalsLocaleList(Object obj, LocaleList l) {
        return l.equals(obj);
    }

    public static LocaleList forLanguageTags(String v) {
        return LocaleList.forLanguageTags(v);
    }

    /**
     * Compact mode separates block-level elements with a single line break.
     */
    public static Spanned fromHtml(String v) {
        return Html.fromHtml(v, Html.FROM_HTML_MODE_COMPACT);
    }

    public static void addTriggerContentUri(JobInfo.Builder jobInfoBuilder, JobInfo.TriggerContentUri triggerContentUri) {
        jobInfoBuilder.addTriggerContentUri(triggerContentUri);
    }

    /**
     * flags is passed through unchanged, for example 0 or
     * TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS.
     */
    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Reads the field directly; ApplicationInfo has it only from API 24.
     */
    public static int getMinSdkVersion(ApplicationInfo appInfo) {
        return appInfo.minSdkVersion;
    }

    public static boolean isCleartextTrafficPermitted(NetworkSecurityPolicy policy, String hostname) {
        return policy.isCleartextTrafficPermitted(hostname);
    }

    public static boolean isDefaultMethod(Method m) {
        return m.isDefault();
    }

    public static void registerDefaultNetworkCallback(ConnectivityManager networkManager, ConnectivityManager.NetworkCallback networkCallback) {
        networkManager.registerDefaultNetworkCallback(networkCallback);
    }

    public static boolean isImportantForAccessibility(AccessibilityNodeInfo a) {
        return a.isImportantForAccessibility();
    }

    /**
     * A key present with a null value yields null, not defaultValue, because Map only falls back
     * to defaultValue when the key is absent.
     */
    public static Object getOrDefault(Map map, Object key, Object defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }

    /**
     * Removes the entry only when key currently maps to value, and returns whether it did.
     */
    public static boolean removeMapping(Map map, Object key, Object value) {
        return map.remove(key, value);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getActionSetProgress() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS;
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void doNothing() {
    }
}
