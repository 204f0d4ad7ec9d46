/*
 * Drives NetworkService.post against a local backend started for each test, with a greet endpoint
 * that setUp registers. Every test sends a NameRequest through greet, which aims the request at
 * that endpoint and at the current activity. The tests then poll the Recorder's fields with
 * LocalBackend.await until the expected callback has landed. Token state lives in TokenOperator's
 * static store, so tests seed or read it directly. The last test reads the OkHttp client out of a
 * Retrofit service to check its certificate pin.
 */
package com.talletor.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.ModuleHeaderGenerator;
import com.talletor.common.customviews.ProgressBarHandler;
import com.talletor.member.activities.MemberActivity;
import com.talletor.networking.interfaces.RetrofitListener;
import com.talletor.networking.model.CommonJsonObjModel;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.NetworkService;
import com.talletor.networking.service.RetrofitNetworkService;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.networking.utility.RetrofitException;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer;
import backend.LocalBackend;
import backend.TokenEndpoints;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The network layer against the replacement server: tokens, the encrypted body, and each of the
 * listener's three outcomes.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {

    /** A body with one field of its own. */
    public static class NameRequest extends Request<Object> {
        /**
         * Exposed so it is written into the request body, where the route in setUp reads it back
         * as the "name" field.
         */
        @Expose
        public String name;
    }

    /**
     * Keeps the last value each callback delivered, one field per outcome. A field left null means
     * that outcome never fired, which the quiet-success test checks for all three at once.
     */
    static class Recorder implements RetrofitListener<CommonJsonObjModel<Map<String, String>>> {
        CommonJsonObjModel<Map<String, String>> success;
        CommonJsonObjModel failure;
        RetrofitException error;

        public void onSuccess(CommonJsonObjModel<Map<String, String>> response) {
            success = response;
        }

        public void onFailure(CommonJsonObjModel failure) {
            this.failure = failure;
        }

        public void onError(RetrofitException error) {
            this.error = error;
        }
    }

    private BackendServer server;
    private AppCompatActivity activity;
    /**
     * JUnit creates a new test instance for every test method, so each test starts with a Recorder
     * whose three fields are all null.
     */
    private final Recorder listener = new Recorder();

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so the tokens map that the token assertions inspect holds only
        // what this test issued.
        server = LocalBackend.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built only for its side effect: the instance is not kept, and the tests afterwards use
        // TokenOperator's static methods.
        new TokenOperator(activity);
        CommonController.loadDefaults();
        // this test's endpoint: it greets the body's name, or rejects an empty one
        server.route("POST", "/test.example/V2/Greet", call -> call.field("name").isEmpty()
                ? BackendServer.Reply.rejected(400, "Name is required", Collections.singletonList("name"))
                : BackendServer.Reply.ok(Collections.singletonMap("greeting", "Hello " + call.field("name"))));
    }

    private void greet(String name) {
        greet(name, new TypeToken<CommonJsonObjModel<Map<String, String>>>() {
        });
    }

    /**
     * Builds a new request on every call but reads the activity field at that moment, so
     * reassigning activity sends the next call, and its spinner, from the new screen. A null
     * responseType is passed through unchanged to reach the no-type branch.
     */
    private void greet(String name, TypeToken<?> responseType) {
        NameRequest request = new NameRequest();
        request.name = name;
        Request.setmActivityContext(activity);
        request.setBaseUrl("https://test.example/V2/");
        request.setUrl("Greet");
        request.setHeaders(ModuleHeaderGenerator.getDefaultHeaders());
        request.setResponseType(responseType);
        // Replies arrive only through listener and not as a return value, so every caller must
        // await one of its fields.
        NetworkService.getInstance().post(listener, request, true);
    }

    @Test
    public void aFirstCallGetsAGuestTokenThenItsEncryptedBodyIsAnswered() throws Exception {
        greet("Asha");
        LocalBackend.await(() -> listener.success != null);
        assertEquals("Hello Asha", listener.success.getData().get("greeting"));
        // No token was saved before this call, so the token the service obtained is a guest token
        // whose server record has no member id.
        assertNull(server.tokens.get(TokenOperator.getToken()).memberId);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried_anUnknownOneExpiresTheSession() throws Exception {
        BackendServer.Token token = server.issueToken("M1");
        TokenOperator.saveToken(new Gson().fromJson(TokenEndpoints.pair(token), TokenResponse.class));
        // An expiry of zero lies in the past, so the server refuses the saved access token and the
        // service has to refresh it before the greeting is answered.
        token.expiresAt = 0;
        greet("Ravi");
        LocalBackend.await(() -> listener.success != null);
        assertEquals("Hello Ravi", listener.success.getData().get("greeting"));
        // The refresh replaced the access token but kept member M1 bound to the new one.
        assertNotEquals(token.accessToken, TokenOperator.getToken());
        assertEquals("M1", server.tokens.get(TokenOperator.getToken()).memberId);

        // the server forgot every token: the refresh fails, the session is cleared, OK signs in
        server.reset();
        greet("Ravi");
        // After the reset the refresh token is unknown too, so the service clears the stored token
        // and shows an alert. Pressing the alert's positive button opens MemberActivity.
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(TokenOperator.getToken());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's queued main-thread work so that the start of the next activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MemberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRejectedCallReachesOnFailure_aTransportFaultOnError() throws Exception {
        greet("");
        LocalBackend.await(() -> listener.failure != null);
        // The reason list from the 400 reply reaches onFailure, and the reply's message is shown
        // as a toast.
        assertEquals(Collections.singletonList("name"), listener.failure.getFailureReasons());
        assertEquals("Name is required", ShadowToast.getTextOfLatestToast());

        // With no listener on that port the connection fails, which must reach onError rather than
        // onFailure. success is still null because the earlier call was rejected.
        System.setProperty("server.url", "http://127.0.0.1:1"); // nothing listens there
        greet("Asha");
        LocalBackend.await(() -> listener.error != null);
        assertNull(listener.success);
    }

    @Test
    public void aSuccessfulReplyToARequestWithNoResponseTypeEndsQuietly() throws Exception {
        TokenOperator.saveToken(new Gson().fromJson(TokenEndpoints.pair(server.issueToken(null)), TokenResponse.class));
        // With a null response type the reply is not parsed for the listener. The test expects no
        // callback and no toast, only the spinner hidden.
        greet("Asha", null);
        // the spinner goes when the reply is handled
        LocalBackend.await(() -> ProgressBarHandler.instance.progressView.getVisibility() == View.GONE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(listener.success == null && listener.failure == null && listener.error == null);
    }

    @Test
    public void aCallFromASecondScreenShowsTheSpinnerOnThatScreen() throws Exception {
        greet("Asha");
        LocalBackend.await(() -> listener.success != null);
        // A second screen replaces the first in the field that greet reads.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        greet("Ravi");
        // Checked before awaiting: while the call is still in flight, the spinner must already be
        // on the new screen and visible.
        assertSame(activity, ProgressBarHandler.instance.progressView.getContext());
        assertEquals(View.VISIBLE, ProgressBarHandler.instance.progressView.getVisibility());
        LocalBackend.await(() -> "Hello Ravi".equals(listener.success.getData().get("greeting")));
    }

    @Test
    public void theClientPinsThePublicKeyForTheBaseUrlsHost() throws Exception {
        // Built directly, apart from the shared NetworkService instance, for the base URL's host.
        RetrofitNetworkService service = new RetrofitNetworkService("https://test.example/V2/");
        // the client sits in the Retrofit behind the request interface
        Object handler = Proxy.getInvocationHandler(service.mRequestInterface);
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory();
        // Exactly one pin must match the host, and it must equal the public_key string resource.
        assertEquals(Collections.singletonList(activity.getString(R.string.public_key)),
                client.certificatePinner().findMatchingPins("test.example").stream().map(Object::toString).collect(Collectors.toList()));
    }
}
