/*
 * Shows web pages in one WebView inside a screen with a toolbar, a navigation drawer,
 * pull-to-refresh, a banner ad and an interstitial ad. onCreate sets everything up: it starts
 * loading the start page and sets WebView options. It also attaches a WebViewClient that drives
 * the refresh spinner and a retry button, loads both ads, and wires the drawer toggle, the drawer
 * item listener and the refresh listener. Most drawer items load a fixed page into the same
 * WebView and then show the interstitial; others share or rate the app, or close the screen. The
 * back key walks the WebView history first, and the toolbar home button is passed to the drawer
 * toggle.
 */
package maxed.mobileapps.webtoapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Each field is assigned once in onCreate and then used by the listeners and key handlers below.
 */
public class website extends AppCompatActivity {
    private WebView proWebView;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    SwipeRefreshLayout proRefresh;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    Button btnError ;
    /**
     * Set to true by onReceivedError and back to false by onPageFinished, so it reflects only the
     * most recent of those two callbacks.
     */
    boolean error = false;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);
         proWebView = findViewById(R.id.webview);
        toolbar = findViewById(R.id.tolbar);
        setSupportActionBar(toolbar);
        // The start address comes from a string resource, and the home drawer item loads the same
        // resource again.
        proWebView.loadUrl(getResources().getString(R.string.websiteURl));
        proWebView.getSettings().setJavaScriptEnabled(true);
        proWebView.setWebChromeClient(new WebChromeClient());
        proWebView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport plus overview mode lay a page out at its own declared width and then zoom
        // out to fit the screen; the built-in zoom controls let the user zoom back in.
        proWebView.getSettings().setUseWideViewPort(true);
        proWebView.getSettings().setLoadWithOverviewMode(true);

        // These callbacks use btnError and proRefresh, which are only assigned further down.
        // WebView calls them on the main thread after onCreate has returned, so by then both
        // fields are set.
        proWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
                error = true;
                btnError.setVisibility(View.VISIBLE);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }




            @Override
            public void onPageFinished(WebView view, String url) {

                // Stops the spinner, whether onPageStarted or a user swipe turned it on.
                proRefresh.setRefreshing(false);
                error = false;
                super.onPageFinished(view, url);
            }

            @Override

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every load, including drawer items, link clicks, retries and swipes, so
                // the spinner shows during any navigation.
                proRefresh.setRefreshing(true);
                super.onPageStarted(view, url, favicon);
                // Hiding the button at the start of each load means a retry that succeeds leaves
                // no stale error button on screen.
                btnError.setVisibility(View.INVISIBLE);

            }

        });
        mAdView = findViewById(R.id.adView);
        // The banner gets a single default request and is not reloaded anywhere in this class.
        mAdView.loadAd(new AdRequest.Builder().build());

        // Loaded here and again each time a shown ad is closed. Most drawer items call show() on
        // this same instance after starting their page load.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreen));
        //request new ad for full screen ads

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed is overridden, so a closed ad triggers a fresh load for the next show()
        // call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        mDrawerLayout = findViewById(R.id.drawer_layout);
        btnError = findViewById(R.id.btneror);
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // reload() repeats the current page's load, which runs onPageStarted again and
                  // hides this button.
                  proWebView.reload();
            }
        });
        // The toggle listens to drawer open and close events and turns the toolbar icon into a
        // hamburger or an arrow to match.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState aligns the icon with the drawer's current state; without it the icon may not
        // match when the screen first appears.
        actionBarDrawerToggle.syncState();
        // Displaying the home button is what puts the toggle's icon in the toolbar; taps on it
        // reach onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white2));


        mNavigationView = findViewById(R.id.navigation_view);
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The drawer closes before any action, so the WebView or the ad is visible when
                // the chosen action takes effect.
                mDrawerLayout.closeDrawers();


                // Marking the item checked makes the drawer highlight the last choice.
                item.setChecked(true);

                // Each city case loads one fixed page and then shows the interstitial. For
                // example, choosing the agadir item loads meteo-1.html and then calls show().
                // Returning true tells NavigationView the selection was handled.
                switch (item.getItemId()) {
                    case R.id.tetouan:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-28.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.agadir:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-1.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.bnimlal:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-2.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.tanger:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-26.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.taza:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-27.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.larache:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-3.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.laayoune:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-4.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.sale:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-23.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.safi:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-25.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.mohammedia:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-5.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.ouarzazate:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-6.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.eljadida:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-8.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.fes:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-9.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.essaouira:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-10.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.khemissat:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-11.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.kenitra:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-12.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.khouribga:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-13.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.khenifra:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-14.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.meknes:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-17.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.marrakech:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-18.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.nador:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-19.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.rabat:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-24.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.oujda:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-22.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.ifrane:
                        proWebView.loadUrl("http://forecast.weather-portal.example/meteo-29.html");
                        mInterstitialAd.show();
                        return true;
                    case R.id.gohome:
                        // Returns to the same start page that onCreate loaded, then shows the
                        // interstitial.
                        proWebView.loadUrl(getResources().getString(R.string.websiteURl));
                        mInterstitialAd.show();
                        return true;


                 case R.id.share:
                              // Builds a plain-text share intent whose link is the store page for
                              // this app's package. For example, package a.b gives
                              // "...details?id=a.b". No interstitial is shown on this path.
                              final String appPackageName = getApplicationContext().getPackageName();
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: " + "https://play.google.com/store/apps/details?id=" + appPackageName);
                                    sendIntent.setType("text/plain");
                                    startActivity(sendIntent);
                                    return true;
                            case R.id.rate:
                                // The market: scheme is tried first so a store app can handle it.
                                final String appName = getApplicationContext().getPackageName();
                                            try {
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + appName)));
                                            } catch (ActivityNotFoundException e) {
                                                // No store app here: the store's web page opens in the WebView.
                                                proWebView.loadUrl("https://play.google.com/store/apps/details?id=" + appName);
                                            }
                                // The interstitial is shown after either rate path, including the
                                // one where the store page loads in the WebView.
                                mInterstitialAd.show();
                                return true;
                    case R.id.exit:
                        // finish() closes this screen directly, without an ad.
                        finish();
                               return true;

                    default:
                        // Unknown ids are still reported as handled, so they stay checked but
                        // trigger nothing.
                        return true;
                }


            }
        });

        // The swipe gesture only triggers a reload. The WebViewClient then starts and stops the
        // spinner through onPageStarted and onPageFinished.
        proRefresh = findViewById(R.id.refresh);
        proRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                proWebView.reload();
            }
        });


    }

    void webviewcontrol(){
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Only the down event is acted on, so each back press is handled once rather than again on
        // key release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back steps through the WebView's own history first; the screen closes only
                    // when there is no earlier page.
                    if (proWebView.canGoBack()) {
                        proWebView.goBack();
                    } else {
                        finish();
                    }
                    // Returning true consumes the back key, so the activity's default back
                    // handling never runs; any other key falls through to super.
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle claims the toolbar home item and opens or closes the drawer; any other item
        // goes to the default handling.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
