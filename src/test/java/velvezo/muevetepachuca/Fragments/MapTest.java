/*
 * Opens the map screen through MainActivity, with a planted GPS fix or without the permission, and
 * through TuzoBuho with a route argument. It then inspects the GoogleMap held in the fragment's
 * mMap field. Helpers collect marker titles and count polylines in the way colour, which is the
 * same value trazar uses, so only lines drawn from a directions answer are counted.
 */
package velvezo.muevetepachuca.Fragments;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import velvezo.muevetepachuca.AppCase;
import velvezo.muevetepachuca.MainActivity;
import velvezo.muevetepachuca.R;
import velvezo.muevetepachuca.ListRExpres.TuzoBuho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the map screen, as MainActivity and the route lists open it. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends AppCase {
    /**
     * Same colour as trazar's way line.
     */
    private static final int WAY = 0xff00c853;

    private static ShadowLocationManager locations() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** A position a little west of the station Bicentenario. */
    private static Location nearBicentenario() {
        // (20.0748, -98.7600) shares its latitude with quince at (20.0748, -98.7564) and lies
        // about 376 m west of it, nearer than any other station.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(20.0748);
        here.setLongitude(-98.7600);
        return here;
    }

    private static GoogleMap map(MainActivity main) {
        // mMap is package-private; this test sits in the fragment's package, so it can read the
        // field.
        return ((GoogleMapsFragment) main.getFragmentManager().findFragmentById(R.id.content_frame)).mMap;
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<String>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private static int ways(GoogleMap map) {
        int ways = 0;
        for (Polyline line : map.getPolylines()) {
            ways += line.getColor() == WAY ? 1 : 0;
        }
        return ways;
    }

    @Test
    public void startScreenShowsStationsNearestStationAndTheWayThere() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations().setLastKnownLocation(LocationManager.GPS_PROVIDER, nearBicentenario());
        MainActivity main = main();
        GoogleMap map = map(main);
        assertEquals("Mapa Tuzo Bus", main.getSupportActionBar().getTitle());
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        List<String> titles = titles(map);
        assertTrue(titles.containsAll(java.util.Arrays.asList("Téllez", "Central Oriente", "Bioparque")));
        assertTrue(titles.contains("Estación más cercana: Bicentenario"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Estación más cercana: Bicentenario a "));
        // The way arrives on OkHttp's thread and is posted to the UI thread, so the looper is
        // pumped until it appears.
        assertTrue(waitFor(() -> ways(map) == 1));
        // 24 feeder routes plus the way make 25 polylines; the way is added last, so it sits at
        // index 24.
        assertEquals(25, map.getPolylines().size());
        List<LatLng> way = map.getPolylines().get(24).getPoints();
        // The way must start at the user's longitude and end at quince's position.
        assertEquals(-98.7600, way.get(0).longitude, 1e-9);
        assertEquals(20.0748, way.get(way.size() - 1).latitude, 1e-9);
        assertEquals(-98.7564, way.get(way.size() - 1).longitude, 1e-9);
    }

    @Test
    public void settingsDecideTheWayTheFeederRoutesAndTheMapType() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations().setLastKnownLocation(LocationManager.GPS_PROVIDER, nearBicentenario());
        // TRAZO 3 sends no way request, CONALI 0 hides the feeder routes and MAP 1 selects
        // satellite. With no route argument nothing else draws a line, so 0 polylines are
        // expected.
        prefs("VALUES").edit().putInt("TRAZO", 3).putInt("CONALI", 0).putInt("MAP", 1).commit();
        GoogleMap map = map(main());
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(titles(map).contains("Estación más cercana: Bicentenario"));
        // Waits and pumps once, so a way request, had one been sent, would have had time to be
        // drawn.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, map.getPolylines().size());
    }

    @Test
    public void withoutPermissionNothingIsAskedOfTheLocationManager() throws Exception {
        // Without the permission, ubicacion returns before touching the LocationManager, so no
        // listener exists and no user marker is added.
        MainActivity main = main();
        assertTrue(locations().getLocationUpdateListeners().isEmpty());
        assertFalse(titles(map(main)).contains("Tu ubicación"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission but no last known fix, one single-update listener is expected;
        // simulateLocation feeds it a fix and idle runs the delivery.
        GoogleMap map = map(main());
        assertEquals(1, locations().getLocationUpdateListeners().size());
        locations().simulateLocation(nearBicentenario());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(titles(map).contains("Estación más cercana: Bicentenario"));
    }

    @Test
    public void aRouteArgumentDrawsOnlyThatRoute() {
        MainActivity main = main();
        TuzoBuho night = new TuzoBuho();
        main.getFragmentManager().beginTransaction().replace(R.id.content_frame, night).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // The checks below match route 26: it is the only route with five points and it is drawn
        // alone without markers.
        night.changeFragment(2);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = map(main);
        assertTrue(map.getMarkers().isEmpty());
        assertEquals(1, map.getPolylines().size());
        LatLng start = map.getPolylines().get(0).getPoints().get(0);
        // The camera target equals the route's first point, because the "ra" branch moves there
        // and returns.
        assertEquals(start, map.getCameraPosition().target);
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
    }
}
