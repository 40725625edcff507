/*
 * Handles results for two requests, chosen by type: type 0 serves a ComposerPresenter's credential
 * check, and any other type serves a TweetUploadService upload. On failure, type 0 clears the
 * profile photo and the other types forward the exception to the service. On success, type 0
 * passes the data on and clears the photo, while the other types broadcast upload success and stop
 * the service.
 */
package app.sdk;

import android.content.Intent;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.b_2;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

public final class ComposerCallback extends b_2 {

    public final Object target;
    public final int type;

    public ComposerCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void b(TwitterException twitterException) {
        switch (this.type) {
            case 0:
                ((ComposerPresenter) this.target).composerView.setProfilePhotoView(null);
                return;
            default:
                ((TweetUploadService) this.target).a(twitterException);
                return;
        }
    }

    @Override
    public final void c(com.twitter.sdk.android.core.f_2 result) {
        Object data = result.a;
        switch (this.type) {
            case 0: {
                ComposerView composerView = ((ComposerPresenter) this.target).composerView;
                android.support.v4.media.session.a_2.t(data);
                composerView.setProfilePhotoView(null);
                return;
            }
            default:
                TweetUploadService tweetUploadService = (TweetUploadService) this.target;
                ((com.twitter.sdk.android.core.models.f_2) data).getClass();
                tweetUploadService.getClass();
                Intent intent = new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS");
                // The tweet id extra is always 0, whatever the response held.
                intent.putExtra("EXTRA_TWEET_ID", 0L);
                // setPackage limits delivery of the broadcast to this app's own receivers.
                intent.setPackage(tweetUploadService.getApplicationContext().getPackageName());
                tweetUploadService.sendBroadcast(intent);
                // The service stops itself only after the success broadcast has been sent.
                tweetUploadService.stopSelf();
                return;
        }
    }
}
