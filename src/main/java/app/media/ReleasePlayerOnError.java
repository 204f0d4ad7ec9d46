package app.media;

import android.media.MediaPlayer;

public final class ReleasePlayerOnError implements MediaPlayer.OnErrorListener {
    public ReleasePlayerOnError() {
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so the completion listener is not called.
        // The player is in the Error state here, where stop() throws: reset() is the way out.
        mediaPlayer.reset();
        mediaPlayer.release();
        return true;
    }
}
