/*
 * Drives the app's main screen: a drawer of options whose clicks go through onClick into
 * MostrarFragment, which swaps a platform Fragment into content_frame or shows a dialog, share
 * sheet or store page instead. Appearance comes from SharedPreferences read at the start of
 * onCreate (theme and text size), and the settings handlers write those same keys and then restart
 * the activity so the new values apply. Four asynchronous OkHttp requests to one backend fill
 * preference files (Publi, Instalacion, Config, alimentadora) from JSON arrays on background
 * threads. Later reads, such as the cover image, the contact title and the estatus check, use
 * whatever those callbacks last stored. Most drawer destinations also report their name through
 * Version_Update.
 */
package velvezo.muevetepachuca;

import android.Manifest;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.GoogleMap;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import velvezo.muevetepachuca.Fragments.ConfiguracionFragment;
import velvezo.muevetepachuca.Fragments.ContactoFragment;
import velvezo.muevetepachuca.Fragments.GoogleMapsFragment;
import velvezo.muevetepachuca.Fragments.HomeFragment;
import velvezo.muevetepachuca.Fragments.sugerenciaFragment;
import velvezo.muevetepachuca.ListRExpres.ListRAlimentadoras;
import velvezo.muevetepachuca.ListRExpres.MainListRE;
import velvezo.muevetepachuca.ListRExpres.TuzoBuho;

public class MainActivity extends ActionBarActivity implements View.OnClickListener {
    public int no;
    public int si;
    /**
     * Title and body for the randomly chosen dialogs; onBackPressed and GPSDialog each overwrite
     * both before building their dialog.
     */
    String mensaje;
    String mensaje2;
    /**
     * Button labels picked by the second random draw in GPSDialog.
     */
    String acepto;
    String cancelo;
    /**
     * Text sizes in sp chosen by setupLETRA; tamadeletramenu applies subletra to the drawer item
     * titles.
     */
    public int mainletra;
    public int subletra;
    DrawerLayout nDrawerLayout;
    /**
     * Pointed at a different preference file (VALUES, Publi, Config, Instalacion) depending on the
     * caller, so each method that reads it reassigns it first; the network callbacks use their own
     * local variable instead.
     */
    SharedPreferences sharedPreferences;
    LinearLayout opcion1, opcion2, opcion3, opcion4, opcion6,opcion20,opcion7, opcion8,opcion5;
    ImageView imageViewCover;
    CheckBox tema1, tema2;
    /**
     * Version code sent as ver_app by Installation and as version in every Version_Update report.
     */
    int versionApp = 14;
    /**
     * Holds 1 while the map fragment is the current screen; MostrarFragment(2) checks it to avoid
     * rebuilding the map, and most other destinations reset it to 0.
     */
    int mapShown = 0;
    private GoogleMap mMap;
    FrameLayout statusBar;
    /**
     * The theme must be set before super.onCreate and setContentView so the inflated views use it,
     * and setupLETRA must run before tamadeletramenu, which reads the sizes it sets. fetchPubli is
     * asynchronous, so imagen right after it uses the image name cached by an earlier run, not the
     * one just requested. MostrarFragment(2) opens the map first, which also sends a
     * Version_Update report.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selectTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
            setupLETRA();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fetchPubli();
        imagen();
        setupButtons();
        tamadeletramenu();
        statusBar = (FrameLayout) findViewById(R.id.statusBar);
        // nDrawerLayout must be assigned before any drawer click or focus change, since onClick
        // and onWindowFocusChanged use it without a null check.
        nDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        MostrarFragment(2);
        // The toggle ties the toolbar's home button to the drawer; syncState aligns its icon with
        // the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,nDrawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close);
        nDrawerLayout.setDrawerListener(actionBarDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        actionBarDrawerToggle.syncState();
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location counts as available when either the network or the GPS provider is enabled.
        boolean statusOfGPS = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (statusOfGPS){
            Toast.makeText(getApplicationContext(), "Buscando tu ubicacion, un momento por favor.",Toast.LENGTH_SHORT).show();
        }else{
            // MENSAJEGPS defaults to 1, so the GPS prompt shows until mensajiniGPS stores 0; after
            // that only a short toast appears.
            sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
            int mensajegps = sharedPreferences.getInt("MENSAJEGPS", 1);

            if (mensajegps == 1){
                GPSDialog();
            }else{
                Toast.makeText(getApplicationContext(), "GPS Desactivado",Toast.LENGTH_SHORT).show();
            }
        }
        // These three calls start network or permission work without waiting: checkInstallation
        // registers or reports, Mensajeali caches a message pair, and GPS_permission asks for fine
        // location.
        checkInstallation();
        Mensajeali();
        GPS_permission();
    }

    /**
     * Back never leaves directly because super.onBackPressed is not called; a dialog with a random
     * title and message asks first. The positive button starts a fresh MainActivity and finishes
     * this one, which rebuilds the screen from the map; the negative button only finishes.
     */
    @Override
    public void onBackPressed() {
        int min = 0;
        int max = 4;
        // Math.random() is in [0,1), so multiplying by 4 and truncating gives 0 to 3; for example
        // 0.62 gives 2.48, hence case 2. All four cases are covered, so mensaje and mensaje2 are
        // always set.
        int a = (int) (Math.random()*(max-min));
        switch (a){
            case 0:
                mensaje = "Abandonar Aplicación";
                mensaje2="¿Estas seguro de salir 😧?";
                break;
            case 1:
                mensaje = "¡Ese boton no!";
                mensaje2="¿Presionaste el botón por error 😯?";
                break;
            case 2:
                mensaje = "Tómalo con calma";
                mensaje2="Abandoname solo si es para recomendarme 😜";
                break;
            case 3:
                mensaje = "¿Algo salió mal?";
                mensaje2="No le digas a nadie 😛";
                break;
        }
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.sad)
                .setTitle(mensaje)
                .setMessage(mensaje2)
                .setPositiveButton("regresar a inicio 😘", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent i = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(i);
                        finish();

                    }
                })
                .setNegativeButton("salir 😭", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .show();
    }



    /**
     * Binds the nine drawer rows and the cover image to this activity's onClick; the views are
     * looked up in activity_main, so this must run after setContentView.
     */
    public void setupButtons(){
        opcion1 = (LinearLayout) findViewById(R.id.opcion1);
        opcion1.setOnClickListener(this);
        opcion2 = (LinearLayout) findViewById(R.id.opcion2);
        opcion2.setOnClickListener(this);
        opcion3 = (LinearLayout) findViewById(R.id.opcion3);
        opcion3.setOnClickListener(this);
        opcion4 = (LinearLayout) findViewById(R.id.opcion4);
        opcion4.setOnClickListener(this);
        opcion5 = (LinearLayout) findViewById(R.id.opcion5);
        opcion5.setOnClickListener(this);
        opcion6 = (LinearLayout) findViewById(R.id.opcion6);
        opcion6.setOnClickListener(this);
        opcion20 = (LinearLayout) findViewById(R.id.opcion20);
        opcion20.setOnClickListener(this);
        opcion7 = (LinearLayout) findViewById(R.id.opcion7);
        opcion7.setOnClickListener(this);
        opcion8 = (LinearLayout) findViewById(R.id.opcion8);
        opcion8.setOnClickListener(this);
        imageViewCover = (ImageView) findViewById(R.id.imageViewCover);
        imageViewCover.setOnClickListener(this);
    }
    /**
     * Every drawer click closes the drawer and passes a MostrarFragment code. Row numbers and
     * codes do not match one to one: opcion1 gives 2, opcion2 gives 1, opcion20 gives 9 and the
     * cover image gives 0.
     */
    @Override
    public void onClick(View v) {
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        switch (v.getId()){
            case R.id.opcion1:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(2);
                break;
            case R.id.opcion2:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(1);
                break;
            case R.id.opcion3:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(3);
                break;
            case R.id.opcion4:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(4);
                break;
            case R.id.opcion5:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(5);
                break;
            case R.id.opcion6:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(6);
                break;
            case R.id.opcion20:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(9);
                break;
            case R.id.opcion7:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(7);
                break;
            case R.id.opcion8:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(8);
                break;
            case R.id.imageViewCover:
                nDrawerLayout.closeDrawer(Gravity.LEFT);
                MostrarFragment(0);
                break;
        }
    }

    /**
     * Codes select a screen: 1, 3, 5, 6, 8 and 9 build a new fragment and set the toolbar title; 2
     * builds the map only when it is not already shown; 4 shows the schedule dialog; 7 opens the
     * share chooser; 0 shows contact or the store page. Only a non-null fragment is committed. Any
     * case that shows a dialog or keeps the screen as it is ends in the log branch instead.
     */
    private void MostrarFragment(int fragment){
        Fragment mostrarFragment = null;
        sharedPreferences = getSharedPreferences("Publi", MODE_PRIVATE);
        // This is read before the switch, so the contact title uses whatever company name fetchPubli
        // cached. It falls back to "Contacto" when nothing is cached or Publi.xml was deleted.
        final String empresa = sharedPreferences.getString("empresa", "Contacto");
        switch (fragment){
            case 1:
                mostrarFragment = new MainListRE();
                getSupportActionBar().setTitle("Ruta Expres");
                mapShown = 0;
                Version_Update("Ruta Expres");
                break;
            case 2:
                // When the map is already current, a second tap gives a toast instead of
                // rebuilding the map, but the section is still reported.
                if (mapShown<1) {
                    mostrarFragment = new GoogleMapsFragment();
                    getSupportActionBar().setTitle("Mapa Tuzo Bus");
                    mapShown=1;
                    Version_Update("Mapa Tuzo Bus");
                }else
                    {
                    Toast.makeText(getApplicationContext(), "Ya estas aqui", Toast.LENGTH_SHORT).show();
                    Version_Update("Mapa Tuzo Bus");
                    }
                    break;
            case 3:
                mostrarFragment = new ListRAlimentadoras();
                getSupportActionBar().setTitle("Rutas Alimentadoras");
                mapShown = 0;
                Version_Update("Rutas Alimentadoras");
                break;
            // No fragment is made here, so the current screen and toolbar title stay as they were
            // behind the dialog.
            case 4:
             Horarios();
                Version_Update("Horarios");
             mapShown = 0;
             break;
            case 5:
                mostrarFragment = new sugerenciaFragment();
                getSupportActionBar().setTitle("Sugerencias");
                Version_Update("Sugerencias");
                mapShown = 0;
                break;
            case 6:
                mostrarFragment = new HomeFragment();
                getSupportActionBar().setTitle("Noticias");
                Version_Update("Noticias");
                mapShown = 0;
                break;
            // Sharing leaves mapShown untouched, so if the map was current, choosing the map entry
            // afterwards still counts as already shown.
            case 7:
                sharerandom();
                break;
            case 8:
                mostrarFragment = new ConfiguracionFragment();
                getSupportActionBar().setTitle(R.string.confi);
                mapShown = 0;
                Version_Update("Configuracion");
                break;
            case 9:
                mostrarFragment = new TuzoBuho();
                getSupportActionBar().setTitle("TuzoBuho");
                mapShown = 0;
                Version_Update("TuzoBuho");
                break;
            case 0:
                // estatus is the value Version_Update last stored in Config; when it is 3, the
                // cover click opens the store page instead of the contact screen and mapShown is
                // left as it was.
                sharedPreferences = getSharedPreferences("Config", MODE_PRIVATE);
                int estatus = sharedPreferences.getInt("estatus", 0);
                System.out.println(estatus);
                System.out.println(versionApp);
                if (estatus==3){
                    final String appPackageName = getPackageName();
                    try {
                        // The market scheme is tried first; if no app handles it,
                        // ActivityNotFoundException leads to the web store page instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }else{
                    mostrarFragment = new ContactoFragment();
                        getSupportActionBar().setTitle(empresa);
                mapShown = 0;}
                break;
            // Unknown codes create no fragment, so they also end in the log branch.
            default:
                fragment = 1;
                break;
        }
        // replace keeps a single screen in content_frame, and since addToBackStack is never
        // called, earlier screens are not restored by Back.
        if (mostrarFragment != null){
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame,mostrarFragment).commit();
        }else{
            Log.e("Error  ", "MostrarFragment"+fragment);
        }
    }
//selector de tema
    public void selectTheme(){
        // Reads the Config estatus written by Version_Update; a value of 3 forces the Noupdate
        // style and skips the user's theme choice. Because this runs in onCreate before any
        // network reply, a newly stored estatus changes the theme only from the next creation on.
        sharedPreferences = getSharedPreferences("Config", MODE_PRIVATE);
        int estatus = sharedPreferences.getInt("estatus", 0);
        if (estatus == 3) {
            setTheme(R.style.Noupdate);
        }else
        setupTheme();
    }

    /**
     * THEME defaults to PURPLEDARK; a stored string matching neither case leaves the activity's
     * existing theme in place.
     */
    public void setupTheme(){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        String theme = sharedPreferences.getString("THEME", "PURPLEDARK");
        switch (theme){
            case "PURPLEDARK":
                setTheme(R.style.AppThemePurpleDark);
                break;
            case "INDIGODARK":
                setTheme(R.style.AppThemeIndigoDark);
                break;
        }
    }


    /**
     * TAMLET maps to a pair of sizes, for example MEDIANO gives 17 for subletra and 20 for
     * mainletra. A stored string matching no case leaves both at 0.
     */
    public void setupLETRA(){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        String letra = sharedPreferences.getString("TAMLET", "MEDIANO");
        switch (letra){
            case "CHICO":
                subletra = 14;
                mainletra = 17;
                break;
            case "MEDIANO":
                subletra = 17;
                mainletra = 20;
                break;
            case "GRANDE":
                subletra = 20;
                mainletra = 24;
                break;
        }
    }

    /**
     * tema1, tema2 and the handlers after them take a View so layouts can use them as click
     * handlers. Each one writes a VALUES key and restarts MainActivity, so values read during
     * creation, such as THEME and TAMLET, take effect.
     */
    public void tema2(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putString("THEME", "INDIGODARK").apply();
        startActivity(intent);
        finish();
    }

    public void tema1(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putString("THEME", "PURPLEDARK").apply();
        startActivity(intent);
        finish();
    }

    /**
     * ruta1, ruta2 and ruta3 store TRAZO as 0, 1 and 3, so the stored values are not consecutive.
     */
    public void ruta1(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putInt("TRAZO", 0).apply();
        startActivity(intent);
        finish();
    }

    public void ruta2(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putInt("TRAZO", 1).apply();
        startActivity(intent);
        finish();
    }

    public void ruta3(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putInt("TRAZO", 3).apply();
        startActivity(intent);
        finish();
    }

    /**
     * mapa1 and mapa2 store MAP as 0 or 1 before restarting.
     */
    public void mapa1(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putInt("MAP", 0).apply();
        startActivity(intent);
        finish();
    }

    public void mapa2(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putInt("MAP", 1).apply();
        startActivity(intent);
        finish();
    }

    /**
     * The three size handlers store the exact strings setupLETRA matches: CHICO, MEDIANO and
     * GRANDE.
     */
    public void opchica(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putString("TAMLET", "CHICO").apply();
        startActivity(intent);
        finish();
    }

    public void opmediana(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putString("TAMLET", "MEDIANO").apply();
        startActivity(intent);
        finish();
    }

    public void opgrande(View view){
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        Intent intent = new Intent(this, MainActivity.class);
        sharedPreferences.edit().putString("TAMLET", "GRANDE").apply();
        startActivity(intent);
        finish();
    }

    /**
     * Stores CONALI as 1 when switch1 is checked and 0 otherwise, then restarts. The switch must
     * be in the current view hierarchy, because the lookup result is used without a null check.
     */
    public void conalib(View view){
        Switch aSwitch = (Switch) findViewById(R.id.switch1);
        if (aSwitch.isChecked()){
            sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
            Intent intent = new Intent(this, MainActivity.class);
            sharedPreferences.edit().putInt("CONALI", 1).apply();
            startActivity(intent);
            finish();
        } else
        {
            sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
            Intent intent = new Intent(this, MainActivity.class);
            sharedPreferences.edit().putInt("CONALI", 0).apply();
            startActivity(intent);
            finish();
        }
    }

    /**
     * Stores MENSAJEGPS from switch2; this is the flag onCreate checks before showing GPSDialog
     * when location is off.
     */
    public void mensajiniGPS(View view){
        Switch aSwitch = (Switch) findViewById(R.id.switch2);
        if (aSwitch.isChecked()){
            sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
            Intent intent = new Intent(this, MainActivity.class);
            sharedPreferences.edit().putInt("MENSAJEGPS", 1).apply();
            startActivity(intent);
            finish();
        } else
        {
            sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
            Intent intent = new Intent(this, MainActivity.class);
            sharedPreferences.edit().putInt("MENSAJEGPS", 0).apply();
            startActivity(intent);
            finish();
        }
    }

        /**
         * Applies subletra to seven drawer titles; setupLETRA must run first, or every size is 0.
         */
        public void tamadeletramenu(){
        TextView textViewDrawerItemTitle = (TextView) findViewById(R.id.textViewDrawerItemTitle);
        textViewDrawerItemTitle.setTextSize(subletra);
        TextView textViewDrawerItemTitle2 = (TextView) findViewById(R.id.textViewDrawerItemTitle2);
        textViewDrawerItemTitle2.setTextSize(subletra);
        TextView textViewDrawerItemTitle3 = (TextView) findViewById(R.id.textViewDrawerItemTitle3);
        textViewDrawerItemTitle3.setTextSize(subletra);
        TextView textViewDrawerItemTitle4 = (TextView) findViewById(R.id.textViewDrawerItemTitle4);
        textViewDrawerItemTitle4.setTextSize(subletra);
        TextView textViewDrawerItemTitle6 = (TextView) findViewById(R.id.textViewDrawerItemTitle6);
        textViewDrawerItemTitle6.setTextSize(subletra);
        TextView textViewDrawerItemTitle7 = (TextView) findViewById(R.id.textViewDrawerItemTitle7);
        textViewDrawerItemTitle7.setTextSize(subletra);
        TextView textViewDrawerItemTitle8 = (TextView) findViewById(R.id.textViewDrawerItemTitle8);
        textViewDrawerItemTitle8.setTextSize(subletra);
    }

    /**
     * Builds the cover image URL from the file name fetchPubli cached as Publimain, or uses a
     * fixed update image when estatus is 3. With nothing cached, imagen is null and string
     * concatenation appends the text null to the path. The placeholder drawable shows while the
     * load is in progress.
     */
    public void imagen(){
        sharedPreferences = getSharedPreferences("Publi", MODE_PRIVATE);
        final String imagen = sharedPreferences.getString("Publimain", null);
        sharedPreferences = getSharedPreferences("Config", MODE_PRIVATE);
        int estatus = sharedPreferences.getInt("estatus", 0);
        String url;
        if (estatus == 3) {
            url = "http://busapi.example/img/publimain/update.png";
        }
        else{
            url = "http://busapi.example/img/publimain/" + imagen;
         }
        System.out.println(url);
        ImageView imageView = (ImageView) findViewById(R.id.imageViewCover);
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.tzbs)                .into(imageView)
                .onStop();
    }


    /**
     * Loads a remote logo as a 100 by 100 bitmap and, once it is ready, shows a dialog with it as
     * the icon. The positive button opens the system location settings and the negative one shows
     * a toast.
     */
    public void hornitoDialog(){
        Glide.with(this)
                .load("http://hornito.example/wp-content/uploads/2015/03/logo-hornito-800.png")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(100,100) {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {
                        new AlertDialog.Builder(MainActivity.this)
                                .setIcon(new BitmapDrawable(getResources(), resource))
                                .setTitle("Hornito Nuevo Sabor!")
                                .setMessage("¿Probarias el nuevo paste de bisteck?")
                                .setPositiveButton("Yep", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                                    }
                                })
                                .setNegativeButton("ni aunque me paguen", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Toast.makeText(MainActivity.this, "You Clicked on Cancel", Toast.LENGTH_SHORT).show();

                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Shows the fixed service hours. The message view exists only once the dialog is shown, so the
     * centering happens after show().
     */
    public void Horarios(){
        AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        dialog2.setIcon(R.drawable.horarios);
        dialog2.setTitle("Horarios");
        dialog2.setMessage("Dia hábil  5:30  a  22:30\nSábado  6:00  a  22:00\nDomingo 7:00 a 22:00");
        dialog2.setPositiveButton("👍", null);
        AlertDialog alert2 = dialog2.show();
        // android.R.id.message is the framework id of the dialog's message text.
        TextView mensaje = (TextView)alert2.findViewById(android.R.id.message);
        mensaje.setGravity(Gravity.CENTER);
        alert2.show();
    }

    /**
     * Two independent draws from 0 to 3 pick the text and the button labels; for example a=3 and
     * b=0 give the GPS Desactivado title with Claro and No. The positive button opens the system
     * location settings and the negative one only dismisses.
     */
    public void  GPSDialog()
    {
        int min=0;
        int max=4;
        int a = (int) (Math.random()*(max-min));
        int b = (int) (Math.random()*(max-min));
        switch (a){
            case 0:
                mensaje = "¡No podemos encontrarte!";
                mensaje2="Por favor activa el GPS para una mejor experiencia 🙏";
                break;
            case 1:
                mensaje = "¡Donde estas!";
                mensaje2="No te encontramos en el mapa, por favor activa el GPS 😏";
                break;
            case 2:
                mensaje = "¡No podemos encontrarte!";
                mensaje2="A que no activas tu GPS 😜";
                break;
            case 3:
                mensaje = "¡GPS Desactivado!";
                mensaje2="Nosotros gastamos poca bateria, no como otras aplicaciones 😏";
                break;
        }
        switch (b){
            case 0:
                acepto = "Claro";
                cancelo = "No";
                break;
            case 1:
                acepto = "Si";
                cancelo = "No";
                break;
            case 2:
                acepto = "Sin duda";
                cancelo = "Ni hablar";
                break;
            case 3:
                acepto = "Probar";
                cancelo = "Tal vez mañana";
                break;
        }
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.sad)
                .setTitle(mensaje)
                .setMessage(mensaje2)
                .setPositiveButton(acepto+"👍", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                    }
                })
                .setNegativeButton(cancelo+"👎", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();

    }

    /**
     * Reapplies the immersive sticky flags each time the window regains focus, because the system
     * can clear them, for example while a dialog holds focus. The navigation bar stays hidden and
     * reappears only briefly after a swipe.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            nDrawerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }
    /**
     * Requests the cover-ad record and stores each field in the Publi file. When the array has
     * several elements, each overwrites the same keys, so the last element's values remain. A
     * non-success status stores nothing and leaves the cached values as they were.
     */
    public void fetchPubli(){
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse("http://busapi.example/?view=publimain").newBuilder();
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        System.out.println(request);
        // enqueue returns at once; onResponse and onFailure run later on an OkHttp worker thread,
        // so this method never blocks onCreate.
        client.newCall(request).enqueue(new Callback(){
            public static final String TAG = "orror";
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.e(TAG, "error in getting response using async okhttp call");
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                if (!response.isSuccessful()) {
                    responseBody.close();
                    throw new IOException("Error response " + response);
                }else{
                    // string() reads the whole body into memory and closes it.
                    String stringresponse= responseBody.string();
                    Log.e(TAG, stringresponse);
                    try {
                    JSONArray RESPONSEJSON = new JSONArray(stringresponse);
                    for (int i=0;i<RESPONSEJSON.length();i++){
                        JSONObject json_data = RESPONSEJSON.getJSONObject(i);
                        // Each put uses its own edit and apply, so the six keys are written as
                        // separate asynchronous commits.
                        SharedPreferences sharedPreferences = getSharedPreferences("Publi", MODE_PRIVATE);
                        sharedPreferences.edit().putString("id", json_data.getString("id")).apply();
                        sharedPreferences.edit().putString("Publimain", json_data.getString("url")).apply();
                        sharedPreferences.edit().putString("Publiclic", json_data.getString("web")).apply();
                        sharedPreferences.edit().putString("empresa", json_data.getString("empresa")).apply();
                        // version and desc are read with getInt, so a missing value or one that is
                        // not a number raises JSONException and reaches the catch below.
                        sharedPreferences.edit().putInt("version", json_data.getInt("version")).apply();
                        sharedPreferences.edit().putInt("desc", json_data.getInt("desc")).apply();
                        }
                    }catch (Exception e){
                        System.out.println("norespondionada");
                        File file;
                        // Any parse or missing-field error clears the Publi prefs and deletes their
                        // file under the app data directory. Later reads fall back to their
                        // defaults, such as "Contacto" for empresa.
                        getSharedPreferences("Publi", MODE_PRIVATE).edit().clear().commit();
                        String dataDir = getApplicationContext().getFilesDir().getParent();
                        file = new File(dataDir + "/shared_prefs/Publi.xml");
                        file.delete();
                    }
                }
            }
        });
    }

    /**
     * "desc" is read with getString while fetchPubli stores it with putInt.
     */
    public void mensajemenu(){
        // With no desc stored, leyenda is null and the TextView shows empty text.
        sharedPreferences = getSharedPreferences("Publi", MODE_PRIVATE);
        String leyenda = sharedPreferences.getString("desc", null);
        TextView textView = (TextView) findViewById(R.id.textView13);
        textView.setText(leyenda);
    }
    /**
     * The id exists only after Installation received one from the server. Until then, every launch
     * registers again instead of reporting the version.
     */
    public void checkInstallation() {
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        String id = sharedPreferences.getString("id", null);
        if (id==null) {
            Installation();
        }else
            Version_Update("Main Activity");
    }

    /**
     * Registers the device by sending the stored sex and age (0 when never set), several Build
     * fields and the app version as query parameters. The reply's id is saved in Instalacion,
     * which turns later checkInstallation calls into version reports. A failed or unparsable reply
     * saves nothing, so registration is attempted again on the next launch.
     */
    public void Installation() {
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        // Both are stored as ints and sent as decimal text; for example, an unset age is sent as
        // 0.
        final String sexo = String.valueOf(sharedPreferences.getInt("sex", 0));
        final String edad = String.valueOf(sharedPreferences.getInt("edad", 0));
        String api = "http://busapi.example/?view=instalacion";
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(api).newBuilder();
        urlBuilder.addQueryParameter("edad", edad);
        urlBuilder.addQueryParameter("sexo", sexo);
        urlBuilder.addQueryParameter("dev", Build.DEVICE);
        urlBuilder.addQueryParameter("model", Build.MODEL);
        urlBuilder.addQueryParameter("prod", Build.PRODUCT);
        urlBuilder.addQueryParameter("brand", Build.BRAND);
        urlBuilder.addQueryParameter("devuser", Build.USER);
        // Build.VERSION.SDK is the API level as a string.
        urlBuilder.addQueryParameter("sdk", Build.VERSION.SDK);
        // "2.4" is sent as a literal, so it must change together with versionApp.
        urlBuilder.addQueryParameter("ver_app", String.valueOf(versionApp));
        urlBuilder.addQueryParameter("ver_app_name", "2.4");
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        System.out.println(request);
        client.newCall(request).enqueue(new Callback(){

            public static final String TAG = "orror";
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.e(TAG, "error in getting response using async okhttp call");
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful()) {
                    responseBody.close();
                    throw new IOException("Error response " + response);
                }else{
                    final String stringresponse= responseBody.string();
                    Log.e(TAG, stringresponse);
                    try {
                        JSONArray RESPONSEJSON1 = new JSONArray(stringresponse);
                        // Only id is read from each element; if several arrive, the last id is
                        // kept.
                        for (int i=0;i<RESPONSEJSON1.length();i++){
                            JSONObject json_data = RESPONSEJSON1.getJSONObject(i);
                            SharedPreferences sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
                            sharedPreferences.edit().putString("id", json_data.getString("id")).apply();
                        }
                    }catch (Exception e){
                        System.out.println("norespondionada");
                    }
                }
            }
        });
    }
    /**
     * Reports the section named by v together with the installation id and versionApp. The reply's
     * estatus is saved in Config, where selectTheme, imagen and the cover click read it. Until
     * registration has stored an id, the id read here is null.
     */
    public void Version_Update(String v){
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        final String id = sharedPreferences.getString("id", null);
        String api = "http://busapi.example/?view=version";
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(api).newBuilder();
        urlBuilder.addQueryParameter("id", id);
        urlBuilder.addQueryParameter("version", String.valueOf(versionApp));
        urlBuilder.addQueryParameter("seccion", v);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        System.out.println(request);
        client.newCall(request).enqueue(new Callback(){

            public static final String TAG = "orror";
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.e(TAG, "error in getting response using async okhttp call");
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful()) {
                    responseBody.close();
                    throw new IOException("Error response " + response);
                }else{
                    final String stringresponse= responseBody.string();
                    try {
                        Log.e(TAG, stringresponse);
                        JSONArray RESPONSEJSON2 = new JSONArray(stringresponse);
                        for (int i=0;i<RESPONSEJSON2.length();i++){
                            JSONObject json_data = RESPONSEJSON2.getJSONObject(i);
                            // estatus is read as a string and then parsed, so a JSON number 3 and
                            // the string "3" both give 3. A non-numeric value throws
                            // NumberFormatException, which the catch below absorbs without storing
                            // anything.
                            System.out.println(Integer.parseInt(json_data.getString("estatus")));
                            SharedPreferences sharedPreferences = getSharedPreferences("Config", MODE_PRIVATE);
                            sharedPreferences.edit().putInt("estatus", Integer.parseInt(json_data.getString("estatus"))).apply();
                        }
                    }catch (Exception e){
                        System.out.println("norespondionada");
                    }
                }
            }
        });
    }
    /**
     * Asks the user to update. The positive button, Despues, does nothing, while the negative one,
     * Actualizar, opens the market app or falls back to the web store page.
     */
    public void mensaje_update(){
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.sad)
                .setTitle("Desactualizada")
                .setMessage("Nuestros becarios se equivocaron  😧, tu aplicación funcionara con limitaciones  😛, pero existe una nueva version con rutas y estaciones actualizadas 😘.")
                .setPositiveButton("Despues 😭", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .setNegativeButton("Actualizar 😘", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                })
                .show();
    }
    /**
     * Sends the installation id and the stored ed value, each null when never set, and caches the
     * reply's titulo and mensaje in the alimentadora file. With several elements, the last
     * element's pair remains.
     */
    public void Mensajeali(){
        sharedPreferences = getSharedPreferences("Instalacion", MODE_PRIVATE);
        final String id = sharedPreferences.getString("id", null);
        final String ed = sharedPreferences.getString("ed", null);
        String api = "http://busapi.example/?view=alimentadora";
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(api).newBuilder();
        urlBuilder.addQueryParameter("id", id);
        urlBuilder.addQueryParameter("em", ed);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        System.out.println(request);
        client.newCall(request).enqueue(new Callback(){

            public static final String TAG = "orror";
            @Override
            public void onFailure(final Call call, IOException e) {
                Log.e(TAG, "error in getting response using async okhttp call");
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful()) {
                    responseBody.close();
                    throw new IOException("Error response " + response);
                }else{
                    final String stringresponse= responseBody.string();
                    try {
                        Log.e(TAG, stringresponse);
                        JSONArray RESPONSEJSON2 = new JSONArray(stringresponse);
                        for (int i=0;i<RESPONSEJSON2.length();i++){
                            JSONObject json_data = RESPONSEJSON2.getJSONObject(i);
                            SharedPreferences sharedPreferences = getSharedPreferences("alimentadora", MODE_PRIVATE);
                            sharedPreferences.edit().putString("titulo", json_data.getString("titulo")).apply();
                            sharedPreferences.edit().putString("mensaje", json_data.getString("mensaje")).apply();
                        }
                    }catch (Exception e){
                        System.out.println("norespondionada");
                    }
                }
            }
        });
    }
    /**
     * Builds the share text from a newline, one of four phrases, a blank line and the store link
     * for this package, then opens a chooser for any app that accepts text/plain.
     */
    public void sharerandom(){
        int min = 0;
        int max = 4;
        String sharecompartir = null;
        // With max 4 the draw is 0 to 3.
        int a = (int) (Math.random()*(max-min));
        switch (a){
            case 0:
                sharecompartir="🚎 Te recomiento esta aplicación con rutas del TuzoBus";
                break;
            case 1:
                sharecompartir="🚎 Descarga esta aplicación, tiene las rutas del TuzoBus";
                break;
            case 2:
                sharecompartir="🚎 Muy útil aplicación con todas las rutas Alimentadoras y Exprés del Tuzobus";
                break;
            case 3:
                sharecompartir="🚎 Muy útil aplicación te indicará cómo llegar a la estación más cercana del TuzoBus";
                break;
        }
        try {
            final String appPackageName = getPackageName();
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Estacion Pachuca");
            sharecompartir = "\n" + sharecompartir + "\n\n";
            sharecompartir = sharecompartir + "https://play.google.com/store/apps/details?id=" + appPackageName;//package name of the app
            i.putExtra(Intent.EXTRA_TEXT, sharecompartir);
            startActivity(Intent.createChooser(i, "choose one"));
        } catch(Exception e) {
        }
    }

    /**
     * Asks for fine location through the permissions library, with a rationale and a settings
     * dialog for a refusal. Granting needs no further action; denial shows a toast.
     */
    public void GPS_permission(){
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        String rationale = "Solicitamos tu permiso para los servicios de ubicación. 😏";
        Permissions.Options options = new Permissions.Options()
                .setRationaleDialogTitle("Permiso de GPS")
                .setSettingsDialogTitle("No se otorgaron permisos")
                .setSettingsText("Autorizar")
                .setSettingsDialogMessage("No tenemos autorización para utilizar los servicios de ubicación, la aplicacion funcionara con limitaciones");

        Permissions.check(this, PERMISSIONS, rationale, options, new PermissionHandler() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                Toast.makeText(MainActivity.this, "Tal vez despues 😏" , Toast.LENGTH_SHORT).show();
            }
        });
    }
}
