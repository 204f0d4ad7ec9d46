/*
 * Runs once the token manager reports fresh headers. It builds a Gson, maps the request's HTTP
 * method to the dispatcher's type code, points the service back at the original request, and gives
 * it all to a new RetrofitRequestDispatcher that reports to the original listener.
 */
package callbacks;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.RetrofitNetworkService;
import com.talletor.networking.service.RetrofitRequestDispatcher;
import com.talletor.networking.tokenoperation.TokenManager;

import java.util.HashMap;

/**
 * Resends a call that got a 401 once the token has been refreshed.
 */
public class UnauthorizedRetryCallback implements TokenManager.TokenValidityListener {

    public RetrofitNetworkService service;
    public Request request;
    public RetrofitListener listener;

    public UnauthorizedRetryCallback(RetrofitNetworkService service, Request request, RetrofitListener listener) {
        this.service = service;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Sends the request again, with the refreshed headers, by its method.
     */
    @Override
    public void onTokenValidated(HashMap<String, String> headers) {
        GsonBuilder builder = new GsonBuilder();
        // Only fields marked @Expose are serialized, and nulls are written out rather than
        // dropped.
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.serializeNulls();
        Gson gson = builder.create();

        int requestType;
        // POST maps to 0, GET to 1 and PUT to 2, and any other method, such as DELETE, falls to 3.
        // A null method throws NullPointerException in this string switch.
        switch (request.getRequestMethod()) {
            case "POST":
                requestType = 0;
                break;
            case "GET":
                requestType = 1;
                break;
            case "PUT":
                requestType = 2;
                break;
            default:
                requestType = 3;
        }
        // The dispatcher sends the service's current request, so it is pointed back at this one.
        service.mRequest = request;
        // The refreshed headers are forwarded unchanged to the dispatcher's own onTokenValidated.
        new RetrofitRequestDispatcher(service, gson, request, listener, requestType).onTokenValidated(headers);
    }
}
