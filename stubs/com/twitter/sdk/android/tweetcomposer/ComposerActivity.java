/* Stand-in for Twitter Kit's ComposerActivity (Twitter Kit is not served): the activity the tweet composer runs in. */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;

public class ComposerActivity extends Activity {
}
