/*
 * start() creates one BackendServer for the whole JVM on first use and publishes its address
 * through the server.url property. On every call it resets the server's data and nulls the app's
 * static singletons, because Robolectric gives each test a new Application while statics survive.
 * await() pumps the main looper while replies come in from other threads.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.customviews.ProgressBarHandler;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.member.SessionManager;
import com.talletor.networking.preferences.NetworkPreference;
import com.talletor.networking.request.Request;
import com.talletor.networking.service.RetrofitNetworkService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The replacement server for the tests, in this JVM: started once, pointed at by server.url, and
 * back to its seed state (with the app's process-wide singletons cleared) before each test.
 */
public class LocalBackend {

    public static BackendServer server;

    public static BackendServer start() throws Exception {
        // The server is created only on the first call, and its actual port is read back through
        // port(); later calls reuse it and only reset it.
        if (server == null)
            server = new BackendServer(0).start();
        // The property is set on every call before the singletons below are rebuilt, since it is
        // what points the app at this server.
        System.setProperty("server.url", "http://127.0.0.1:" + server.port());
        server.reset();
        // A new process for each test: Robolectric gives a new Application, these statics stay.
        CommonPreference.sharedPreferences = null;
        NetworkPreference.instance = null;
        ProgressBarHandler.instance = null;
        RetrofitNetworkService.mService = null;
        Request.setmActivityContext(null);
        ProgramConfiguration.instance = null;
        SessionManager.instance = null;
        // ButterKnife's click debounce re-enables itself through a message that a test's end drops.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, hence the null receiver; setting it true lets the next test's first
        // click through.
        debounce.setBoolean(null, true);
        return server;
    }

    /**
     * Runs the main looper (its clock too) until the condition holds: replies arrive from OkHttp's
     * threads.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The budget is 10 seconds of wall clock. Each turn advances the looper's clock 10 ms and
        // sleeps 10 ms so background threads can post their callbacks.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A last idle runs whatever the callback that met the condition posted in turn.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
