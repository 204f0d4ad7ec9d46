// Stand-in for Firebase in-app messaging's CommonTypesProto.Priority: a campaign's priority value.
package com.google.firebase.inappmessaging;

public final class CommonTypesProto$Priority {

    private final int value;

    public CommonTypesProto$Priority(int value) {
        this.value = value;
    }

    // Lower values come first
    public int y() {
        return value;
    }
}
