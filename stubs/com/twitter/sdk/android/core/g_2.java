/* Stand-in for Twitter Kit's guest SessionManager (Twitter Kit is not served): b() is the active session,
   a(session) replaces it. */
package com.twitter.sdk.android.core;

public final class g_2 {
    private volatile Object active;

    public Object b() {
        return active;
    }

    public void a(Object session) {
        active = session;
    }
}
