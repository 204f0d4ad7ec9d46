/*
 * Drives RateLimitCheck in three modes against a real RateLimiterClient whose clock is the now
 * field. Mode 0 yields a Completable that stores an increment, mode 1 reads back the stored
 * counter, and mode 2 is a predicate that allows the counter or refuses it.
 */
package app.ratelimit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;

import io.reactivex.Completable;

import org.junit.Test;

public class RateLimitCheckTest {

    /**
     * The client's lambda reads this on every call, so moving it forward ages the stored counter
     * without a real wait.
     */
    private long now = 1_000_000L;

    @Test
    public void refusesAtTheLimitWithinTheWindowAndAllowsAfterIt() throws Exception {
        RateLimiterClient client = new RateLimiterClient(() -> now);
        RateLimit limit = new RateLimit("impressions", 2, 60_000);
        // two increments, each stored through the Rx chain built by mode 0
        for (int i = 0; i < 2; i++) {
            ((Completable) new RateLimitCheck(client, limit, 0).apply(client.storedLimits)).blockingAwait();
        }
        RateLimitProto.Counter counter =
                (RateLimitProto.Counter) new RateLimitCheck(client, limit, 1).apply(client.storedLimits);
        RateLimitCheck allowed = new RateLimitCheck(client, limit, 2);

        assertFalse(allowed.test(counter));
        // The counter started at 1_000_000 and now is 1_060_001, which is 60_001 ms later and one
        // past the 60_000 ms window, so the same counter passes.
        now += 60_001;
        assertTrue(allowed.test(counter));
    }
}
