/*
 * Refreshes fields of a session object from two lookups on m3_2, then saves one of them together
 * with the given session id in the private SharedPreferences file "CRep". It runs as a Runnable,
 * so the lookups and the write happen on whatever thread executes it. Exceptions are printed and
 * end the run early.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ironsource.m3_2;
import com.ironsource.s2_2;

public final class SessionSaveTask implements Runnable {

    public final s2_2 session;
    public final Context context;
    public final String sessionId;

    public SessionSaveTask(s2_2 sessionData, Context context, String sessionId) {
        this.session = sessionData;
        this.context = context;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {

        Context context = this.context;
        String readCachedId;
        boolean isEmpty;
        try {
            // If this first lookup throws, run returns before touching the session or the
            // preferences.
            readCachedId = m3_2.N(context);
            isEmpty = TextUtils.isEmpty(readCachedId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        s2_2 sessionData = this.session;
        try {
            if (!isEmpty) {
                // sessionData.b keeps its previous value when the lookup returns null or empty,
                // and that previous value is what gets stored under "String1".
                sessionData.b = readCachedId;
            }
            // This second lookup only updates sessionData.d, which is not written to the
            // preferences below.
            String readFallbackId = m3_2.O(context);
            if (!TextUtils.isEmpty(readFallbackId)) {
                sessionData.d = readFallbackId;
            }

            // Mode 0 is Context.MODE_PRIVATE; apply queues the write to disk in the background and
            // does not report failure.
            SharedPreferences.Editor edit = context.getSharedPreferences("CRep", 0).edit();

            edit.putString("String1", sessionData.b);
            edit.putString("sId", this.sessionId);
            edit.apply();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
