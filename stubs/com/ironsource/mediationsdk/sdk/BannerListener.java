// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the legacy banner listener.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerListener {
    void onBannerAdClicked();

    void onBannerAdLoadFailed(IronSourceError error);

    void onBannerAdScreenPresented();
}
