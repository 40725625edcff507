/*
 * Runnable that gives up audio focus on the given AudioManager when it runs.
 */
package app.webbridge;

import android.media.AudioManager;

    public final class AudioFocusReleaser implements Runnable {
        public final AudioManager audioManager;

        public AudioFocusReleaser(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        @Override
        public void run() {
            // Every Throwable, including one from a null manager, is only printed, so the task
            // never throws into the thread that runs it.
            try {
                audioManager.abandonAudioFocus(null);
            } catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }
