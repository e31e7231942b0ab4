/*
 * Builds station and route tables and draws them once the map is ready. crearDatos fills nombres,
 * estaciones and rutas. onMapReady reads the VALUES preferences and then draws either one route or
 * all stations with the feeder routes. ubicacion finds a position for cercana, which picks the
 * nearest station and calls trazar to fetch and draw the way there. mMap and sharedPreferences are
 * set in onMapReady, so cercana and trazar work only after the map is ready.
 */
package velvezo.muevetepachuca.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import velvezo.muevetepachuca.R;

/**
 * The map screen. Without arguments it shows every station of the line, the feeder routes unless
 * "CONALI" is 0, and, with the location permission, the nearest station and the way there in the
 * mode chosen in "TRAZO". With the "ra" argument it shows only that route: 1 to 24 are the feeder
 * routes, 25 the night route along the line and 26 the Colosio night route. The positions are
 * approximate.
 */
public class GoogleMapsFragment extends MapFragment implements OnMapReadyCallback {
    /**
     * Set in onMapReady; cercana reads TRAZO from it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Set in onMapReady; cercana adds markers to it and trazar's UI-thread runnable adds the way
     * line.
     */
    GoogleMap mMap;
    /** Station names (string resource ids) and positions, in the order of the line. */
    List<Integer> nombres = new ArrayList<Integer>();
    /**
     * Kept index-aligned with nombres by estacion. The same list object is also stored as route
     * 25.
     */
    List<LatLng> estaciones = new ArrayList<LatLng>();
    /** Route paths by their "ra" number. */
    SparseArray<List<LatLng>> rutas = new SparseArray<List<LatLng>>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // crearDatos runs before getMapAsync so the tables are full when onMapReady reads them.
        super.onActivityCreated(savedInstanceState);
        crearDatos();
        getMapAsync(this);
    }

    /**
     * Appends 31 stations in line order, each 0.0032 north and 0.0014 east of the one before.
     * Index 18, used for the camera, is diecinueve at (20.0876, -98.7508). Each feeder route
     * begins at a station's position; route 1 begins at tres (20.0364, -98.7732).
     */
    public void crearDatos() {
        estacion(R.string.uno, 20.0300, -98.7760);
        estacion(R.string.dos, 20.0332, -98.7746);
        estacion(R.string.tres, 20.0364, -98.7732);
        estacion(R.string.cuatro, 20.0396, -98.7718);
        estacion(R.string.cinto, 20.0428, -98.7704);
        estacion(R.string.seis, 20.0460, -98.7690);
        estacion(R.string.siete, 20.0492, -98.7676);
        estacion(R.string.ocho, 20.0524, -98.7662);
        estacion(R.string.nueve, 20.0556, -98.7648);
        estacion(R.string.diez, 20.0588, -98.7634);
        estacion(R.string.once, 20.0620, -98.7620);
        estacion(R.string.doce, 20.0652, -98.7606);
        estacion(R.string.trece, 20.0684, -98.7592);
        estacion(R.string.catorce, 20.0716, -98.7578);
        estacion(R.string.quince, 20.0748, -98.7564);
        estacion(R.string.dieciseis, 20.0780, -98.7550);
        estacion(R.string.diecisiete, 20.0812, -98.7536);
        estacion(R.string.dieciocho, 20.0844, -98.7522);
        estacion(R.string.diecinueve, 20.0876, -98.7508);
        estacion(R.string.diecinueve_central, 20.0908, -98.7494);
        estacion(R.string.veinte, 20.0940, -98.7480);
        estacion(R.string.veintiuno, 20.0972, -98.7466);
        estacion(R.string.veintidos, 20.1004, -98.7452);
        estacion(R.string.veintitres, 20.1036, -98.7438);
        estacion(R.string.veinticuatro, 20.1068, -98.7424);
        estacion(R.string.veinticinco, 20.1100, -98.7410);
        estacion(R.string.veinticeis, 20.1132, -98.7396);
        estacion(R.string.veinticiete, 20.1164, -98.7382);
        estacion(R.string.veinticindo2, 20.1196, -98.7368);
        estacion(R.string.veinticuatro2, 20.1228, -98.7354);
        estacion(R.string.veintitres2, 20.1260, -98.7340);
        // The night route 25 runs along the line's stations.
        rutas.append(25, estaciones);
        ruta(1, 20.0364, -98.7732, 20.0404, -98.7652, 20.0464, -98.7582, 20.0434, -98.7522);
        ruta(2, 20.0364, -98.7732, 20.0444, -98.7812, 20.0504, -98.7882, 20.0504, -98.7942);
        ruta(3, 20.0428, -98.7704, 20.0428, -98.7624, 20.0488, -98.7554, 20.0458, -98.7494);
        ruta(4, 20.0460, -98.7690, 20.0500, -98.7770, 20.0560, -98.7840, 20.0560, -98.7900);
        ruta(5, 20.0364, -98.7732, 20.0444, -98.7652, 20.0504, -98.7582, 20.0474, -98.7522);
        ruta(6, 20.0300, -98.7760, 20.0300, -98.7840, 20.0360, -98.7910, 20.0360, -98.7970);
        ruta(7, 20.0492, -98.7676, 20.0532, -98.7596, 20.0592, -98.7526, 20.0562, -98.7466);
        ruta(8, 20.0556, -98.7648, 20.0636, -98.7728, 20.0696, -98.7798, 20.0696, -98.7858);
        ruta(9, 20.0588, -98.7634, 20.0588, -98.7554, 20.0648, -98.7484, 20.0618, -98.7424);
        ruta(10, 20.0620, -98.7620, 20.0660, -98.7700, 20.0720, -98.7770, 20.0720, -98.7830);
        ruta(11, 20.0652, -98.7606, 20.0732, -98.7526, 20.0792, -98.7456, 20.0762, -98.7396);
        ruta(12, 20.0716, -98.7578, 20.0716, -98.7658, 20.0776, -98.7728, 20.0776, -98.7788);
        ruta(13, 20.0748, -98.7564, 20.0788, -98.7484, 20.0848, -98.7414, 20.0818, -98.7354);
        ruta(14, 20.0780, -98.7550, 20.0860, -98.7630, 20.0920, -98.7700, 20.0920, -98.7760);
        ruta(15, 20.0812, -98.7536, 20.0812, -98.7456, 20.0872, -98.7386, 20.0842, -98.7326);
        ruta(16, 20.0844, -98.7522, 20.0884, -98.7602, 20.0944, -98.7672, 20.0944, -98.7732);
        ruta(17, 20.0876, -98.7508, 20.0956, -98.7428, 20.1016, -98.7358, 20.0986, -98.7298);
        ruta(18, 20.0876, -98.7508, 20.0876, -98.7588, 20.0936, -98.7658, 20.0936, -98.7718);
        ruta(19, 20.0876, -98.7508, 20.0916, -98.7428, 20.0976, -98.7358, 20.0946, -98.7298);
        ruta(20, 20.0908, -98.7494, 20.0988, -98.7574, 20.1048, -98.7644, 20.1048, -98.7704);
        ruta(21, 20.0972, -98.7466, 20.0972, -98.7386, 20.1032, -98.7316, 20.1002, -98.7256);
        ruta(22, 20.1004, -98.7452, 20.1044, -98.7532, 20.1104, -98.7602, 20.1104, -98.7662);
        ruta(23, 20.1068, -98.7424, 20.1148, -98.7344, 20.1208, -98.7274, 20.1178, -98.7214);
        ruta(24, 20.1164, -98.7382, 20.1164, -98.7462, 20.1224, -98.7532, 20.1224, -98.7592);
        ruta(26, 20.0876, -98.7508, 20.0930, -98.7420, 20.0990, -98.7350, 20.1050, -98.7290, 20.1110, -98.7240);
    }

    /**
     * Both lists grow together, so a name and its position share an index.
     */
    private void estacion(int nombre, double lat, double lng) {
        nombres.add(nombre);
        estaciones.add(new LatLng(lat, lng));
    }

    /**
     * Pairs the arguments as lat, lng: ruta(1, a, b, c, d, …) gives points (a, b), (c, d), and so
     * on. Routes 1 to 24 get four points and route 26 gets five. SparseArray.append falls back to
     * put when a key is not above the last one. The keys therefore stay sorted even though 25
     * comes first, and a repeated number replaces the earlier route.
     */
    private void ruta(int ra, double... latlng) {
        List<LatLng> puntos = new ArrayList<LatLng>();
        for (int i = 0; i < latlng.length; i += 2) {
            puntos.add(new LatLng(latlng[i], latlng[i + 1]));
        }
        rutas.append(ra, puntos);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        sharedPreferences = getActivity().getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        // MAP is written by mapa1 (0) and mapa2 (1) in MainActivity.
        if (sharedPreferences.getInt("MAP", 0) == 1) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        Bundle bundle = getArguments();
        // An "ra" argument draws only that route's polyline and moves the camera to its first
        // point at zoom 14. It then returns, so no markers, feeder routes or location lookup are
        // added. With ra 26 the camera lands on (20.0876, -98.7508); with 25, on the first
        // station.
        if (bundle != null && bundle.containsKey("ra")) {
            int ra = bundle.getInt("ra");
            // Feeder routes are drawn orange, the night routes dark blue.
            mMap.addPolyline(new PolylineOptions().addAll(rutas.get(ra)).color(ra > 24 ? 0xff1a237e : 0xffff6f00));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(rutas.get(ra).get(0), 14));
            return;
        }
        // One marker per station, titled from its string resource, in line order.
        for (int i = 0; i < estaciones.size(); i++) {
            mMap.addMarker(new MarkerOptions().position(estaciones.get(i)).title(getString(nombres.get(i))));
        }
        // CONALI is written by the switch in the settings (conalib); until then the routes show.
        if (sharedPreferences.getInt("CONALI", 1) == 1) {
            // Only routes 1 to 24 are drawn here; the night routes 25 and 26 appear only through
            // the "ra" argument.
            for (int ra = 1; ra <= 24; ra++) {
                mMap.addPolyline(new PolylineOptions().addAll(rutas.get(ra)).color(0xffff6f00));
            }
        }
        // The camera centres on index 18, diecinueve, at zoom 12.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(estaciones.get(18), 12));
        // Called after the markers and routes, so the location markers and the way are added after
        // them and the way line is the last polyline.
        ubicacion();
    }

    /**
     * Without the location permission nothing is asked of the LocationManager. The last known
     * position is used when there is one, else the next update of an enabled provider.
     */
    public void ubicacion() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location ultima = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (ultima == null) {
            ultima = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (ultima != null) {
            cercana(ultima);
            return;
        }
        // If GPS is disabled, the network provider is chosen and checked again. If neither is
        // enabled, no update is requested and the map stays without a position.
        String proveedor = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (lm.isProviderEnabled(proveedor)) {
            // A null looper delivers the fix on the calling thread's looper, here the main one,
            // and a single update is delivered once.
            lm.requestSingleUpdate(proveedor, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The fragment may have been removed before the fix arrives; isAdded keeps
                    // cercana from running getString and getActivity on a detached fragment.
                    if (isAdded()) {
                        cercana(location);
                    }
                }
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
                @Override
                public void onProviderEnabled(String provider) {
                }
                @Override
                public void onProviderDisabled(String provider) {
                }
            }, null);
        }
    }

    /**
     * Marks the user and the nearest station, names it in a toast with its distance, and asks for
     * the way there: TRAZO 0 walking, 1 driving (the default), any other value (3) no way.
     */
    public void cercana(Location ubicacion) {
        // Linear scan with distanceBetween. menor starts at Float.MAX_VALUE, so station 0 is taken
        // first, and the strict < keeps the earlier station on ties. At (20.0748, -98.7600),
        // quince is about 376 m east and catorce about 420 m away, so quince wins.
        int cerca = 0;
        float[] distancia = new float[1];
        float menor = Float.MAX_VALUE;
        for (int i = 0; i < estaciones.size(); i++) {
            Location.distanceBetween(ubicacion.getLatitude(), ubicacion.getLongitude(),
                    estaciones.get(i).latitude, estaciones.get(i).longitude, distancia);
            if (distancia[0] < menor) {
                menor = distancia[0];
                cerca = i;
            }
        }
        LatLng aqui = new LatLng(ubicacion.getLatitude(), ubicacion.getLongitude());
        String nombre = getString(nombres.get(cerca));
        mMap.addMarker(new MarkerOptions().position(aqui).title("Tu ubicación"));
        mMap.addMarker(new MarkerOptions().position(estaciones.get(cerca)).title("Estación más cercana: " + nombre));
        // Math.round turns the float distance into whole metres.
        Toast.makeText(getActivity(), "Estación más cercana: " + nombre + " a " + Math.round(menor) + " m", Toast.LENGTH_LONG).show();
        switch (sharedPreferences.getInt("TRAZO", 1)) {
            case 0:
                trazar(aqui, estaciones.get(cerca), "walking");
                break;
            case 1:
                trazar(aqui, estaciones.get(cerca), "driving");
                break;
        }
    }

    /**
     * Asks the directions web service for the way and draws it through each step's start and end
     * locations. The answer comes on OkHttp's thread, so the line is drawn on the UI thread.
     */
    public void trazar(LatLng origen, LatLng destino, String modo) {
        // The activity is captured now on the UI thread, because the callback runs later on
        // OkHttp's thread, where getActivity returns null once the fragment is detached.
        final Activity activity = getActivity();
        OkHttpClient client = new OkHttpClient();
        // OkHttp's default proxy selection follows the http.proxyHost and http.proxyPort
        // properties, which RunApp and AppCase set, so this plain-http request goes to the local
        // server.
        HttpUrl.Builder urlBuilder = HttpUrl.parse("http://maps.googleapis.com/maps/api/directions/json").newBuilder();
        // Coordinates are joined from the doubles' toString, e.g. origin=20.0748,-98.76 and
        // destination=20.0748,-98.7564 for MapTest's position.
        urlBuilder.addQueryParameter("origin", origen.latitude + "," + origen.longitude);
        urlBuilder.addQueryParameter("destination", destino.latitude + "," + destino.longitude);
        urlBuilder.addQueryParameter("mode", modo);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        System.out.println(request);
        client.newCall(request).enqueue(new Callback() {
            public static final String TAG = "orror";
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "error in getting response using async okhttp call");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful answer closes the response and throws, so nothing is drawn.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Error response " + response);
                }
                try {
                    // Only the first route's first leg is read. A missing key or empty array
                    // throws, and the catch below prints a message and draws nothing.
                    JSONArray pasos = new JSONObject(response.body().string()).getJSONArray("routes")
                            .getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
                    final PolylineOptions linea = new PolylineOptions().color(0xff00c853);
                    // Each step adds its start and then its end, so n steps give 2n points. The
                    // first point is the first step's start and the last is the last step's end.
                    for (int i = 0; i < pasos.length(); i++) {
                        linea.add(punto(pasos.getJSONObject(i).getJSONObject("start_location")));
                        linea.add(punto(pasos.getJSONObject(i).getJSONObject("end_location")));
                    }
                    // The map may only be changed on the UI thread, so the finished options are
                    // posted there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMap.addPolyline(linea);
                        }
                    });
                } catch (Exception e) {
                    System.out.println("norespondionada");
                }
            }
        });
    }

    /**
     * Reads a {"lat", "lng"} object into a LatLng; a missing key throws.
     */
    private static LatLng punto(JSONObject location) throws Exception {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }
}
