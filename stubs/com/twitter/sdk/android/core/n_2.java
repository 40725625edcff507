/* Stand-in for Twitter Kit's TwitterCore under its shrunk name (Twitter Kit is not served): c() is the instance,
   a(session) the API client of a signed-in session, whose a(service) creates a service signed with it. */
package com.twitter.sdk.android.core;

public final class n_2 {
    private static final n_2 INSTANCE = new n_2();

    public static n_2 c() {
        return INSTANCE;
    }

    /**
     * A new client each call; Twitter Kit keeps one per session.
     */
    public Client a(o_2 session) {
        return new Client(new ApiServiceProvider((TwitterSession) session.a()));
    }

    public static final class Client {
        private final ApiServiceProvider provider;

        Client(ApiServiceProvider provider) {
            this.provider = provider;
        }

        public <T> T a(Class<T> service) {
            return provider.getService(service);
        }
    }
}
