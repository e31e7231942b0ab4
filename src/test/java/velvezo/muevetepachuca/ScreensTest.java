package velvezo.muevetepachuca;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velvezo.muevetepachuca.Fragments.ContactoFragment;
import velvezo.muevetepachuca.Fragments.GoogleMapsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 12: each screen of the main menu, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppCase {

    private static MainActivity open(int item) {
        MainActivity main = main();
        main.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ExpandableListView list(MainActivity main) {
        return (ExpandableListView) main.findViewById(R.id.listViewexp);
    }

    private static TextView child(ExpandableListView list, int group, int child) {
        return (TextView) list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    private static TextView header(ExpandableListView list, int group) {
        return (TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list).findViewById(R.id.nombre);
    }

    private static int icon(TextView row) {
        return shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static int primaryColour(MainActivity main) {
        TypedValue value = new TypedValue();
        main.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void expressRoutesShowStopsWithIconsColoursAndSizes() {
        MainActivity main = open(R.id.opcion2);
        ExpandableListView list = list(main);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals("Ruta Expres", main.getSupportActionBar().getTitle());
        assertEquals(4, adapter.getGroupCount());
        int[] stops = {31, 30, 30, 31};
        for (int group = 0; group < 4; group++) {
            assertEquals(stops[group], adapter.getChildrenCount(group));
        }
        assertEquals("Ruta Paradora T05", header(list, 3).getText().toString());
        assertEquals(20f, header(list, 3).getTextSize(), 0);
        TextView tellez = child(list, 3, 0);
        assertEquals("Téllez", tellez.getText().toString());
        assertEquals(R.drawable.tellez, icon(tellez));
        assertEquals(0xffffffff, tellez.getCurrentTextColor());
        assertEquals(17f, tellez.getTextSize(), 0);
        assertEquals(R.drawable.central_ori, icon(child(list, 0, 19)));
        assertEquals(0x40ffffff, child(list, 0, 1).getCurrentTextColor());

        prefs("VALUES").edit().putString("THEME", "INDIGODARK").putString("TAMLET", "GRANDE").commit();
        list = list(open(R.id.opcion2));
        assertEquals(0xdf000000, child(list, 3, 0).getCurrentTextColor());
        assertEquals(0xc0f44336, child(list, 0, 1).getCurrentTextColor());
        assertEquals(20f, child(list, 3, 0).getTextSize(), 0);
        assertEquals(24f, header(list, 3).getTextSize(), 0);
    }

    @Test
    public void feederRoutesOpenTheirMapFromTheFirstRow() {
        MainActivity main = open(R.id.opcion3);
        ExpandableListView list = list(main);
        assertEquals(25, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Ver ruta en el mapa", child(list, 2, 0).getText().toString());

        child(list, 23, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Real del Valle", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.getFragmentManager().getBackStackEntryCount());

        child(list, 2, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("San Alfonso", ShadowToast.getTextOfLatestToast());
        GoogleMapsFragment map = (GoogleMapsFragment) main.getFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(3, map.getArguments().getInt("ra"));
        assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void nightRoutesShowHoursAndOpenTheirMaps() {
        prefs("VALUES").edit().putString("TAMLET", "GRANDE").commit();
        MainActivity main = open(R.id.opcion20);
        ExpandableListView list = list(main);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(32, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(21, list.getExpandableListAdapter().getChildrenCount(1));
        assertEquals(24f, header(list, 1).getTextSize(), 0);
        assertEquals(20f, child(list, 1, 3).getTextSize(), 0);
        assertNotNull(withText(main, "Lunes a Viernes:  22:30 a 02:00 hrs \nSabados: 22:00 a 02:00 hrs"));

        int[] routes = {25, 26};
        for (int group = 0; group < 2; group++) {
            child(list(main), group, 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GoogleMapsFragment map = (GoogleMapsFragment) main.getFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(routes[group], map.getArguments().getInt("ra"));
            main.getFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void hoursShowInACentredDialog() {
        open(R.id.opcion4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("Dia hábil  5:30  a  22:30\nSábado  6:00  a  22:00\nDomingo 7:00 a 22:00", message.getText().toString());
        assertEquals(Gravity.CENTER, message.getGravity());
    }

    @Test
    public void shareOffersTheStoreLink() {
        MainActivity main = open(R.id.opcion7);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\n\nhttps://play.google.com/store/apps/details?id=velvezo.muevetepachuca"));
    }

    @Test
    public void settingsShowTheStoredValuesAndStoreEachTap() {
        MainActivity main = open(R.id.opcion8);
        int[] checked = {R.id.tema1, R.id.mediana, R.id.driv, R.id.opmapa1, R.id.switch1, R.id.switch2};
        for (int id : checked) {
            assertTrue(((CompoundButton) main.findViewById(id)).isChecked());
        }
        Object[][] taps = {{R.id.tema2, "THEME", "INDIGODARK"}, {R.id.grande, "TAMLET", "GRANDE"},
                {R.id.rdes, "TRAZO", 3}, {R.id.opmapa2, "MAP", 1}, {R.id.switch1, "CONALI", 0},
                {R.id.switch2, "MENSAJEGPS", 0}, {R.id.walk, "TRAZO", 0}, {R.id.chica, "TAMLET", "CHICO"}};
        for (Object[] tap : taps) {
            main.findViewById((Integer) tap[0]).performClick();
            assertEquals(tap[2], prefs("VALUES").getAll().get(tap[1]));
            assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }

        main = open(R.id.opcion8);
        checked = new int[]{R.id.tema2, R.id.chica, R.id.walk, R.id.opmapa2};
        for (int id : checked) {
            assertTrue(((CompoundButton) main.findViewById(id)).isChecked());
        }
        assertFalse(((CompoundButton) main.findViewById(R.id.switch1)).isChecked());
        assertFalse(((CompoundButton) main.findViewById(R.id.switch2)).isChecked());
        assertEquals(0xff3f51b5, primaryColour(main));
        assertEquals(14f, ((TextView) main.findViewById(R.id.textViewDrawerItemTitle8)).getTextSize(), 0);
    }

    @Test
    public void coverOpensTheSponsorsContactPage() throws Exception {
        System.setProperty("http.proxyPort", "1");
        MainActivity main;
        try {
            main = open(R.id.imageViewCover);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        assertEquals("Contacto", main.getSupportActionBar().getTitle());
        WebView page = (WebView) main.findViewById(R.id.webView);
        assertEquals("http://web.example/tuzobus/?view=contacto", shadowOf(page).getLastLoadedUrl());

        main = main();
        assertTrue(waitFor(() -> prefs("Publi").contains("Publiclic")));
        ImageView cover = (ImageView) main().findViewById(R.id.imageViewCover);
        assertTrue(waitFor(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.tzbs));
        prefs("Publi").edit().putString("empresa", "Hornito").putString("Publiclic", "http://web.example/hornito").commit();
        main.findViewById(R.id.imageViewCover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof ContactoFragment);
        assertEquals("Hornito", main.getSupportActionBar().getTitle());
        assertEquals("http://web.example/hornito", shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void suggestionsAndNewsReloadAnUnreachablePage() {
        Object[][] pages = {{R.id.opcion5, "http://suggestions-api.example/?view=sugerencias&id=T",
                "http://suggestions-api.example/?view=sugerencias"},
                {R.id.opcion6, "https://mobile.twitter.com/Tuzobus_Oficial?lang=es", "https://mobile.twitter.com/Tuzobus_Oficial?lang=es"}};
        for (Object[] page : pages) {
            MainActivity main = open((Integer) page[0]);
            WebView web = (WebView) main.findViewById(R.id.webView);
            View reload = main.findViewById(R.id.imgnube);
            assertEquals(page[1], shadowOf(web).getLastLoadedUrl());
            shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "sin red", (String) page[1]);
            assertEquals(View.VISIBLE, reload.getVisibility());
            assertEquals(View.GONE, web.getVisibility());
            reload.performClick();
            assertEquals(page[2], shadowOf(web).getLastLoadedUrl());
            assertEquals(View.GONE, reload.getVisibility());
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }

    @Test
    public void startPromptsForLocationAndBackAsksBeforeLeaving() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = main();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        prefs("VALUES").edit().putInt("MENSAJEGPS", 0).commit();
        main();
        assertTrue(ShadowToast.showedToast("GPS Desactivado"));
        assertEquals(prompt, ShadowDialog.getLatestDialog());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        MainActivity other = main();
        other.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }
}
