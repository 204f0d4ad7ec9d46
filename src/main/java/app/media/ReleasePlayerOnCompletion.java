/*
 * Frees a MediaPlayer once playback completes, by calling stop, then reset, then release; after
 * this the player object can't be used again.
 */
package app.media;

import android.media.MediaPlayer;

public final class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
    public ReleasePlayerOnCompletion() {
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
