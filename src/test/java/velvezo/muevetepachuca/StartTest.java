package velvezo.muevetepachuca;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import velvezo.muevetepachuca.inscripcion.edad;
import velvezo.muevetepachuca.inscripcion.genero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 (start routing) and job 2 (first-run sign-up). */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppCase {

    private Intent splashOpens() throws Exception {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void splashOpensSignUpOnFirstRunAndMainScreenAfter() throws Exception {
        assertEquals(genero.class.getName(), splashOpens().getComponent().getClassName());
        prefs("Instalacion").edit().putInt("edad", 2).commit();
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void signUpStoresSexAndAgeThenOpensMainScreen() {
        genero sex = Robolectric.buildActivity(genero.class).setup().get();
        withText(sex, "Hombre").performClick();
        assertEquals(1, prefs("Instalacion").getInt("sex", -1));
        assertEquals(edad.class.getName(), shadowOf(sex).getNextStartedActivity().getComponent().getClassName());

        edad age = Robolectric.buildActivity(edad.class).setup().get();
        withText(age, "Más de 40 años").performClick();
        assertEquals(3, prefs("Instalacion").getInt("edad", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
    }
}
