/*
 * Shows a list of four spells read from string resources and, when one is tapped, opens
 * ResultActivity with that spell's title, materials and procedure, asks for an interstitial and
 * finishes itself. Ads come from three SDKs that share mainLayout: an AdMob banner and an Amazon
 * banner are added at the top during onCreate, and a StartApp 3D banner is added at the bottom
 * only when the Amazon banner fails. The Amazon interstitial is shown as soon as it loads, and the
 * StartApp interstitial in startAppAd is the fallback when it fails. mainLayout must be set before
 * any banner loader runs, and amazonBanner is created in onCreate and released in onDestroy.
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

public class MainActivity extends Activity {
	
	/**
	 * Bound to this activity when the activity object is built. Its resume and pause calls are
	 * forwarded below, and its showAd and loadAd are used only as the fallback when the Amazon
	 * interstitial fails.
	 */
	private StartAppAd startAppAd = new StartAppAd(MainActivity.this);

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

		// The view with this id must be a RelativeLayout, because the generic lookup casts to the
		// field's type and every banner loader adds children with RelativeLayout rules. It has to
		// be assigned before loadAdMobBannerAd and loadAmazonBannerAd, since both call addView on
		// it.
		mainLayout = findViewById(R.id.linear_layout_main);

		listView = findViewById(R.id.listView1);

		// Creo un array de String para los hechizos
		String[] itemsHechizos = new String[] { getString(R.string.hechizo1),
				getString(R.string.hechizo2), getString(R.string.hechizo3),
				getString(R.string.hechizo4) };

		// Adapto el array dentro del listview
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, itemsHechizos);
		// The array order fixes row positions 0 to 3, which the click handler maps back to
		// resource sets, so reordering items here means reordering the branches below as well.
		listView.setAdapter(adapter);

		// Load AdMob Banner
		loadAdMobBannerAd();
		
		// Evento cuando se hace click en el listview
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Each tap builds one intent, starts ResultActivity, requests an interstitial and then
			// finishes this activity, so this list instance is gone from the back stack once the
			// result screen opens.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Intent para lanzar la otra activity
				Intent intent = new Intent(MainActivity.this,
						ResultActivity.class);

				// Dependiendo del ítem clickado
				if (position == 0) {
					// Every branch uses the same three extra keys, so ResultActivity reads one
					// fixed set and only the resources differ. For example, position 2 sends
					// hechizo3, material3 and procedimiento3. With four rows no other position
					// arrives; any other value would start ResultActivity with no extras.
					intent.putExtra("titulo1", getResources().getString(
							R.string.hechizo1));
					intent.putExtra("material1", getResources().getString(
							R.string.material1));
					intent.putExtra("procedimiento1", getResources().getString(
							R.string.procedimiento1));
				} else if (position == 1) {
					intent.putExtra("titulo1", getResources().getString(
							R.string.hechizo2));
					intent.putExtra("material1", getResources().getString(
							R.string.material2));
					intent.putExtra("procedimiento1", getResources().getString(
							R.string.procedimiento2));
				} else if (position == 2) {
					intent.putExtra("titulo1", getResources().getString(
							R.string.hechizo3));
					intent.putExtra("material1", getResources().getString(
							R.string.material3));
					intent.putExtra("procedimiento1", getResources().getString(
							R.string.procedimiento3));
				} else if (position == 3) {
					intent.putExtra("titulo1", getResources().getString(
							R.string.hechizo4));
					intent.putExtra("material1", getResources().getString(
							R.string.material4));
					intent.putExtra("procedimiento1", getResources().getString(
							R.string.procedimiento4));
				}

				// Se lanza el otro activity
				startActivity(intent);
				// Se carga un anuncio interticial
				loadAmazonInterstitialAd();
				// Se mata este activity
				MainActivity.this.finish();
			}
		});

		// Amazon Ad
		loadAmazonBannerAd();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Forwards resume to the StartApp object that backs the interstitial fallback.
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
		// amazonBanner is assigned by loadAmazonBannerAd during onCreate, so it is set here
		// whenever onCreate completed; destroy releases the Amazon banner view.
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
		// Fixed standard banner size; the unit id comes from the admob_main_banner resource, which
		// is specific to this screen.
		adMobBanner.setAdSize(AdSize.BANNER);
		adMobBanner.setAdUnitId(getResources().getString(
				R.string.admob_main_banner));
		// The id lets other children of mainLayout be positioned relative to this banner.
		adMobBanner.setId(R.id.admob_banner);
		// The listener is attached before loadAd so that the load result reaches it.
		adMobBanner.setAdListener(new AdMobBannerListener());
		
		// Hacer petición de anuncio
		AdRequest adRequest = new AdRequest.Builder().build();
		// The request goes out before the view is attached; it is added to mainLayout just below.
		adMobBanner.loadAd(adRequest);
		
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Centred and pinned to the top of mainLayout; the Amazon banner is later given the same
		// top rule.
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainLayout.addView(adMobBanner, bannerParameters);
	}
	
	/**
	 * Logs AdMob load results, using the tag and message strings from resources; a failure code is
	 * turned into readable text through getErrorReason.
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
			otherAppsParameters.addRule(RelativeLayout.BELOW,
					R.id.admob_banner);
			otherAppsParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
		}
	}

	// Obtener razón del error
	private String getErrorReason(int errorCode) {
		// This default is returned for any code that matches none of the four cases. For example,
		// ERROR_CODE_NO_FILL yields "no fill", while an unlisted value yields "unknown error".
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
		// This id is what the ABOVE rule in AmazonBannerListener refers to.
		amazonBanner.setId(R.id.amazon_banner);
		// The value is in milliseconds, so the banner request is given 20 seconds.
		amazonBanner.setTimeout(20000);
		amazonBanner.setListener(new AmazonBannerListener());
		
		// Agregar Banner Programaticamente
		RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Full width, centred and at the top of mainLayout; the view is attached before loadAd is
		// called.
		parameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		parameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainLayout.addView(amazonBanner, parameters);
		AdTargetingOptions adOptions = new AdTargetingOptions();
		// Geolocation targeting is enabled in the options passed to loadAd.
		adOptions.enableGeoLocation(true);
		amazonBanner.loadAd(adOptions);

	}
	
	/**
	 * Reacts to the Amazon banner load result; its failure callback is the only path in this class
	 * that creates the StartApp banner.
	 */
	class AmazonBannerListener extends DefaultAdListener {

		@Override
		public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
			Log.i(getResources().getString(R.string.amazon_success), getResources()
					.getString(R.string.amazon_success_message));
			RelativeLayout.LayoutParams buttonParameters = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParameters.addRule(RelativeLayout.ABOVE,
					R.id.amazon_banner);
			buttonParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
			buttonParameters.bottomMargin = (int) getResources().getDimension(
					R.dimen.button_margin_bottom);
			

		}
		@Override
		public void onAdFailedToLoad(final Ad ad, final AdError error) {
			Log.e(getResources().getString(R.string.amazon_error), error.getMessage());
			// Each failure callback adds a new StartApp banner at the bottom of mainLayout.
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
		// A new InterstitialAd replaces the field on every call, so showInterstitialAd always acts
		// on the most recent instance.
		amazonInterstitial = new InterstitialAd(this);
		// The listener is set before any load so that the load outcome is delivered to it.
		amazonInterstitial.setListener(new AmazonInterstitialAdListener());
		amazonInterstitial.loadAd();
		AdTargetingOptions adOptions = new AdTargetingOptions();
		adOptions.enableGeoLocation(true);
		amazonInterstitial.loadAd(adOptions);

	}

	/**
	 * Shows the Amazon interstitial as soon as it loads and switches to StartApp when loading
	 * fails.
	 */
	class AmazonInterstitialAdListener extends DefaultAdListener {

		@Override
		public void onAdLoaded(Ad ad, AdProperties adProperties) {
			showInterstitialAd();

		}

		@Override
		public void onAdFailedToLoad(Ad ad, AdError error) {
			// Shows the StartApp interstitial and then requests another StartApp ad.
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
		// The field holds the instance created by the latest loadAmazonInterstitialAd call.
		amazonInterstitial.showAd();
	}
	public void loadStartAppBannerAd(){
		Banner3D startAppBanner = new Banner3D(this);
		// This id is what the ABOVE rule in StartAppBannerListener refers to.
		startAppBanner.setId(R.id.startapp_banner);
		startAppBanner.setBannerListener(new StartAppBannerListener());
		RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		parameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Pinned to the bottom, unlike the AdMob and Amazon banners, which are pinned to the top.
		parameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(startAppBanner, parameters);
	}
	
	/**
	 * Logs StartApp banner results using resource strings; clicks are ignored.
	 */
	class StartAppBannerListener implements BannerListener{

		@Override
		public void onReceiveAd(View banner) {
			Log.i(getResources().getString(R.string.startapp_success), getResources()
					.getString(R.string.startapp_success_message));
			RelativeLayout.LayoutParams buttonParameters = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParameters.addRule(RelativeLayout.ABOVE,
					R.id.startapp_banner);
			buttonParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
			buttonParameters.bottomMargin = (int) getResources().getDimension(
					R.dimen.button_margin_bottom);
		}

		@Override
		public void onFailedToReceiveAd(View banner) {
			// The callback gives no error detail, so the banner view's toString is logged as the
			// message.
			Log.e(getResources().getString(R.string.startapp_error),
					banner.toString());
		}

		@Override
		public void onClick(View banner) {
			
		}
		
	}
}
