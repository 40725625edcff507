// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the offerwall listener.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface OfferwallListener {
    void onOfferwallOpened();

    void onOfferwallShowFailed(IronSourceError error);

    void onGetOfferwallCreditsFailed(IronSourceError error);

    void onOfferwallClosed();
}
