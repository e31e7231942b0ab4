/*
 * Records one of three choices under key edad in the Instalacion preferences: 1 from chico, 2 from
 * mediano, 3 from inconmensurab. It then opens MainActivity and finishes, so back does not return
 * here.
 */
package velvezo.muevetepachuca.inscripcion;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import velvezo.muevetepachuca.MainActivity;
import velvezo.muevetepachuca.R;

public class edad extends Activity {
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must precede setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edad);
    }
    public void chico(View v){
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        Intent i = new Intent(this, MainActivity.class);
        // apply() writes to disk in the background, but the value is readable from these
        // preferences at once, before MainActivity starts.
        sharedPreferences.edit().putInt("edad", 1).apply();
        startActivity(i);
        finish();
    }
    public void mediano(View v){
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        Intent i = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putInt("edad", 2).apply();
        startActivity(i);
       finish();
    }
    public void inconmensurab(View v){
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        Intent i = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putInt("edad", 3).apply();
        startActivity(i);
        finish();
    }
}
