/*
 * Shows a second list of four spells, taken from the hechizo9 to hechizo12 resources, using the
 * same activity_main layout and view ids as MainActivity. Tapping a row sends that spell's title,
 * materials and procedure to ResultActivity, asks for an interstitial and finishes this screen.
 * AdMob and Amazon banners are added at the top in onCreate, and a StartApp 3D banner is added at
 * the bottom only after the Amazon banner fails. The Amazon interstitial is shown once it loads,
 * and startAppAd is the fallback when it fails. mainLayout must be found before the banner loaders
 * run, and amazonBanner lives from onCreate to onDestroy.
 */
package com.calteren.whitemagicspells;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.BannerListener;
import com.startapp.android.publish.banner.banner3d.Banner3D;

public class MoneyActivity extends Activity {

	// Instancia de objeto StartApp
	private StartAppAd startAppAd = new StartAppAd(MoneyActivity.this);
	
	// Layout principal de la aplicación
	private RelativeLayout mainLayout;
	// ListView
	private ListView listView;
	// Variables para almacenar los hechizos
	private String hechizo;
	private String hechizo1;

	// Amazon Interstitial de Interstitial Ad
	private InterstitialAd amazonInterstitial;

	// Amazon Layout del Banner
	private AdLayout amazonBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The view with this id must be a RelativeLayout, because the generic lookup casts it and
		// every banner is added with RelativeLayout rules. It must be set before the two banner
		// loaders below, which both call addView on it.
		mainLayout = findViewById(R.id.linear_layout_main);


		listView = findViewById(R.id.listView1);

		// Creo un array de String para los hechizos
		String[] itemsHechizos = new String[] { getString(R.string.hechizo9),
				getString(R.string.hechizo10), getString(R.string.hechizo11),
				getString(R.string.hechizo12) };

		// Adapto el array dentro del listview
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, itemsHechizos);
		// Item order fixes positions 0 to 3, which the click handler maps to resource sets 9 to
		// 12.
		listView.setAdapter(adapter);

		// Load AdMob Banner
		loadAdMobBannerAd();

		// Evento cuando se hace click en el listview
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Each tap starts ResultActivity, requests an interstitial and then finishes this
			// activity, so this list instance is not kept behind the result screen.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Intent para lanzar la otra activity
				Intent intent = new Intent(MoneyActivity.this,
						ResultActivity.class);

				// Dependiendo del ítem clickado
				if (position == 0) {
					// The keys match those MainActivity sends, so ResultActivity reads the same
					// three extras from either list. For example, position 1 sends hechizo10,
					// material10 and procedimiento10. Four rows means only positions 0 to 3
					// arrive; any other value would start ResultActivity with no extras.
					intent.putExtra("titulo1", getResources().getString(
							R.string.hechizo9));
					intent.putExtra("material1", getResources().getString(
							R.string.material9));
					intent.putExtra("procedimiento1", getResources().getString(
							R.string.procedimiento9));
				} else if (position == 1) {
					intent.putExtra("titulo1", getResources().getString(
							R.string.hechizo10));
					intent.putExtra("material1", getResources().getString(
							R.string.material10));
					intent.putExtra("procedimiento1", getResources().getString(
							R.string.procedimiento10));
				} else if (position == 2) {
					intent.putExtra("titulo1", getResources().getString(
							R.string.hechizo11));
					intent.putExtra("material1", getResources().getString(
							R.string.material11));
					intent.putExtra("procedimiento1", getResources().getString(
							R.string.procedimiento11));
				} else if (position == 3) {
					intent.putExtra("titulo1", getResources().getString(
							R.string.hechizo12));
					intent.putExtra("material1", getResources().getString(
							R.string.material12));
					intent.putExtra("procedimiento1", getResources().getString(
							R.string.procedimiento12));
				}

				// Se lanza el otro activity
				startActivity(intent);
				// Se carga un anuncio interticial
				loadAmazonInterstitialAd();
				// Se mata este activity
				MoneyActivity.this.finish();
			}
		});

		// Amazon Ad
		loadAmazonBannerAd();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Forwards resume to the StartApp object used as the interstitial fallback.
		startAppAd.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Forwards pause to the same StartApp object.
		startAppAd.onPause();
	}
	@Override 
	public void onDestroy () {
		super.onDestroy();
		// amazonBanner is assigned during onCreate by loadAmazonBannerAd; destroy releases that
		// banner view.
		amazonBanner.destroy();
	}
	@Override
	public void onBackPressed() {
		// Only the default behaviour, which finishes this activity.
		super.onBackPressed();
	}

	// Load AdMob Banner
	public void loadAdMobBannerAd() {
		// Creao un objeto Ad para agregarlo al layout
		AdView adMobBanner = new AdView(this);
		adMobBanner.setAdSize(AdSize.BANNER);
		// Uses the admob_money_banner unit id, so this screen's banner is requested under a
		// different unit from MainActivity's.
		adMobBanner.setAdUnitId(getResources().getString(
				R.string.admob_money_banner));
		// Same id as in MainActivity, since both screens inflate activity_main and position views
		// against this banner.
		adMobBanner.setId(R.id.admob_banner);
		// The listener is attached before loadAd so that the result callback reaches it.
		adMobBanner.setAdListener(new AdMobBannerListener());

		// Hacer petición de anuncio
		AdRequest adRequest = new AdRequest.Builder().build();
		// The request is sent before the view is attached; it is added to mainLayout right after.
		adMobBanner.loadAd(adRequest);

		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Centred and pinned to the top of mainLayout, where the Amazon banner is later placed by
		// the same rule.
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainLayout.addView(adMobBanner, bannerParameters);
	}

	/**
	 * Logs AdMob outcomes with tag and message strings from resources, converting failure codes
	 * through getErrorReason.
	 */
	class AdMobBannerListener extends AdListener {

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log.e(getResources().getString(R.string.admob_error),
					getErrorReason(errorCode));
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log.i(getResources().getString(R.string.admob_success),
					getResources().getString(R.string.admob_success_message));
			RelativeLayout.LayoutParams otherAppsParameters = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			otherAppsParameters.addRule(RelativeLayout.BELOW, R.id.admob_banner);
			otherAppsParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);

		}
	}

	// Obtener razón del error
	private String getErrorReason(int errorCode) {
		// Any code not matched by the four cases keeps this value. For example,
		// ERROR_CODE_NETWORK_ERROR returns "network Error", while an unlisted code returns
		// "unknown error".
		String errorReason = "unknown error";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "no fill";
			break;
		}
		return errorReason;
	}

	// Load Amazon Banner
	public void loadAmazonBannerAd() {
		// Crear Objeto Banner programaticamente
		amazonBanner = new AdLayout(this);
		// The ABOVE rule in AmazonBannerListener refers to this id.
		amazonBanner.setId(R.id.amazon_banner);
		// The value is in milliseconds, so the request has 20 seconds.
		amazonBanner.setTimeout(20000);
		amazonBanner.setListener(new AmazonBannerListener());
		
		// Agregar Banner Programaticamente
		// Tamaño del layout width igual padre y height extender
		RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		parameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		parameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The banner is attached to mainLayout before loadAd is called.
		mainLayout.addView(amazonBanner, parameters);
		AdTargetingOptions adOptions = new AdTargetingOptions();
		// Geolocation targeting is switched on for this banner request.
		adOptions.enableGeoLocation(true);
		amazonBanner.loadAd(adOptions);

	}

	/**
	 * Handles the Amazon banner result; only its failure callback creates the StartApp banner in
	 * this class.
	 */
	class AmazonBannerListener extends DefaultAdListener {

		@Override
		public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
			Log.i(getResources().getString(R.string.amazon_success),
					getResources()
							.getString(R.string.amazon_success_message));
			RelativeLayout.LayoutParams buttonParameters = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParameters.addRule(RelativeLayout.ABOVE, R.id.amazon_banner);
			buttonParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
			buttonParameters.bottomMargin = (int) getResources().getDimension(
					R.dimen.button_margin_bottom);

		}

		@Override
		public void onAdFailedToLoad(final Ad ad, final AdError error) {
			Log.e(getResources().getString(R.string.amazon_error),
					error.getMessage());
			// Every failure callback adds one more StartApp banner at the bottom of mainLayout.
			loadStartAppBannerAd();
		}

		@Override
		public void onAdExpanded(final Ad ad) {
		}

		@Override
		public void onAdCollapsed(final Ad ad) {
		}
	}

	// Load Amazon Interstitial
	public void loadAmazonInterstitialAd() {
		// Each call builds a new InterstitialAd and overwrites the field that showInterstitialAd
		// reads.
		amazonInterstitial = new InterstitialAd(this);
		// The listener is registered before loading so that the outcome is delivered to it.
		amazonInterstitial.setListener(new AmazonInterstitialAdListener());
		amazonInterstitial.loadAd();
		AdTargetingOptions adOptions = new AdTargetingOptions();
		adOptions.enableGeoLocation(true);
		amazonInterstitial.loadAd(adOptions);

	}

	/**
	 * Shows the Amazon interstitial right after it loads and falls back to StartApp when loading
	 * fails.
	 */
	class AmazonInterstitialAdListener extends DefaultAdListener {

		@Override
		public void onAdLoaded(Ad ad, AdProperties adProperties) {
			showInterstitialAd();

		}

		@Override
		public void onAdFailedToLoad(Ad ad, AdError error) {
			// Shows the StartApp interstitial, then requests the next StartApp ad.
			startAppAd.showAd();
			startAppAd.loadAd();
		}

		@Override
		public void onAdExpanded(Ad ad) {

		}

		@Override
		public void onAdCollapsed(Ad ad) {

		}

	}

	private void showInterstitialAd() {
		// Acts on the instance from the latest loadAmazonInterstitialAd call.
		amazonInterstitial.showAd();
	}
	public void loadStartAppBannerAd(){
		Banner3D startAppBanner = new Banner3D(this);
		// StartAppBannerListener positions views against this id.
		startAppBanner.setId(R.id.startapp_banner);
		startAppBanner.setBannerListener(new StartAppBannerListener());
		RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		parameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Placed at the bottom, away from the two top banners.
		parameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(startAppBanner, parameters);
	}
	/**
	 * Logs StartApp banner results from resource strings; clicks do nothing.
	 */
	class StartAppBannerListener implements BannerListener{

		@Override
		public void onReceiveAd(View banner) {
			Log.i(getResources().getString(R.string.startapp_success),
					getResources()
							.getString(R.string.startapp_success_message));
			RelativeLayout.LayoutParams buttonParameters = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParameters.addRule(RelativeLayout.ABOVE, R.id.startapp_banner);
			buttonParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
			buttonParameters.bottomMargin = (int) getResources().getDimension(
					R.dimen.button_margin_bottom);
		}

		@Override
		public void onFailedToReceiveAd(View banner) {
			// With no error detail in the callback, the banner's toString becomes the log message.
			Log.e(getResources().getString(R.string.startapp_error),
					banner.toString());
			
		}

		@Override
		public void onClick(View banner) {
			
		}
		
	}
}
