/*
 * Loads a remote page into an embedded WebView with the same load tracking and retry pattern as
 * RedFragent, plus cleanup in onDestroy. Views are looked up once in onActivityCreated and kept in
 * fields shared by the chrome client, the view client and the retry listener. The dialog shows for
 * progress 10 through 99 and is closed at 100, by onPageFinished, or when the fragment is
 * destroyed.
 */
package velvezo.muevetepachuca.Fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.pnikosis.materialishprogress.ProgressWheel;

import velvezo.muevetepachuca.R;

public class sugerenciaFragment extends Fragment {
    private ProgressWheel progressWheel;
    private WebView browser;
    int notificationID = 1; // Id number for notification;
    SharedPreferences AcNotifi,AcVibra,AcSoni;
    /**
     * Reloaded by the retry button; the first load uses a literal address with an added id
     * parameter, so a retry requests a different address.
     */
    String uri = "http://suggestions-api.example/?view=sugerencias";
    SharedPreferences sharedPreferences;
    ImageButton imgupdate;
    ProgressDialog pDialog;
    ProgressBar Pbar;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.homefragment, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same Instalacion preferences file that genero and edad write into.
        sharedPreferences = getActivity().getSharedPreferences("Instalacion", Context.MODE_PRIVATE);
        sharedPreferences.getString("ed", null);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
        browser = (WebView) getView().findViewById(R.id.webView);
        // Looked up before the listeners that use them are attached, so every callback can use
        // these fields directly.
        Pbar = (ProgressBar) getView().findViewById(R.id.pB1);
        imgupdate = (ImageButton) getView().findViewById(R.id.imgnube);

        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setGeolocationEnabled(true);
        browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        browser.getSettings().setDatabaseEnabled(true);

        browser.getSettings().setDomStorageEnabled(true);

        browser.getSettings().setGeolocationEnabled(true);
        browser.getSettings().setGeolocationEnabled(true);
        browser.getSettings().setGeolocationDatabasePath("/data/data/databases/");

        browser.setWebViewClient(new NoErrorWebViewClient());
        // Started after the view client is set, so errors on this first load already reach the
        // retry UI.
        browser.loadUrl("http://suggestions-api.example/?view=sugerencias&id=T");

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Cargando");
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        browser.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                Pbar.getIndeterminateDrawable().setColorFilter(0xFF00C853, PorterDuff.Mode.SRC_IN);
                Pbar.getProgressDrawable().setColorFilter( 0xFF00C853, PorterDuff.Mode.SRC_IN);

                // Any value from 10 through 99 shows the dialog, e.g. 45 does while 5 leaves it
                // hidden.
                if (progress >= 10 && progress < 100) {
                    pDialog.show();
                }

                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);

                }
                Pbar.setProgress(progress);
                // Both this branch and onPageFinished close the dialog, whichever runs first.
                if (progress == 100) {
                    pDialog.dismiss();
                    Pbar.setVisibility(ProgressBar.GONE);
                }
            }
        });

        imgupdate = (ImageButton) getView().findViewById(R.id.imgnube);
        // Retry: reloads uri and reverses the visibility swap done in onReceivedError.
        imgupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browser = (WebView) getView().findViewById(R.id.webView);
                browser.loadUrl(uri);
                imgupdate.setVisibility(View.GONE);
                browser.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // Allows location for this origin once, without remembering the choice.
        callback.invoke(origin, true, false);
    }

    @Override
    public void onDestroy() {
        // Closes a dialog left showing by an unfinished load; relies on onActivityCreated having
        // created pDialog.
        super.onDestroy();
        pDialog.dismiss();
    }

    class NoErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            Log.e(String.valueOf(errorCode), description);

            // Only connection and host-lookup failures swap in the retry button; other errors get
            // the default handling.
            if (errorCode == WebViewClient.ERROR_CONNECT || errorCode ==  WebViewClient.ERROR_HOST_LOOKUP) {
                // Replaces the platform error page with a short inline text page.
                view.loadData("<html><body "+
                        ">" +
                        "<p>"+"Cargando"+" ...</p>" +
                        "</body></html>", "text/html", null);

                browser.setVisibility(View.GONE);
                imgupdate.setVisibility(View.VISIBLE);
            } else {
                super.onReceivedError(view, errorCode, description,
                        failingUrl);
            }
        }
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Closes the dialog when the page finishes, even if progress never reported exactly
            // 100.
            pDialog.dismiss();
            pDialog.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // False keeps every link navigation inside this WebView.
            return false;
        }
    }
}
