/*
 * Drives the app under Robolectric and prints what each screen shows. run starts the backend
 * server, points the JVM's HTTP proxy at the port that start returns, and can plant a GPS fix. It
 * then loops from Splash through each activity that the current one starts. settle pumps the main
 * looper between steps, and print dumps a screen's texts, any new dialog or toast, any implicit
 * intent and any map. tour clicks through MainActivity's drawer. The shown list is the only state
 * that lasts across calls.
 */
package velvezo.muevetepachuca;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the backend stand-in as the JVM's proxy, then the manifest's
 * launcher activity (Splash), following each activity that is started and printing each screen.
 * On sign-up screens it taps the first button; on the main screen it opens each drawer item.
 * -Dlocation=LAT,LNG grants the location permission and sets that last known position.
 * Not a test: run it with the README's run command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Keys of the dialogs and toasts already printed: a dialog is keyed by its toString, a toast
     * by "toast " plus its toString. This way one that stays current across several screens prints
     * once.
     */
    private final List<String> shown = new ArrayList<String>();

    @Test
    public void run() throws Exception {
        int port = new BackendServer(BackendServer.read(BackendServer.DATA)).start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // The value is split at the comma, so -Dlocation=20.07,-98.76 sets latitude 20.07 and
        // longitude -98.76. A value without a comma throws before any activity starts.
        String location = System.getProperty("location");
        if (location != null && !location.isEmpty()) {
            // The permission is granted before any activity exists, because
            // GoogleMapsFragment.ubicacion returns at once without it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(Double.parseDouble(location.split(",")[0]));
            here.setLongitude(Double.parseDouble(location.split(",")[1]));
            LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        }
        // setup takes the activity through create, start and resume, so its views exist before the
        // loop reads them.
        Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
        while (activity != null) {
            // A second and a half of looper pumping lets posted work and backend replies land
            // before the screen is printed.
            settle(1500);
            print(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Waits up to 50 rounds of 100 ms, about five seconds, for the screen to start another
            // activity. Splash is left to move on by itself. Any other screen except MainActivity
            // gets its first Button tapped once, on round 0. MainActivity skips the wait because
            // tour handles it.
            for (int i = 0; next == null && i < 50 && !(activity instanceof MainActivity); i++) {
                if (i == 0 && !(activity instanceof Splash)) {
                    // first searches depth-first from the content view, so the tapped button is
                    // the earliest Button in layout order.
                    Button first = (Button) first(activity.findViewById(android.R.id.content), Button.class);
                    System.out.println("  tap: " + first.getText());
                    first.performClick();
                }
                settle(100);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // MainActivity ends the walk: next is cleared after the tour, so the loop stops even
            // if the tour started something.
            if (activity instanceof MainActivity) {
                tour((MainActivity) activity);
                next = null;
            }
            // The captured Intent is passed to buildActivity so the next screen gets its extras;
            // its class is loaded from the component name.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Dumps four preference files after the walk to show what the screens stored.
        System.out.println("== prefs: Instalacion " + prefs("Instalacion") + ", Publi " + prefs("Publi")
                + ", Config " + prefs("Config") + ", alimentadora " + prefs("alimentadora"));
    }

    private void tour(MainActivity main) throws Exception {
        // The array order is the tap order, with opcion1 tapped last; only opcion3 gets the extra
        // row tap below.
        int[] items = {R.id.opcion2, R.id.opcion3, R.id.opcion20, R.id.opcion4, R.id.opcion6, R.id.opcion5,
                R.id.opcion7, R.id.opcion8, R.id.imageViewCover, R.id.opcion1};
        for (int item : items) {
            System.out.println("  tap drawer: " + main.getResources().getResourceEntryName(item));
            main.findViewById(item).performClick();
            settle(500);
            print(main);
            if (item == R.id.opcion3) {
                ExpandableListView list = (ExpandableListView) main.findViewById(R.id.listViewexp);
                // getChildView builds a fresh row for group 0, child 0 without expanding the list.
                // Clicking it runs only the row's own click listener, not the list's child-click
                // listener.
                TextView row = (TextView) list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
                System.out.println("  tap row: first route, " + row.getText());
                row.performClick();
                settle(500);
                print(main);
            }
        }
    }

    /**
     * Runs all pending main-looper tasks every 50 ms until millis have passed on the wall clock,
     * then once more. This lets work posted from other threads, such as runOnUiThread from OkHttp
     * callbacks, also run. With millis 0 the loop body is skipped but the final idle still runs.
     */
    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prints the title and visible texts, then only what is new: the latest dialog if it is
     * showing, the latest toast, an implicit intent, and the map's contents.
     */
    private void print(Activity activity) {
        // AppCompat screens keep their title on the support action bar, so it is read there
        // instead of from the activity.
        CharSequence title = activity instanceof AppCompatActivity
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println("== " + activity.getClass().getSimpleName() + " | title: " + title);
        List<String> texts = new ArrayList<String>();
        texts(activity.findViewById(android.R.id.content), texts);
        System.out.println("  texts: " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog keeps only the latest dialog, so a dialog replaced before this call is
        // never printed.
        if (dialog != null && dialog.isShowing() && !shown.contains(dialog.toString())) {
            shown.add(dialog.toString());
            List<String> dialogTexts = new ArrayList<String>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("  dialog: " + dialogTexts);
        }
        if (ShadowToast.getTextOfLatestToast() != null && !shown.contains("toast " + ShadowToast.getLatestToast())) {
            shown.add("toast " + ShadowToast.getLatestToast());
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // peek leaves the queue untouched, and only an intent without a component is consumed. An
        // explicit activity intent therefore stays for run's getNextStartedActivity. For a
        // chooser, the wrapped intent in EXTRA_INTENT is printed too.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null && started.getComponent() == null) {
            System.out.println("  started: " + shadowOf(activity).getNextStartedActivity() + " "
                    + (started.getExtras() == null ? "" : started.getParcelableExtra(Intent.EXTRA_INTENT)));
        }
        android.app.Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.content_frame);
        // Only a MapFragment in content_frame is dumped, and the line prints when the getMapAsync
        // callback runs.
        if (fragment instanceof MapFragment) {
            ((MapFragment) fragment).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    List<String> titles = new ArrayList<String>();
                    for (Marker marker : map.getMarkers()) {
                        titles.add(marker.getTitle());
                    }
                    System.out.println("  map: type " + map.getMapType() + ", " + map.getMarkers().size() + " markers "
                            + titles + ", " + map.getPolylines().size() + " lines, camera on " + map.getCameraPosition().target);
                    for (Polyline line : map.getPolylines()) {
                        // This is the colour trazar gives the way to the nearest station, so only
                        // that line's points are printed.
                        if (line.getColor() == 0xff00c853) {
                            System.out.println("  way to the nearest station: " + line.getPoints());
                        }
                    }
                }
            });
        }
    }

    /**
     * Depth-first collection of non-empty TextView texts, Buttons included since they are
     * TextViews. A view that is not VISIBLE is skipped with its whole subtree.
     */
    private static void texts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Pre-order search: returns the view itself if it has the type, else the first match among its
     * children in child order, or null when there is none.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getAll().toString() prints the file as a map, "{}" when it is empty.
     */
    private static String prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getAll().toString();
    }
}
