/* Stand-in for Twitter Kit's video view (com.twitter.sdk.android:tweet-ui, not served): the framework's VideoView plays the video. */
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }
}
