package app.media;

import android.media.MediaPlayer;

public final class ReleasePlayerOnError implements MediaPlayer.OnErrorListener {
    public ReleasePlayerOnError() {
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // Returning true marks the error as handled, so the completion listener is not called.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        return true;
    }
}
