/*
 * Sets up a tweet composer view. It installs an SdkBridge wrapping itself as the view's callbacks,
 * pre-fills the text from hashtags and via, starts an asynchronous credential check whose result
 * goes to ComposerCallback type 0, and shows the image when one is given. cancelCompose broadcasts
 * a cancel action within this app and then finishes the ComposerActivity held as the callback
 * bridge's delegate.
 */
package app.sdk;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.twitter.sdk.android.core.n_2;
import com.twitter.sdk.android.core.o_2;
import com.twitter.sdk.android.core.services.AccountService;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

public final class ComposerPresenter {
    public final ComposerView composerView;
    public final Uri imageUri;
    public final SdkBridge callback;
    public final SdkBridge emptyCallback;
    public final o_2 session;

    public ComposerPresenter(ComposerView composerView, o_2 session, Uri imageUri, String hashtags, String via, final SdkBridge callback) {
        this.composerView = composerView;
        this.session = session;
        this.imageUri = imageUri;
        this.callback = callback;
        // The no-argument bridge's delegate is later read by ComposerTextWatcher as its text
        // length counter.
        this.emptyCallback = new SdkBridge();
        composerView.setCallbacks(new SdkBridge(this));
        StringBuilder preFilledTextBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(hashtags)) {
            preFilledTextBuilder.append(hashtags);
        }
        if (!TextUtils.isEmpty(via)) {
            // A space is added only when both parts are present: "#a" and "@b" give "#a @b", while
            // "@b" alone gives "@b".
            if (preFilledTextBuilder.length() > 0) {
                preFilledTextBuilder.append(" ");
            }
            preFilledTextBuilder.append(via);
        }
        composerView.setTweetText(preFilledTextBuilder.toString());

        AccountService accountService = (AccountService) n_2.c().a(session).a(AccountService.class);
        accountService.verifyCredentials(Boolean.FALSE, Boolean.TRUE, Boolean.FALSE).enqueue(new ComposerCallback(this, 0));
        // With a null image URI the image view is left untouched.
        if (imageUri != null) {
            composerView.setImageView(imageUri);
        }
    }

    public final void cancelCompose() {
        Intent intent = new Intent("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL");
        ComposerView composerView = this.composerView;
        // The cancel broadcast goes only to receivers in this app's package, and it is sent before
        // the activity finishes.
        intent.setPackage(composerView.getContext().getPackageName());
        composerView.getContext().sendBroadcast(intent);
        ((ComposerActivity) this.callback.delegate).finish();
    }
}
