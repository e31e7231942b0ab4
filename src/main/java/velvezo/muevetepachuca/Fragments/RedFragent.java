/*
 * Loads a fixed remote address into an embedded WebView and tracks the load with a progress dialog
 * and a tinted bar. When the server cannot be reached, it swaps the WebView for a tap-to-retry
 * button. onActivityCreated configures the WebView, starts the load and wires a chrome client, a
 * view client and a click listener, which all share the fragment's fields. The layout must contain
 * webView, pB1 and imgnube, which are looked up by id and used directly.
 */
package velvezo.muevetepachuca.Fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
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

public class RedFragent extends Fragment {
    private ProgressWheel progressWheel;
    private WebView browser;
    int notificationID = 1; // Id number for notification;
    SharedPreferences AcNotifi,AcVibra,AcSoni;
    /**
     * Read by both the first load and the retry button, so changing it changes both.
     */
    String uri = "http://tuzobus.mx/images/rutas.png";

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

        progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
        browser = (WebView) getView().findViewById(R.id.webView);
        // Settings are applied before loadUrl so the first load already runs with them.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setSupportZoom(true);
        browser.getSettings().setGeolocationEnabled(true);
        browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        browser.getSettings().setDatabaseEnabled(true);

        browser.setBackgroundColor(0);
        browser.getSettings().setDomStorageEnabled(true);

        browser.getSettings().setGeolocationEnabled(true);
        browser.getSettings().setGeolocationEnabled(true);
        browser.getSettings().setGeolocationDatabasePath("/data/data/databases/");

        browser.setWebViewClient(new NoErrorWebViewClient());
        browser.loadUrl(uri);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading");
        // Back cannot close it; the progress callback reaching 100 is what dismisses it.
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        browser.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                // Looked up and tinted again on every update; SRC_IN keeps each drawable's shape
                // but replaces its color.
                Pbar = (ProgressBar) getView().findViewById(R.id.pB1);
                Pbar.getIndeterminateDrawable().setColorFilter(0xFF800080, PorterDuff.Mode.SRC_IN);
                Pbar.getProgressDrawable().setColorFilter(0xFF800080, PorterDuff.Mode.SRC_IN);

                // Shown only when progress equals exactly 10, so updates jumping from 8 to 30
                // never show it.
                if (progress == 10) {
                    pDialog.show();
                }

                // Re-reveals a bar hidden at the end of an earlier load, e.g. when the retry
                // button starts a new one.
                if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                    Pbar.setVisibility(ProgressBar.VISIBLE);

                }
                Pbar.setProgress(progress);
                // E.g. updates 10, 60, 100: dialog shown, bar set to 60, then dialog closed and
                // bar hidden.
                if (progress == 100) {
                    pDialog.dismiss();
                    pDialog.cancel();
                    Pbar.setVisibility(ProgressBar.GONE);

                }

            }

            public void onPageFinished(WebView view, String url) {
                pDialog.dismiss();
                pDialog.cancel();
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
        // Allows location for this origin once; the false argument keeps the choice from being
        // remembered.
        callback.invoke(origin, true, false);
    }

    class NoErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            Log.e(String.valueOf(errorCode), description);

            // Only connection and host-lookup failures get the retry UI; other errors fall through
            // to the default handling.
            if (errorCode == WebViewClient.ERROR_CONNECT || errorCode ==  WebViewClient.ERROR_HOST_LOOKUP) {
                imgupdate = (ImageButton) getView().findViewById(R.id.imgnube);
                // An inline page replaces the platform error page, so the WebView holds this text
                // until the next load.
                view.loadData("<html><body "+
                        ">" +
                        "<p>"+"Reloading"+" ...</p>" +
                        "</body></html>", "text/html", null);

                browser.setVisibility(View.GONE);
                imgupdate.setVisibility(View.VISIBLE);
                imgupdate.setBackgroundColor(0);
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
