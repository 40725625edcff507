/*
 * Holds eight untyped slots, a through h, whose meaning depends on how the object was built. The
 * Context constructor fills them with item styles and a Paint read from a calendar style. The
 * eight-argument constructor stores its arguments in order. Factory b stores a context, an
 * executor, version and client info and two sources, then starts background tasks. Methods c and a
 * read a different layout, in which slot b holds an e_2 made by factory b. c builds a map of
 * version and timing signals, and a extends that map with device, network and visibility entries.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.NetworkCapabilities;

import com.all.social.video.downloader.R;
import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.l8_2;
import com.google.android.gms.internal.ads.mq0;
import com.google.android.gms.internal.ads.mx0;
import com.google.android.gms.internal.ads.nx0;
import com.google.android.gms.internal.ads.ot0;
import com.google.android.gms.internal.ads.p8_2;
import com.google.android.gms.internal.ads.p_2;
import com.google.android.gms.internal.ads.qt0;
import com.google.android.gms.internal.ads.sx0;
import com.google.android.gms.internal.ads.tx0;
import com.google.android.gms.internal.ads.ux0;
import com.google.android.gms.internal.ads.vx0;
import com.google.android.gms.internal.ads.y8_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.k_2;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import attrs.MaterialAttrs;
import calendar.ItemStyle;

public final class e_2 {

    /**
     * Every use site casts a slot to the type it expects, so an object of the wrong type in a slot
     * fails with ClassCastException at that cast.
     */
    public Object a;
    public Object d;
    public Object c;
    public Object g;
    public Object h;
    public Object b;
    public Object e;
    public Object f;

    public e_2(Context context) {
        // Resolves the theme's calendar style attribute through ot0.r and reads the
        // MATERIAL_CALENDAR attributes from that style. An attribute that is missing yields
        // resource id 0 in the reads below.
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(
                        ot0.r(context, k_2.class.getCanonicalName(), R.attr.materialCalendarStyle).data,
                        MaterialAttrs.MATERIAL_CALENDAR);
        Object firstStyle = ItemStyle.create(
                obtainStyledAttributes.getResourceId(
                        4, 0), context);
        Object seventhStyle = ItemStyle.create(
                obtainStyledAttributes.getResourceId(
                        2, 0), context);
        Object secondStyle = ItemStyle.create(
                obtainStyledAttributes.getResourceId(
                        3, 0), context);
        Object thirdStyle = ItemStyle.create(
                obtainStyledAttributes.getResourceId(
                        5, 0), context);
        ColorStateList colors = qt0.e(context, obtainStyledAttributes, 7);
        this.a = firstStyle;
        this.g = seventhStyle;
        this.b = secondStyle;
        this.c = thirdStyle;
        this.d = ItemStyle.create(
                obtainStyledAttributes.getResourceId(9, 0), context);
        this.e = ItemStyle.create(
                obtainStyledAttributes.getResourceId(8, 0), context);
        this.f = ItemStyle.create(
                obtainStyledAttributes.getResourceId(10, 0), context);
        Paint paint = new Paint();
        this.h = paint;
        // The paint takes the default color of the color list read at index 7.
        paint.setColor(colors.getDefaultColor());
        // recycle hands the TypedArray back for reuse, so every read from it must come before this
        // call.
        obtainStyledAttributes.recycle();
    }

    public e_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth) {
        this.a = first;
        this.b = second;
        this.c = third;
        this.d = fourth;
        this.e = fifth;
        this.f = sixth;
        this.g = seventh;
        this.h = eighth;
    }

    public e_2() {

    }

    /**
     * Slots e and f keep fresh sources, so a and c can still produce values when the background
     * tasks have not succeeded.
     */
    public static e_2 b(Context context, ExecutorService executorService, mx0 versionInfoParcel, nx0 clientInfo) {
        vx0 primarySource = new tx0();
        vx0 secondarySource = new ux0();
        e_2 result = new e_2();
        result.a = context;
        result.b = executorService;
        result.c = versionInfoParcel;
        result.d = clientInfo;
        result.e = primarySource;
        result.f = secondarySource;
        // When clientInfo.b is set, slot g is a background task running sx0 mode 0, and any
        // failure is passed to mq0 on the same executor.
        if (clientInfo.b) {
            result.g = Tasks.call((Executor) executorService, new sx0(result, 0)).addOnFailureListener((Executor) result.b, new mq0(result, 23));
        } else {
            // Otherwise g is an already-completed task holding primarySource's value, computed on
            // the calling thread.
            result.g = Tasks.forResult(primarySource.zza());
        }
        // Slot h always starts sx0 mode 1 in the background, whatever the value of clientInfo.b.
        result.h = Tasks.call((Executor) result.b, new sx0(result, 1)).addOnFailureListener((Executor) result.b, new mq0(result, 23));
        return result;
    }

    public final HashMap a() {
        HashMap base = this.c();
        e_2 signals = (e_2) this.b;
        vx0 source = (vx0) signals.e;
        Task task = (Task) signals.g;
        h7_2 parcel = source.zza();
        // isSuccessful is false while the task is still running, so an unfinished task never
        // blocks here and the fresh fallback value is used instead.
        if (task.isSuccessful()) {
            parcel = (h7_2) task.getResult();
        }
        base.put("gai", ((nx0) this.a).b);
        base.put("did", parcel.s0());
        // "dst" stores h0() minus one; for example, an h0() of 3 is stored as 2.
        base.put("dst", parcel.h0() - 1);
        base.put("doo", parcel.e0());
        l8_2 monitor = (l8_2) this.e;
        if (monitor != null) {
            long networkType;
            synchronized (l8_2.class) {
                NetworkCapabilities capabilities = (NetworkCapabilities) monitor.b;
                if (capabilities == null) {
                    networkType = -1L;
                } else if (capabilities.hasTransport(4)) {
                    networkType = 2L;
                } else if (((NetworkCapabilities) monitor.b).hasTransport(1)) {
                    networkType = 1L;
                } else if (((NetworkCapabilities) monitor.b).hasTransport(0)) {
                    networkType = 0L;
                } else {
                    networkType = -1L;
                }
            }
            base.put("nt", networkType);
        }
        y8_2 visibility = (y8_2) this.f;
        if (visibility != null) {
            // "vs" is b minus a while flag d is set, otherwise -1; for example, a=100 and b=350
            // give 250.
            base.put("vs", visibility.d ? visibility.b - visibility.a : -1L);
            y8_2 current = (y8_2) this.f;
            long value = current.c;
            // Reading "vf" resets it to -1, so each value is reported once, and a second call with
            // no new value in between reports -1.
            current.c = -1L;
            base.put("vf", value);
        }
        return base;
    }

    public final HashMap c() {
        HashMap map = new HashMap<>();
        nx0 info = (nx0) this.a;
        e_2 signals = (e_2) this.b;
        vx0 source = (vx0) signals.f;
        Task task = (Task) signals.h;
        h7_2 fallback = source.zza();
        // As in a, a task that has not yet succeeded falls back to the fresh value from source f.
        h7_2 parcel = task.isSuccessful() ? (h7_2) task.getResult() : fallback;
        map.put("v", info.a);
        map.put("gms", ((nx0) this.a).c);
        map.put("int", parcel.t0());
        map.put("up", ((p8_2) this.d).a);
        // A new Throwable captures the current stack trace at the moment the map is built.
        map.put("t", new Throwable());
        p_2 ware = (p_2) this.g;
        // The eight t-prefixed timing entries are added only when slot g is set; otherwise the map
        // has none of them.
        if (ware != null) {
            map.put("tcq", ware.b);
            map.put("tpq", ((p_2) this.g).c);
            map.put("tcv", ((p_2) this.g).d);
            map.put("tpv", ((p_2) this.g).e);
            map.put("tchv", ((p_2) this.g).f);
            map.put("tphv", ((p_2) this.g).g);
            map.put("tcc", ((p_2) this.g).h);
            map.put("tpc", ((p_2) this.g).i);
        }
        return map;
    }

}
