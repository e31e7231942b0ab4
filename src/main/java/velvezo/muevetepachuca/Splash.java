/*
 * Splash screen, locked to portrait and without a title bar. It fills text views with random tips,
 * starts a background download that stores promotion data in the "Publi" preferences, and deletes
 * the "alimentadora" preference file. After three seconds a Timer task picks the next screen: the
 * genero activity when the "Instalacion" preferences have no non-zero "edad", otherwise
 * MainActivity. The download and the timer are not coordinated, so navigation can happen before
 * the response is stored. onDestroy cancels the timer so that no navigation runs after the splash
 * is gone.
 */
package velvezo.muevetepachuca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import velvezo.muevetepachuca.inscripcion.genero;

public class Splash extends Activity {
    /**
     * 3000 milliseconds, so the next screen opens three seconds after onCreate.
     */
    private static final long SPLASH_SCREEN_DELAY = 3000;
    private ProgressWheel progressWheel;
    SharedPreferences sharedPreferences;
    /**
     * The timer is kept in a field so onDestroy can cancel the pending task; leaving early
     * therefore skips navigation.
     */
    Timer timer;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set content view
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);

        // This must follow setContentView, because the tip text views are looked up in the layout
        // it sets.
        consejoaleatorio();

        fetchPubli();
        // The path is built from the app data directory, which is the parent of filesDir, plus
        // shared_prefs/alimentadora.xml. The file is deleted on every launch, and delete simply
        // returns false when the file is absent.
        String path = getApplicationContext().getFilesDir().getParent()+"/shared_prefs/"+ "alimentadora.xml";
        File file = new File(path);
        file.delete();



        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own thread, not the main thread.
                sharedPreferences=getSharedPreferences("Instalacion", Context.MODE_PRIVATE);
                // A missing "edad" reads as 0, so first-time users are sent to genero.
                if (sharedPreferences.getInt("edad",0)==0) {
                    Intent mainIntent = new Intent().setClass(Splash.this, genero.class);
                    startActivity(mainIntent);

                    // finish removes the splash so Back from the next screen does not return here.
                    finish();
                }
                else {
                    Intent mainIntent = new Intent().setClass(Splash.this, MainActivity.class);
                    startActivity(mainIntent);


                    finish();

                }
            }
        };

        timer = new Timer();
        timer.schedule(task, SPLASH_SCREEN_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    public void consejoaleatorio() {
        final TextView frasinit1 = (TextView) findViewById(R.id.txtrandom);
        final TextView frasinit2 = (TextView) findViewById(R.id.txtrandom2);
        final TextView frasinit3 = (TextView) findViewById(R.id.txtrandom3);
        final TextView frasinit4 = (TextView) findViewById(R.id.txtrandom4);
        final TextView frasinit5 = (TextView) findViewById(R.id.txtrandom5);
        final TextView frasinit6 = (TextView) findViewById(R.id.txtrandom6);
        final TextView frasinit7 = (TextView) findViewById(R.id.txtrandom7);
        final TextView frasinit8 = (TextView) findViewById(R.id.txtrandom8);
        // Math.random() is in [0,1), so multiplying by 7 and truncating gives 0 to 6, which covers
        // every case; for example 0.99 × 7 = 6.93 becomes 6.
        int indice = (int) (Math.random() * 7.0D);
        // Each tip is split across the first four text views, and every case then fills the lower
        // lines through consejoaleatorio2.
        switch (indice) {
            case 0:
                frasinit1.setText("Respeta L");
                frasinit2.setText("as Unidades");
                frasinit3.setText("Son de");
                frasinit4.setText(" Todos. \ud83d\ude8e");
                consejoaleatorio2();
                break;
            case 1:
                frasinit1.setText("Sa");
                frasinit2.setText("l Sin");
                frasinit3.setText("Contra ");
                frasinit4.setText("tiempos.\ud83d\udd50");
                consejoaleatorio2();
                break;
            case 2:
                frasinit1.setText("Evita");
                frasinit2.setText(" Prisas. ⏰");
                frasinit3.setText("");
                frasinit4.setText("");
                consejoaleatorio2();
                break;
            case 3:
                frasinit1.setText("Permite");
                frasinit2.setText(" Bajar,");
                frasinit3.setText("Al Abo");
                frasinit4.setText("rdar.");
                consejoaleatorio2();
                break;
            case 4:
                frasinit1.setText("Ofrece");
                frasinit2.setText(" Ayuda,");
                frasinit3.setText("si es p");
                frasinit4.setText("osible.");
                consejoaleatorio2();
                break;
            case 5:
                frasinit1.setText("Resp");
                frasinit2.setText("eta al");
                frasinit3.setText("Pers");
                frasinit4.setText("onal.\ud83d\udc64");
                consejoaleatorio2();
                break;
            case 6:
                frasinit1.setText("No Co");
                frasinit2.setText("rras,");
                frasinit3.setText("No Emp");
                frasinit4.setText("ujes.\ud83c\udfc3");
                consejoaleatorio2();
                break;
        }
    }

    public void consejoaleatorio2() {
        final TextView frasinit5 = (TextView) findViewById(R.id.txtrandom5);
        final TextView frasinit6 = (TextView) findViewById(R.id.txtrandom6);
        final TextView frasinit7 = (TextView) findViewById(R.id.txtrandom7);
        final TextView frasinit8 = (TextView) findViewById(R.id.txtrandom8);
        // This gives 0 to 12, but only 1, 3, 4, 5, 6, 7, 9, 11 and 12 set text. A draw of 0, 2, 8
        // or 10 leaves the views as the layout has them; for example 0.7 × 13 = 9.1 selects the
        // schedule in case 9.
        int indice = (int) (Math.random() * 13.0D);
        switch (indice) {
            case 1:
                frasinit5.setText("Rutas alimentadoras ACTUALZADAS");
                frasinit6.setText("con forme a los mapas de");
                frasinit7.setText("www.tuzobus.gob.mx/");
                break;
            case 3:
                // Only the sixth view changes here; the fifth and seventh keep their layout text.
                frasinit6.setText("Proyecto Independiente");
                break;
            case 4:
                frasinit5.setText("Tarda entre 10 y 15 segundos");
                frasinit6.setText("para encontrar la estacion");
                frasinit7.setText("más cercana");
                break;
            case 5:
                frasinit5.setText("Se recomienda activar GPS para");
                frasinit6.setText("una navegacion mas fluida.");
                break;
            case 6:
                frasinit5.setText("Envianos tus segerencias");
                frasinit6.setText("podemos mejorar con");
                frasinit7.setText("tu ayuda");
                break;
            case 7:
                frasinit5.setText("Puedes cambiar la sugerencia de ruta");
                frasinit6.setText("CAMINANDO o en AUTO");
                frasinit7.setText("en Configuracion.");
                break;
            case 9:
                frasinit5.setText("Dia hábil  5:30  a  22:30");
                frasinit6.setText("Sábado  6:00  a  22:00");
                frasinit7.setText("Domingo 7:00 a 22:00");
                break;
            case 11:
                frasinit5.setText("Envia la aplicacion a tus contactos");
                frasinit6.setText("en la opcion (Compartir)");
                frasinit7.setText("por Wathsapp o Facebook.");
                break;
            case 12:
                frasinit5.setText("En configuraciones puedes");
                frasinit6.setText("ocultar las rutas ");
                frasinit7.setText("alimentadoras.");
                break;
        }
    }
    public void fetchPubli() {
        // A new client is created for each call to this method.
        final OkHttpClient client = new OkHttpClient();
        //urlBuilder es la ruta que estaremos consultando
        HttpUrl.Builder urlBuilder = HttpUrl.parse("http://api.example/?view=publimain").newBuilder();

        Request request = new Request.Builder()
                //mandamos la url
                .url(urlBuilder.build())
                .build();

        System.out.println(request);
        // enqueue returns at once and runs the callback on an OkHttp worker thread, so the code
        // inside touches preferences but no views.
        client.newCall(request).enqueue(new Callback() {
            // The tag used for every log line from this callback.
            public static final String TAG ="orror" ;

            @Override public void onFailure(Call call, IOException e) {
                //en caso de error
                //mostramos el error en el logCat
                Log.e(TAG,"error in getting response using async okhttp call");
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                ResponseBody responseBody = response.body();
                // The body is closed before throwing so the connection is released even on a
                // failed status.
                if (!response.isSuccessful()) {
                    //en caso de error
                    responseBody.close();
                    throw new IOException("Error response " + response);
                }else{
                    //mostramos el resultado en formato string en el logCat, si la respuesta fue exitosa
                    String my_response = responseBody.string();
                    Log.e(TAG,my_response);

                    // The response is expected to be a JSON array of objects with id, url, web,
                    // empresa, version and desc. Every element writes the same keys, so only the
                    // last element's values remain; with two objects, the second one wins.
                    try {JSONArray jsonArray = new JSONArray(my_response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Each key gets its own edit() and apply(), so the writes are queued
                            // one at a time.
                            SharedPreferences sharedPreferences=getSharedPreferences("Publi",Context.MODE_PRIVATE);
                            sharedPreferences.edit().putString("id",jsonObject.getString("id")).apply();
                            sharedPreferences.edit().putString("Publimain",jsonObject.getString("url")).apply();
                            sharedPreferences.edit().putString("Publiclic", jsonObject.getString("web")).apply();
                            sharedPreferences.edit().putString("empresa",jsonObject.getString("empresa")).apply();
                            sharedPreferences.edit().putInt("version",jsonObject.getInt("version")).apply();
                            sharedPreferences.edit().putInt("desc",jsonObject.getInt("desc")).apply();}
                    } catch (Exception e) {  System.out.println("norespondionada");
                        getSharedPreferences("Publi",Context.MODE_PRIVATE).edit().clear().commit();
                        String path = getApplicationContext().getFilesDir().getParent()+"/shared_prefs/"+ "Publi.xml";
                        File file = new File(path);
                        file.delete();

                    }

                }
            }
        });

    }
}
