/*
 * Dismiss listener that keeps the player activity it was created with in a final field.
 */
package app.player;

import com.video.downloader.player.PlayerActivity;

import control.OnDismissListener;

public final class SpeedDismissAdapter implements OnDismissListener {
    public final PlayerActivity activity;

    public SpeedDismissAdapter(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
