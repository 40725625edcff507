/* Stand-in for two Twitter Kit classes the shrinker gave one name (Twitter Kit is not served): a callback's
   Result (a holds its data) and the GuestSessionProvider (b holds the guest SessionManager g_2; a() fetches a new
   guest session: the app-only bearer token from oauth2/token, then a guest token from guest/activate.json). */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.internal.oauth.a_2;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class f_2 {
    public final Object a;
    public final Object b;
    private final TwitterAuthConfig config;

    public f_2(Object data) {
        this.a = data;
        this.b = null;
        this.config = null;
    }

    public f_2(TwitterAuthConfig config, g_2 sessionManager) {
        this.a = null;
        this.b = sessionManager;
        this.config = config;
    }

    /** Replaces the active guest session with a new one; on failure the session is cleared. */
    public synchronized void a() {
        g_2 sessions = (g_2) b;
        try {
            OkHttpClient client = new OkHttpClient();
            String bearer = post(client, new Request.Builder().url(TwitterApiClient.API + "/oauth2/token")
                    .header("Authorization", Credentials.basic(config.getConsumerKey(), config.getConsumerSecret()))
                    .post(new FormBody.Builder().add("grant_type", "client_credentials").build()).build())
                    .getString("access_token");
            String guest = post(client, new Request.Builder().url(TwitterApiClient.API + "/1.1/guest/activate.json")
                    .header("Authorization", "Bearer " + bearer)
                    .post(RequestBody.create(new byte[0])).build())
                    .getString("guest_token");
            sessions.a(new d_2(new a_2(bearer, guest)));
        } catch (Exception e) {
            sessions.a(null);
        }
    }

    private static JSONObject post(OkHttpClient client, Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
