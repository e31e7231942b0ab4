/*
 * Shared base for the Robolectric tests. One static BeforeClass starts the backend server and
 * points the JVM's HTTP proxy at it. There are helpers to start MainActivity, open preference
 * files, pump the main looper until a condition holds, and find a view by exact text. The static
 * fields outlive a single class, so later test classes reuse the same server, port and data.
 */
package velvezo.muevetepachuca;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in as the JVM's proxy, prefs, views and waiting. */
public abstract class AppCase {
    /**
     * The data handed to the server; BackendTest removes and restores a key here during a test.
     */
    protected static Properties data;
    protected static BackendServer backend;
    protected static int port;

    @BeforeClass
    public static void backend() throws Exception {
        // The null check runs the setup once per JVM, though BeforeClass fires for each subclass.
        if (backend == null) {
            data = BackendServer.read(BackendServer.DATA);
            backend = new BackendServer(data);
            port = backend.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
    }

    /** MainActivity as it starts after the sign-up, with its first fragment shown and what it started read. */
    protected static MainActivity main() {
        // commit writes synchronously, so edad is stored before the activity is built.
        prefs("Instalacion").edit().putInt("edad", 2).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One idle runs what the activity's startup posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains each activity the startup queued, so a test's later getNextStartedActivity sees
        // only what the test caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 100 rounds of 50 ms give the five seconds. The condition is checked after each idle, so
        // one that already holds returns on the first round without sleeping.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    protected static View withText(Activity activity, String text) {
        // Starting at the decor view searches the action bar as well as the content.
        return withText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first; returns the first TextView whose text equals exactly, Buttons included, or null
     * when none does.
     */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
