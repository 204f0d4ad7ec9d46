// Stand-in for the Matomo Android SDK's QueryParams: the tracking parameters an event carries.
package org.matomo.sdk;

public enum QueryParams {
    USER_ID("uid"),
    URL_PATH("url"),
    EVENT_CATEGORY("e_c"),
    EVENT_ACTION("e_a"),
    EVENT_NAME("e_n");

    private final String value;

    QueryParams(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
