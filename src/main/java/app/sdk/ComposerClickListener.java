/*
 * Click handler for two composer buttons, chosen by type. Type 0 cancels composing through the
 * presenter held by the view's SdkBridge callbacks, and any other type sends the view's current
 * text to shareTweet. The view's callbacks must be an SdkBridge, or the cast fails.
 */
package app.sdk;

import android.view.View;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

public final class ComposerClickListener implements View.OnClickListener {
    public final int type;
    public final ComposerView composer;

    public ComposerClickListener(ComposerView composer, int type) {
        this.type = type;
        this.composer = composer;
    }

    @Override
    public final void onClick(View button) {
        switch (this.type) {
            case 0:
                ((ComposerPresenter) ((SdkBridge) this.composer.j).delegate).cancelCompose();
                return;
            default:
                ComposerView composerView = this.composer;
                ComposerViewCallbacks callbacks = composerView.j;
                String tweetText = composerView.getTweetText();
                ((SdkBridge) callbacks).shareTweet(tweetText);
                return;
        }
    }
}
