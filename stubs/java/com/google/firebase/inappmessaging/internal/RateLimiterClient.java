// Stand-in for Firebase in-app messaging's RateLimiterClient: keeps the stored counters (in
// memory) and the clock they are measured against.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.internal.time.Clock;

import java.util.Collections;

public class RateLimiterClient {

    // No counters at all
    public static final RateLimitProto.RateLimit EMPTY_RATE_LIMITS =
            new RateLimitProto.RateLimit(Collections.<String, RateLimitProto.Counter>emptyMap());

    public final Clock clock;
    // The counters as last stored
    public volatile RateLimitProto.RateLimit storedLimits = EMPTY_RATE_LIMITS;

    public RateLimiterClient(Clock clock) {
        this.clock = clock;
    }

    // A fresh counter whose window starts now
    public RateLimitProto.Counter newCounter() {
        return new RateLimitProto.Counter(0, clock.now());
    }
}
