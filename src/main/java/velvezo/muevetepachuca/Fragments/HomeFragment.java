/*
 * Shows a fixed mobile web page, held in uri, inside a WebView. The anonymous WebChromeClient
 * reports load progress through a bar and a spinner dialog. NoErrorWebViewClient replaces
 * connection and host-lookup failures with an image button, and a click on it reloads uri and
 * shows the WebView again. Unlike ContactoFragment, the URL does not come from preferences, and
 * the dialog is left at its default cancelable setting.
 */
package velvezo.muevetepachuca.Fragments;

import android.annotation.SuppressLint;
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

public class HomeFragment extends Fragment {

	private WebView browser;

	private ProgressWheel progressWheel;
	ImageButton imgupdate;

	ProgressDialog pDialog;
	ProgressBar Pbar;

	SharedPreferences AcSoni;
	SharedPreferences AcVibra;
	SharedPreferences AcNotifi;
	int notificationID = 1;
	String uri = "https://mobile.twitter.com/Tuzobus_Oficial?lang=es";




	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated unattached; the widget lookups in onActivityCreated rely on
		// getView() returning it.
		return inflater.inflate(R.layout.homefragment, container, false);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
		browser=(WebView)getView().findViewById(R.id.webView);
		 Pbar = (ProgressBar) getView().findViewById(R.id.pB1);
		 imgupdate = (ImageButton) getView().findViewById(R.id.imgnube);

		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setBuiltInZoomControls(true);
		browser.getSettings().setGeolocationEnabled(true);
		browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		browser.getSettings().setDatabaseEnabled(true);
		browser.getSettings().setDomStorageEnabled(true);
		browser.getSettings().setGeolocationEnabled(true);
		browser.getSettings().setGeolocationEnabled(true);
		browser.getSettings().setGeolocationDatabasePath("/data/data/databases/");
		// The client is set before the first loadUrl, so an offline start already ends on the
		// retry button.
		browser.setWebViewClient(new NoErrorWebViewClient());
		browser.loadUrl(uri);

		// The dialog keeps the default cancelable setting, so the user can close it with Back
		// while a page loads.
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Cargando");
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		browser.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int progress) {
				Pbar.getIndeterminateDrawable().setColorFilter(0xff00c853, PorterDuff.Mode.SRC_IN);
				Pbar.getProgressDrawable().setColorFilter(0xff00c853, PorterDuff.Mode.SRC_IN);

				// The dialog is shown for progress 10 to 99 and dismissed at exactly 100, for
				// example 50 shows it and 100 closes it.
				if(progress >= 10 && progress < 100){
					pDialog.show();
				}

				// This brings the bar back for a reload after a finished load set it to GONE.
				if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
					Pbar.setVisibility(ProgressBar.VISIBLE);

				}

				Pbar.setProgress(progress);
				if(progress == 100) {
					pDialog.dismiss();
					Pbar.setVisibility(ProgressBar.GONE);
				}
			}
        });

		imgupdate = (ImageButton) getView().findViewById(R.id.imgnube);
		imgupdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Retrying reloads uri and reverses the visibility swap made in onReceivedError.
				browser=(WebView)getView().findViewById(R.id.webView);
				browser.loadUrl(uri);

				imgupdate.setVisibility(View.GONE);
				browser.setVisibility(View.VISIBLE);
			}
		});

	}

	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Grants the geolocation request for this origin without retaining it (third argument
		// false).
		callback.invoke(origin, true, false);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog when the fragment is destroyed so it is not left attached to a
		// closing window.
		pDialog.dismiss();
	}

	/**
	 * As an inner class it shares browser, imgupdate and pDialog with the fragment.
	 */
	class NoErrorWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			Log.e(String.valueOf(errorCode),description );
			// Only ERROR_CONNECT and ERROR_HOST_LOOKUP trigger the retry button; other errors get
			// the default behaviour.
			if (errorCode==WebViewClient.ERROR_CONNECT || errorCode==WebViewClient.ERROR_HOST_LOOKUP){
				webView.loadData("<html><body ><p>Cargando ...</p></body></html>", "text/html", null);

				browser.setVisibility(View.GONE);
				imgupdate.setVisibility(View.VISIBLE);


			}else{		super.onReceivedError(webView, errorCode, description, failingUrl);

			}

		}
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			callback.invoke(origin, true, false);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			// Each finished page closes the dialog, including the placeholder page loaded after an
			// error.
			pDialog.dismiss();
			pDialog.cancel();
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning false lets the WebView follow every link itself.
			return false;
		}

	}
}
