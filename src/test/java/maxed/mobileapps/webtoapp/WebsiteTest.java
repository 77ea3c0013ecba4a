package maxed.mobileapps.webtoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    /**
     * Expected after launch and after picking home; every city page must also begin with this URL
     * followed by "meteo-".
     */
    private static final String START = "http://forecast.weather-portal.example/";
    /**
     * 24 menu ids; the city test requires 24 distinct pages and 24 interstitial shows, one per
     * entry.
     */
    private static final int[] CITIES = {R.id.tetouan, R.id.agadir, R.id.bnimlal, R.id.tanger, R.id.taza,
            R.id.larache, R.id.laayoune, R.id.sale, R.id.safi, R.id.mohammedia, R.id.ouarzazate, R.id.eljadida,
            R.id.fes, R.id.essaouira, R.id.khemissat, R.id.kenitra, R.id.khouribga, R.id.khenifra, R.id.meknes,
            R.id.marrakech, R.id.nador, R.id.rabat, R.id.oujda, R.id.ifrane};

    private website activity;
    private WebView webView;
    /**
     * Shadow of webView that records the loads, reloads and goBack calls asserted by the tests.
     */
    private ShadowWebView web;
    private DrawerLayout drawer;

    @Before
    public void launch() {
        // setup() without visible() is enough here, since the tests only look up views and call
        // listeners directly.
        activity = Robolectric.buildActivity(website.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        web = shadowOf(webView);
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /**
     * Runs the item's action through the menu, as a tap would; the drawer does not have to be
     * open, which the home, share, rate and exit tests rely on.
     */
    private void pick(int id) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(id, 0);
    }

    /**
     * Sixty steps of 16 ms give about one second of main-looper time. computeScroll drives the
     * drawer's settle animation, which would otherwise advance only while drawing, and the open or
     * closed state changes only once that settle ends.
     */
    private void slide() {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private int shows() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.endsWith("show")) n++;
        }
        return n;
    }

    /**
     * The client the activity installed; tests call its callbacks directly, as if the WebView had
     * fired them.
     */
    private WebViewClient client() {
        return web.getWebViewClient();
    }

    @Test
    public void launchLoadsStartPageWithToolbarToggleAndAds() {
        assertEquals(START, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertTrue(webView.getSettings().getUseWideViewPort());
        Toolbar toolbar = activity.findViewById(R.id.tolbar);
        assertEquals("Weather Forecast", toolbar.getTitle().toString());
        // Opaque white is the color the activity gives the drawer-arrow toggle.
        assertEquals(0xFFFFFFFF, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btneror).getVisibility());
        Set<String> logged = new HashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) logged.add(item.msg);
        assertTrue(logged.contains("banner: load"));
        assertTrue(logged.contains("interstitial interstitial-ad-unit: load"));
        // The interstitial is loaded at launch but not yet shown.
        assertEquals(0, shows());
    }

    @Test
    public void eachCityLoadsItsOwnPageClosesDrawerAndShowsInterstitial() {
        Set<String> pages = new HashSet<>();
        for (int city : CITIES) {
            // The drawer is opened first, so that its closing after the pick can be observed; each
            // slide lets the animation finish before the next check.
            drawer.openDrawer(GravityCompat.START);
            slide();
            pick(city);
            slide();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertTrue(activity.mNavigationView.getMenu().findItem(city).isChecked());
            assertTrue(web.getLastLoadedUrl().startsWith(START + "meteo-"));
            pages.add(web.getLastLoadedUrl());
        }
        // A set size of 24 means no two cities load the same URL.
        assertEquals(CITIES.length, pages.size());
        assertEquals(CITIES.length, shows());
    }

    @Test
    public void homeLoadsStartPageAgainWithInterstitial() {
        pick(R.id.fes);
        pick(R.id.gohome);
        assertEquals(START, web.getLastLoadedUrl());
        assertEquals(2, shows());
    }

    @Test
    public void shareSendsStoreLinkWithoutInterstitial() {
        pick(R.id.share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("/store/apps/details?id=maxed.mobileapps.webtoapp"));
        assertEquals(0, shows());
    }

    @Test
    public void rateOpensMarketPageOrStorePageWithInterstitial() {
        pick(R.id.rate);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=maxed.mobileapps.webtoapp", view.getDataString());
        assertEquals(1, shows());
        // From here on, startActivity throws ActivityNotFoundException for an intent no installed
        // activity can handle. The second rate pick therefore takes the fallback and loads the
        // store page in the WebView.
        shadowOf(activity.getApplication()).checkActivities(true);
        pick(R.id.rate);
        assertEquals("https://play.google.com/store/apps/details?id=maxed.mobileapps.webtoapp", web.getLastLoadedUrl());
        assertEquals(2, shows());
    }

    @Test
    public void exitFinishesWithoutInterstitial() {
        pick(R.id.exit);
        assertTrue(activity.isFinishing());
        assertEquals(0, shows());
    }

    @Test
    public void backGoesBackInHistoryThenFinishes() {
        // Two history entries make canGoBack true for the first back press only. goBack drops one
        // entry, so the second press finds no history and finishes the activity.
        web.pushEntryToHistory(START);
        web.pushEntryToHistory(START + "meteo-9.html");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherKeysAreLeftToDefaultHandling() {
        // false tells Android to apply its default handling to the key.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(0, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void swipeReloadsAndSpinnerFollowsPageLoad() {
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // The listener is read by reflection from the private field mListener; calling onRefresh
        // directly stands in for a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        listener.onRefresh();
        assertEquals(1, web.getReloadInvocations());
        // The spinner follows the page callbacks: it turns on when a load starts and off when it
        // finishes.
        client().onPageStarted(webView, START, null);
        assertTrue(refresh.isRefreshing());
        client().onPageFinished(webView, START);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void loadErrorShowsRetryThatReloadsAndNextPageHidesIt() {
        View retry = activity.findViewById(R.id.btneror);
        // Any receive-error callback reveals the retry button; the error code and text are not
        // checked.
        client().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", START);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(1, web.getReloadInvocations());
        // Starting the next page load hides the retry button again.
        client().onPageStarted(webView, START, null);
        assertEquals(View.INVISIBLE, retry.getVisibility());
    }

    @Test
    public void toolbarHomeButtonOpensAndClosesDrawer() {
        Toolbar toolbar = activity.findViewById(R.id.tolbar);
        View home = null;
        // The toolbar's navigation button has no id, so it is found as the last ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) home = toolbar.getChildAt(i);
        }
        home.performClick();
        slide();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.performClick();
        slide();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
