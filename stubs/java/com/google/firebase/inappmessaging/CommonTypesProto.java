// Stand-in for Firebase in-app messaging's CommonTypesProto: the types campaigns share.
package com.google.firebase.inappmessaging;

public final class CommonTypesProto {

    private CommonTypesProto() {
    }

    // Stand-in for Firebase in-app messaging's CommonTypesProto.Priority: a campaign's priority value.
    public static final class Priority {

        private final int value;

        public Priority(int value) {
            this.value = value;
        }

        // Lower values come first
        public int getValue() {
            return value;
        }
    }
}
