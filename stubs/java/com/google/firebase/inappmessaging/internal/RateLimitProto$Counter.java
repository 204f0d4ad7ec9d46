// Stand-in for Firebase in-app messaging's RateLimitProto.Counter: how many events one limit has
// counted since its window started.
package com.google.firebase.inappmessaging.internal;

public final class RateLimitProto$Counter {

    private final long value;
    private final long startTimeEpoch;

    public RateLimitProto$Counter(long value, long startTimeEpoch) {
        this.value = value;
        this.startTimeEpoch = startTimeEpoch;
    }

    // When the window started, in milliseconds since the epoch
    public long B() {
        return startTimeEpoch;
    }

    // Events counted in the window
    public long C() {
        return value;
    }
}
