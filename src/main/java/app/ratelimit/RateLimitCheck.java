/*
 * Implements the counter steps of a Firebase In-App Messaging rate limit as an RxJava Function and
 * Predicate, with the mode choosing the behaviour. As a predicate it tests a stored counter
 * against the limit's time to live and count. As a function it looks up the counter for the
 * limit's key, or in mode 0 builds a Completable that increments and stores that counter, using a
 * mode 3 instance of this class as its filter.
 */
package app.ratelimit;

import app.callbacks.StoreResultCallback;

import com.google.firebase.inappmessaging.internal.CounterIncrement;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSwitchIfEmpty;

public final class RateLimitCheck implements Function, io.reactivex.functions.Predicate
{
    public final RateLimiterClient client;
    public final RateLimit rateLimit;

    @Override
    public final boolean test(Object object) {
        final RateLimitProto.Counter counter = (RateLimitProto.Counter) object;
        // Example with a time to live of 5000 ms and a limit of 3: now 10000 and start 4000 give
        // 6000 elapsed, so the counter has expired and mode 2 passes it whatever its value. With
        // start 7000 and value 3 it fails, and with value 2 it passes.
        switch (mode) {
            case 2:
                // Expired, or still below the limit
                return client.clock.now() - counter.getStartTimeEpoch() > rateLimit.timeToLiveMillis() || counter.getValue() < rateLimit.limit();
            // With the same numbers, other modes reject the counter started at 4000 and keep the
            // one started at 7000.
            default:
                // Counter still within its time to live
                return !(client.clock.now() - counter.getStartTimeEpoch() > rateLimit.timeToLiveMillis());
        }
    }

    @Override
    public final Object apply(Object object) {
        switch (mode) {
            // Any mode other than 0 just returns what getLimitsOrDefault gives for this limit, with
            // no Rx chain around it.
            default:
                final RateLimitProto.RateLimit storedLimits = (RateLimitProto.RateLimit) object;
                // getLimitsOrDefault gives the counter stored under the limiter key, or a fresh
                // counter from the client when the key is absent.
                return storedLimits.getLimitsOrDefault(rateLimit.limiterKey(), client.newCounter());

            case 0:
                final RateLimiterClient client2 = this.client;
                final RateLimit rateLimit2 = this.rateLimit;
                final RateLimitProto.RateLimit storedLimits2 = (RateLimitProto.RateLimit) object;
                // getClass() here only makes a null client fail with NullPointerException before
                // the lookup.
                client2.getClass();
                final RateLimitProto.Counter counter = storedLimits2.getLimitsOrDefault(rateLimit2.limiterKey(), client2.newCounter());
                if (counter == null) {
                    throw new NullPointerException("The item is null");
                }
                // An expired counter is filtered out and client2.newCounter() is emitted instead, so the
                // map step always receives exactly one counter.
                return new ObservableFlatMapCompletableCompletable<RateLimitProto.RateLimit>(new ObservableMap<RateLimitProto.Counter, RateLimitProto.RateLimit>(new ObservableSwitchIfEmpty(new ObservableFilter(new ObservableJust<RateLimitProto.Counter>(counter), (Predicate)new RateLimitCheck(client2, rateLimit2, 3)), new ObservableJust<RateLimitProto.Counter>(client2.newCounter())), new CounterIncrement(8, storedLimits2, rateLimit2)), new StoreResultCallback(12, client2), false);
        }
    }

    public final int mode;

    public RateLimitCheck(RateLimiterClient rateLimiterClient, RateLimit rateLimit,int mode) {
        this.mode = mode;
        this.client = rateLimiterClient;
        this.rateLimit = rateLimit;
    }

}
