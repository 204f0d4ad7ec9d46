// Stand-in for the Matomo Android SDK's TrackMe: the parameters of one tracking call.
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackMe {

    final Map<QueryParams, String> params = new LinkedHashMap<>();

    /**
     * Sets one parameter, replacing an earlier value.
     */
    public synchronized TrackMe set(QueryParams key, String value) {
        params.put(key, value);
        return this;
    }

    // Query form, e.g. "e_c=CART&e_a=SUCCESS"
    @Override
    public synchronized String toString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<QueryParams, String> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(param.getKey()).append('=').append(param.getValue());
        }
        return query.toString();
    }
}
