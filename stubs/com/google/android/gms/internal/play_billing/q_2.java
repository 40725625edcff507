/* Stands in for Play Billing's internal log and bundle helper (no published class of this name): d/e/f log at
 * debug/warn/error; a() reads a reply's response code, c() its debug message. */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class q_2 {
    private q_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static int a(Bundle bundle, String tag) {
        if (bundle == null) return 6;
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) return 0;
        if (code instanceof Integer) return (Integer) code;
        Log.w(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String c(Bundle bundle, String tag) {
        if (bundle == null) return "";
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }
}
