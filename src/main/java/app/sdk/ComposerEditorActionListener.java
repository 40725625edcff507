/*
 * Shares the composer's current text on every editor action, whatever the action id or key event.
 */
package app.sdk;

import android.view.KeyEvent;
import android.widget.TextView;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

public final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    public final ComposerView composer;

    public ComposerEditorActionListener(ComposerView composer) {
        
        this.composer = composer;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ComposerView composerView = this.composer;
        ComposerViewCallbacks callbacks = composerView.j;
        String tweetText = composerView.getTweetText();
        ((SdkBridge) callbacks).shareTweet(tweetText);
        // Returning true consumes the action, so the input method's default handling does not run.
        return true;
    }
}
