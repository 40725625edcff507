/* Stand-in for Twitter Kit's GalleryActivity (Twitter Kit is not served): the activity a tweet's photos are shown in. */
package com.twitter.sdk.android.tweetui;

import android.app.Activity;

public class GalleryActivity extends Activity {
}
