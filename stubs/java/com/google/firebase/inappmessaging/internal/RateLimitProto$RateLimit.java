// Stand-in for Firebase in-app messaging's RateLimitProto.RateLimit: the counters of all limits,
// by limiter key.
package com.google.firebase.inappmessaging.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RateLimitProto$RateLimit {

    private final Map<String, RateLimitProto$Counter> limits;

    public RateLimitProto$RateLimit(Map<String, RateLimitProto$Counter> limits) {
        this.limits = Collections.unmodifiableMap(new HashMap<>(limits));
    }

    /**
     * The counter kept under key, or defaultValue when there is none.
     */
    public RateLimitProto$Counter z(String key, RateLimitProto$Counter defaultValue) {
        RateLimitProto$Counter counter = limits.get(key);
        return counter != null ? counter : defaultValue;
    }

    /**
     * A copy of these counters with counter put under key.
     */
    public RateLimitProto$RateLimit with(String key, RateLimitProto$Counter counter) {
        Map<String, RateLimitProto$Counter> copy = new HashMap<>(limits);
        copy.put(key, counter);
        return new RateLimitProto$RateLimit(copy);
    }
}
