/*
 * Asks for location access in a dialog as soon as it opens. Its two click handlers store 0 or 1
 * under key sex in the Instalacion preferences, then open edad and finish. GPSDialog's positive
 * button calls GPS_permission, which requests fine location through the Permissions helper with a
 * rationale and titled dialogs. The negative button only shows a toast.
 */
package velvezo.muevetepachuca.inscripcion;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;

import velvezo.muevetepachuca.R;

public class genero extends Activity {
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must precede setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.genero);

        // Shown on every onCreate, independently of mujer and hombre.
        GPSDialog();
    }
    public void mujer(View v) {
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        Intent i = new Intent(this,edad.class);
        // Stores 0 here and 1 in hombre; edad then adds its own key to the same file.
        sharedPreferences.edit().putInt("sex", 0).apply();
        startActivity(i);
        // Finishing removes this screen, so back from edad does not return to it.
        finish();
    }
    public void hombre(View v) {
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        Intent i = new Intent(this, edad.class);
        sharedPreferences.edit().putInt("sex", 1).apply();
        startActivity(i);
        finish();
    }
    public void GPSDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.qg)
                .setTitle("!Estacion mas cercana!")
                .setMessage("Te ayudamos, por favor autoriza el GPS ")
                // Set up the buttons
                .setPositiveButton("Yep" + "\uD83D\uDC4D", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the runtime permission request.
                        GPS_permission();
                    }
                })
                .setNegativeButton("Nop" + "\uD83D\uDC4E", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(genero.this, "Tu mandas " + "\uD83D\uDE0F", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
    @SuppressWarnings("WrongConstant")
    public void GPS_permission() {
        final String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        String rationale = "Please provide location permission so that you can ...";
        Permissions.Options options = new Permissions.Options()
                .setRationaleDialogTitle("Info")
                .setSettingsDialogTitle("Warning");


        // The callbacks only show toasts; the outcome is not stored and does not change which
        // screen comes next.
        Permissions.check(this, new String[]{permission}, rationale, options, new PermissionHandler() {

            @Override
            public void onGranted() {
                Toast.makeText(genero.this, "Gracias " + "\uD83D\uDE0F", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                Toast.makeText(genero.this, "Tal vez despues " + "\uD83D\uDE0F", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
