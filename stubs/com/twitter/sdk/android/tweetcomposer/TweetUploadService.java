/* Stand-in for Twitter Kit's TweetUploadService (Twitter Kit is not served): a(error) reports a failed upload to
   this app and stops the service. */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.twitter.sdk.android.core.TwitterException;

public class TweetUploadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(TwitterException error) {
        // Unlike Twitter Kit, no retry intent goes with the broadcast.
        Intent intent = new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE");
        intent.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(intent);
        stopSelf();
    }
}
