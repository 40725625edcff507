// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): an asynchronous requester: a is its controller, b its listener.
package com.ironsource;

import java.util.Map;

public class r7_2 {
    public Controller a;
    public Object b;

    public interface Controller {
        void a(String value, r7_2 requester);

        void a(String adId, String data, w9_2 listener);

        void a(Map params, Object listener);
    }
}
