/*
 * Single-call static wrappers around platform and Java APIs from several areas. They cover
 * accessibility hint text, bitmap configs, job constraints, notification channels, strict-mode
 * policy, method handles, java.time conversions, thread locals, receiver registration, animator
 * state and instant-app checks. Most forward their arguments unchanged and return the platform
 * result. invokeWithArguments adds logic of its own: it rethrows whatever the handle throws
 * without wrapping it. The two channel-creating and channel-reading methods share one fixed
 * channel id.
 */
package app.accessibility;

import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.view.accessibility.AccessibilityNodeInfo;

import app.runnables.UpdateReceiver;
import app.task.TaskReceiver;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.function.Supplier;

public abstract class PlatformApi {


    public static boolean isShowingHintText(AccessibilityNodeInfo accessibilityRecord) {
        return accessibilityRecord.isShowingHintText();
    }

    public static Bitmap.Config getRgba16FloatConfig() {
        return Bitmap.Config.RGBA_F16;
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    public static NotificationChannel getNotificationChannel(NotificationManager notificationManager) {
        // Looks up the channel by the same fixed id that createNotificationChannel gives the
        // channel it builds.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createNotificationChannel(String name) {
        // The importance is passed as the literal 4. The channel is only constructed here and is
        // not registered with any NotificationManager.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static Bitmap.Config getHardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static StrictMode.ThreadPolicy.Builder permitUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        return builder.permitUnbufferedIo();
    }


    public static AccessibilityNodeInfo.AccessibilityAction getActionMoveWindow() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static CharSequence getChannelName(NotificationChannel notificationChannel) {
        return notificationChannel.getName();
    }

    /**
     * Any Throwable from the handle, checked or not, propagates unchanged through sneakyThrow
     * instead of being wrapped. The throw keyword only satisfies the compiler, since sneakyThrow
     * never returns normally.
     */
    public static Object invokeWithArguments(MethodHandle methodHandle, Object[] objArr) {
        try {
            return methodHandle.invokeWithArguments(objArr);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String formatLocalDateTime(LocalDateTime localDateTime, DateTimeFormatter dateTimeFormatter) {
        return localDateTime.format(dateTimeFormatter);
    }

    /**
     * Each thread gets its own value, produced by the supplier on that thread's first get.
     */
    public static ThreadLocal createThreadLocal(Supplier supplier) {
        return ThreadLocal.withInitial(supplier);
    }

    public static MethodHandle bindTo(MethodHandle methodHandle, Object obj) {
        return methodHandle.bindTo(obj);
    }


    /**
     * The lookup's checked IllegalAccessException is declared rather than caught, unlike the
     * handling in invokeWithArguments.
     */
    public static MethodHandle unreflectSpecial(MethodHandles.Lookup lookup, Method method, Class cls) throws IllegalAccessException {
        return lookup.unreflectSpecial(method, cls);
    }

    /**
     * This is an unchecked cast, so any non-Lookup argument fails with ClassCastException.
     */
    public static MethodHandles.Lookup toLookup(Object obj) {
        return (MethodHandles.Lookup) obj;
    }

    /**
     * These time helpers each wrap one java.time call: Date to Instant, Instant to OffsetDateTime
     * at a given offset, and OffsetDateTime to LocalDateTime. utcOffset and isoLocalDate supply
     * the offset and formatter that can be fed to atOffset and formatLocalDateTime.
     */
    public static Instant toInstant(Date date) {
        return date.toInstant();
    }

    public static LocalDateTime toLocalDateTime(OffsetDateTime offsetDateTime) {
        return offsetDateTime.toLocalDateTime();
    }

    public static OffsetDateTime atOffset(Instant instant, ZoneOffset zoneOffset) {
        return instant.atOffset(zoneOffset);
    }

    public static ZoneOffset utcOffset() {
        return ZoneOffset.UTC;
    }

    public static DateTimeFormatter isoLocalDate() {
        return DateTimeFormatter.ISO_LOCAL_DATE;
    }

    public static void setChannelName(NotificationChannel notificationChannel, String str) {
        notificationChannel.setName(str);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    /**
     * Registers with the literal flags value 2; the TaskReceiver overload below does the same.
     */
    public static void registerReceiver(Context context, UpdateReceiver runnable, IntentFilter intentFilter) {
        context.registerReceiver(runnable, intentFilter, 2);
    }

    public static void registerReceiver(Context context, TaskReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 2);
    }

    public static void setShowingHintText(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setShowingHintText(z);
    }

    public static void initThreadLocal(Supplier supplier) {
        ThreadLocal.withInitial(supplier);
    }


    public static boolean areAnimatorsEnabled() {
        return ValueAnimator.areAnimatorsEnabled();
    }


    public static boolean isInstantApp(PackageManager packageManager, String str) {
        return packageManager.isInstantApp(str);
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T erases to Throwable, no cast check happens at runtime, and the original object
        // is thrown as it was received.
        throw (T) thrown;
    }
}
