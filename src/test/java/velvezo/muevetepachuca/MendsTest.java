package velvezo.muevetepachuca;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velvezo.muevetepachuca.Fragments.HomeFragment;
import velvezo.muevetepachuca.Fragments.sugerenciaFragment;
import velvezo.muevetepachuca.ListRExpres.TuzoBuho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The joins: out-of-date status, feeder notice and the news, suggestions and night-route items. */
@RunWith(RobolectricTestRunner.class)
public class MendsTest extends AppCase {

    @Test
    public void outOfDateStatusIsStoredAndTakesEffectOnTheNextStart() throws Exception {
        prefs("Instalacion").edit().putString("id", "7").commit();
        data.setProperty("version", "15");
        Intent store;
        try {
            main();
            assertTrue(waitFor(() -> prefs("Config").getInt("estatus", 0) == 3));
            MainActivity main = main();
            TypedValue primary = new TypedValue();
            main.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true);
            assertEquals(0xff757575, primary.data);

            main.findViewById(R.id.imageViewCover).performClick();
            store = shadowOf(main).getNextStartedActivity();
        } finally {
            data.setProperty("version", "14");
        }
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=velvezo.muevetepachuca", store.getDataString());
    }

    @Test
    public void feederNoticeArrivesAtStartAndShowsOnTheFeederList() throws Exception {
        MainActivity main = main();
        assertTrue(waitFor(() -> prefs("alimentadora").contains("mensaje")));
        main.findViewById(R.id.opcion3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView titulo = (TextView) main.findViewById(R.id.ali_titulo);
        assertEquals(View.VISIBLE, titulo.getVisibility());
        assertEquals(data.getProperty("aviso.titulo"), titulo.getText().toString());
        assertEquals(data.getProperty("aviso.mensaje"), ((TextView) main.findViewById(R.id.ali_mensaje)).getText().toString());
    }

    @Test
    public void newsSuggestionsAndNightRoutesOpenFromTheDrawer() throws Exception {
        MainActivity main = main();
        Object[][] items = {{R.id.opcion6, HomeFragment.class, "Noticias"},
                {R.id.opcion5, sugerenciaFragment.class, "Sugerencias"}, {R.id.opcion20, TuzoBuho.class, "TuzoBuho"}};
        for (Object[] item : items) {
            main.findViewById((Integer) item[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(item[1], shown.getClass());
            assertEquals(item[2], main.getSupportActionBar().getTitle());
            assertTrue(waitFor(() -> backend.visits.stream().anyMatch(v -> item[2].equals(v.get("seccion")))));
        }
    }
}
