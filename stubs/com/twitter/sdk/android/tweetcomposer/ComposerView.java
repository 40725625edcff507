/* Stand-in for Twitter Kit's ComposerView (Twitter Kit is not served): the tweet text, the user's photo, the
   attached image, the remaining-character count and the tweet button (e); j is what it calls back into. */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sdk.ComposerViewCallbacks;

public class ComposerView extends LinearLayout {
    public ComposerViewCallbacks j;
    public final Button e;
    private final EditText tweetText;
    private final ImageView profilePhoto;
    private final ImageView image;
    private final TextView charCount;

    /**
     * Twitter Kit's view calls its callbacks on tweet clicks and edits; here no listener is
     * attached.
     */
    public ComposerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        profilePhoto = new ImageView(context);
        tweetText = new EditText(context);
        image = new ImageView(context);
        charCount = new TextView(context);
        e = new Button(context);
        addView(profilePhoto);
        addView(tweetText);
        addView(image);
        addView(charCount);
        addView(e);
    }

    public void setCallbacks(ComposerViewCallbacks callbacks) {
        this.j = callbacks;
    }

    public String getTweetText() {
        return tweetText.getText().toString();
    }

    public void setTweetText(String text) {
        tweetText.setText(text);
    }

    /**
     * Clears the photo, ignoring user; Twitter Kit loads the profile image.
     */
    public void setProfilePhotoView(Object user) {
        profilePhoto.setImageDrawable(null);
    }

    public void setImageView(Uri uri) {
        image.setImageURI(uri);
    }

    public void setCharCount(int count) {
        charCount.setText(String.valueOf(count));
    }

    public void setCharCountTextStyle(int styleId) {
        charCount.setTextAppearance(styleId);
    }
}
