// Stand-in for Firebase in-app messaging's RateLimitProto: the counters the rate limiter stores.
package com.google.firebase.inappmessaging.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RateLimitProto {

    private RateLimitProto() {
    }

    // Stand-in for Firebase in-app messaging's RateLimitProto.Counter: how many events one limit has
    // counted since its window started.
    public static final class Counter {

        private final long value;
        private final long startTimeEpoch;

        public Counter(long value, long startTimeEpoch) {
            this.value = value;
            this.startTimeEpoch = startTimeEpoch;
        }

        // When the window started, in milliseconds since the epoch
        public long getStartTimeEpoch() {
            return startTimeEpoch;
        }

        // Events counted in the window
        public long getValue() {
            return value;
        }
    }

    // Stand-in for Firebase in-app messaging's RateLimitProto.RateLimit: the counters of all limits,
    // by limiter key.
    public static final class RateLimit {

        private final Map<String, Counter> limits;

        public RateLimit(Map<String, Counter> limits) {
            this.limits = Collections.unmodifiableMap(new HashMap<>(limits));
        }

        /**
         * The counter kept under key, or defaultValue when there is none.
         */
        public Counter getLimitsOrDefault(String key, Counter defaultValue) {
            Counter counter = limits.get(key);
            return counter != null ? counter : defaultValue;
        }

        /**
         * A copy of these counters with counter put under key.
         */
        public RateLimit with(String key, Counter counter) {
            Map<String, Counter> copy = new HashMap<>(limits);
            copy.put(key, counter);
            return new RateLimit(copy);
        }
    }
}
