/*
 * Checks what the app sends to and keeps from the backend server. A first MainActivity start
 * registers an install and stores the returned id, and a later start reports a visit with that id.
 * Splash fills the Publi preferences from the server's data. A record missing a field removes the
 * Publi file, and a failed connection changes nothing. Each check reads the server's recorded
 * installs and visits or the preference files after waitFor pumps the looper.
 */
package velvezo.muevetepachuca;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 13: the backend reports, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest extends AppCase {

    private static File publiFile() {
        // Android keeps the Publi preferences in this XML file; whether it exists shows whether
        // the stored record was removed.
        return new File(RuntimeEnvironment.getApplication().getFilesDir().getParent() + "/shared_prefs/Publi.xml");
    }

    @Test
    public void firstStartRegistersTheInstallAndLaterStartsReportVisits() throws Exception {
        // sex is stored before the start, so the install request is expected to carry sexo 1 next
        // to the edad 2 that main() writes.
        prefs("Instalacion").edit().putInt("sex", 1).commit();
        main();
        assertTrue(waitFor(() -> prefs("Instalacion").getString("id", null) != null));
        Map<String, String> install = backend.installs.get(backend.installs.size() - 1);
        // The expected id is the install count as a string, so the JVM's first install gets "1".
        assertEquals(String.valueOf(backend.installs.size()), prefs("Instalacion").getString("id", null));
        assertEquals("2", install.get("edad"));
        assertEquals("1", install.get("sexo"));

        // Counts taken before the second start: only visits added after them are searched, and the
        // install count must not grow.
        int installs = backend.installs.size();
        int visits = backend.visits.size();
        main();
        String id = prefs("Instalacion").getString("id", null);
        // The sublist from the earlier count holds only new visits, and one of them must carry
        // seccion "Main Activity" and the stored id.
        assertTrue(waitFor(() -> backend.visits.subList(visits, backend.visits.size()).stream().anyMatch(
                v -> "Main Activity".equals(v.get("seccion")) && id.equals(v.get("id")))));
        assertEquals(installs, backend.installs.size());
    }

    @Test
    public void splashFetchFillsTheSponsorRecord() throws Exception {
        Robolectric.buildActivity(Splash.class).setup();
        assertTrue(waitFor(() -> prefs("Publi").getInt("desc", -1) == 1));
        assertEquals(data.getProperty("publi.empresa"), prefs("Publi").getString("empresa", null));
        assertEquals(data.getProperty("publi.url"), prefs("Publi").getString("Publimain", null));
        assertEquals(14, prefs("Publi").getInt("version", 0));
    }

    @Test
    public void aRecordThatLacksAFieldDropsTheStoredOne() throws Exception {
        prefs("Publi").edit().putString("empresa", "Anterior").commit();
        assertTrue(publiFile().exists());
        // The served record then lacks its id; finally restores it so later tests get a full
        // record.
        String id = (String) data.remove("publi.id");
        try {
            Robolectric.buildActivity(Splash.class).setup();
            // The whole file must disappear, not only the empresa key.
            assertTrue(waitFor(() -> !publiFile().exists()));
        } finally {
            data.setProperty("publi.id", id);
        }
    }

    @Test
    public void aFailedCallLeavesTheStoredValues() throws Exception {
        prefs("Publi").edit().putString("empresa", "Anterior").commit();
        // Port 1 makes each proxied call fail to connect; finally restores the real port for the
        // other tests.
        System.setProperty("http.proxyPort", "1");
        try {
            main();
            // There is nothing to wait for, so the test sleeps a second and a half before checking
            // that no id was written.
            Thread.sleep(1500);
            assertFalse(prefs("Instalacion").contains("id"));
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        // The earlier Publi value and file remain and Config has no estatus, so a failed call
        // leaves stored data as it was.
        assertEquals("Anterior", prefs("Publi").getString("empresa", null));
        assertTrue(publiFile().exists());
        assertNull(prefs("Config").getAll().get("estatus"));
    }
}
