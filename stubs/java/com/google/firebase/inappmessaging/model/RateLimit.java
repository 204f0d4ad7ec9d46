// Stand-in for Firebase in-app messaging's RateLimit: how many events one limiter key allows
// within its time to live.
package com.google.firebase.inappmessaging.model;

public final class RateLimit {

    private final String limiterKey;
    private final long limit;
    private final long timeToLiveMillis;

    public RateLimit(String limiterKey, long limit, long timeToLiveMillis) {
        this.limiterKey = limiterKey;
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    // Events allowed in one window
    public long limit() {
        return limit;
    }

    // The key its counter is stored under
    public String limiterKey() {
        return limiterKey;
    }

    // Length of one window, in milliseconds
    public long timeToLiveMillis() {
        return timeToLiveMillis;
    }
}
