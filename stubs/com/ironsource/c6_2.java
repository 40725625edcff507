// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): an ad provider with a view of its own.
package com.ironsource;

import android.view.View;

public interface c6_2 {
    View getPresentingView();

    void a(String first, String second);
}
