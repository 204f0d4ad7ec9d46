/*
 * Checks that an animated speed change on a SpeedView ends at its target value, which requires
 * each animation frame to update the gauge.
 */
package app.gauge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.anastr.speedviewlib.SpeedView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GaugeAnimatorUpdaterTest {

    @Test
    public void animationFramesMoveTheGaugesSpeed() {
        SpeedView gauge = new SpeedView(RuntimeEnvironment.getApplication(), null);
        // speedTo animates the speed; each frame reaches the gauge through GaugeAnimatorUpdater
        gauge.speedTo(40f);
        // Advancing the main looper's clock one second lets the animation run all its frames; the
        // 0.01 tolerance allows float rounding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(40f, gauge.getSpeed(), 0.01f);
    }
}
