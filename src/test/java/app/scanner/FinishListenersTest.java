/*
 * Checks that each dismissal listener finishes the activity it wraps, the first on cancel and the
 * second on any button. Both are given a null dialog, so neither may dereference it.
 */
package app.scanner;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishListenersTest {

    @Test
    public void cancelFinishesTheScanner() {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        new FinishOnCancelListener(scanner).onCancel(null);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void anyButtonFinishesTheScanner() {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        // Button 0 with a null dialog: which button is pressed must not matter.
        new FinishOnClickListener(scanner).onClick(null, 0);
        assertTrue(scanner.isFinishing());
    }
}
