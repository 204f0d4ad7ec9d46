/*
 * Checks that the completion and error listeners release a started MediaPlayer, using
 * Robolectric's shadow player to force states and read the final one.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReleasePlayerTest {

    /**
     * The shadow player only plays media registered beforehand; here it is 1000 ms long with no
     * preparation delay, so prepare and start succeed at once.
     */
    private MediaPlayer startedPlayer() throws Exception {
        DataSource source = DataSource.toDataSource("file:///tone.mp3");
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("file:///tone.mp3");
        player.prepare();
        player.start();
        return player;
    }

    @Test
    public void completionReleasesThePlayer() throws Exception {
        MediaPlayer player = startedPlayer();
        new ReleasePlayerOnCompletion().onCompletion(player);
        // END is the state a released player is in.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void errorReleasesThePlayerAndIsHandled() throws Exception {
        MediaPlayer player = startedPlayer();
        // the listener runs in the Error state, where (as on a device) a call it doesn't allow throws
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        shadowOf(player).setState(ShadowMediaPlayer.State.ERROR);
        // Returning true tells MediaPlayer the error was handled, and END shows the release worked
        // from the Error state without an illegal call.
        assertEquals(true, new ReleasePlayerOnError().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
