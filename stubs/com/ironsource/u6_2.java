// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a native ad view holder: i is told which of its assets b_2 was clicked.
package com.ironsource;

public class u6_2 {
    public Listener i;

    public enum b_2 {
        TITLE, ADVERTISER, BODY, CALL_TO_ACTION, ICON, MEDIA
    }

    public interface Listener {
        void a(b_2 asset);
    }
}
