// Stand-in for Firebase in-app messaging's Clock: the time the rate limiter reads.
package com.google.firebase.inappmessaging.internal.time;

public interface Clock {

    // Now, in milliseconds since the epoch
    long now();
}
