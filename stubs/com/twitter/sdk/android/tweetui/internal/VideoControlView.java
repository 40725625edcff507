/* Stand-in for Twitter Kit's video controls (com.twitter.sdk.android:tweet-ui, not served): a play/pause button, the times and a seek bar over a player. */
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class VideoControlView extends FrameLayout {
    public MediaController.MediaPlayerControl player;
    public final ImageButton stateButton;
    final TextView currentTime;
    final TextView duration;
    final SeekBar seekBar;

    public VideoControlView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        stateButton = new ImageButton(context);
        currentTime = new TextView(context);
        seekBar = new SeekBar(context);
        duration = new TextView(context);
        row.addView(stateButton);
        row.addView(currentTime);
        row.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(duration);
        addView(row);
    }

    public void setDuration(int durationMs) {
        duration.setText(format(durationMs));
    }

    public void setCurrentTime(int currentMs) {
        currentTime.setText(format(currentMs));
    }

    /** Seek bar position and buffered part, in thousandths of the duration. */
    public void updateProgress(int currentMs, int durationMs, int bufferPercentage) {
        seekBar.setMax(1000);
        seekBar.setProgress(durationMs > 0 ? (int) (1000L * currentMs / durationMs) : 0);
        seekBar.setSecondaryProgress(bufferPercentage * 10);
    }

    /** After play or pause: the state button tells which one a click does next. */
    public void updateStateControl() {
        stateButton.setActivated(player != null && player.isPlaying());
    }

    static String format(int ms) {
        int s = Math.max(ms, 0) / 1000;
        // Minutes never roll into hours: 3,723,000 ms gives "62:03", where Twitter Kit shows
        // hours.
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
