// Stand-in for Firebase in-app messaging's increment step: maps a limit's counter to the stored
// counters with that counter raised by one.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.model.RateLimit;

import io.reactivex.functions.Function;

public final class CounterIncrement implements Function {

    public final int id;
    public final RateLimitProto.RateLimit storedLimits;
    public final RateLimit rateLimit;

    public CounterIncrement(int id, RateLimitProto.RateLimit storedLimits, RateLimit rateLimit) {
        this.id = id;
        this.storedLimits = storedLimits;
        this.rateLimit = rateLimit;
    }

    // The window keeps its start; only the count goes up
    @Override
    public Object apply(Object o) {
        RateLimitProto.Counter counter = (RateLimitProto.Counter) o;
        return storedLimits.with(rateLimit.limiterKey(),
                new RateLimitProto.Counter(counter.getValue() + 1, counter.getStartTimeEpoch()));
    }
}
