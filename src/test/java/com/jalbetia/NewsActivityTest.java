/*
 * Robolectric tests that drive NewsActivity on a 360 by 800 dp screen and check its grid, drawer,
 * page fragment, Back order and update dialog. Each test starts a local HTTP store serving version
 * 1.0 and then builds the activity, so the store's address is already set as a system property
 * when any check begins. After each test, the running checks finish before that server stops. The
 * tests share FragNews.mWebView, which is static, and the last dialog that ShadowDialog recorded.
 */
package com.jalbetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.Activity.NewsActivity;
import com.jalbetia.Fragment.FragNews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import store.AppStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NewsActivityTest {
    /**
     * The labels as the tiles show them, with their line breaks, in grid order; the 15 entries
     * match the expected item count.
     */
    static final String[] TILES = {"ALL Rojgar\nSamachar", "Railway\nRecruitment", "10th/12th\nJobs",
            "State\nGovt", "Collector\nOffice", "Interview\nBased", "Handicaps\nJobs", "Police\nDefence",
            "Bank\nJobs", "SSC", "PSC", "UPSC", "Teaching", "Last Date", "Company Jobs"};
    AppStore store;
    NewsActivity activity;

    @Before
    public void start() throws Exception {
        store = openStore("1.0");
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        // Finishes every check still running before its server goes away.
        awaitUpdateCheck();
        store.Stop();
    }

    /** Starts the store stand-in publishing the given version and points the update checker at it. */
    static AppStore openStore(String version) throws IOException {
        // Port 0 lets the system pick a free port; Address reports the one it chose.
        AppStore store = new AppStore("com.jalbetia", version);
        // A global property that UpdateChecker reads on each check, so later checks reach a newly
        // opened store.
        System.setProperty("updatechecker.store", store.Address());
        return store;
    }

    /** Waits for the update checks under way and runs what they post to the main thread. */
    static void awaitUpdateCheck() throws InterruptedException {
        // Runs queued main-thread work first, which may start a check.
        shadowOf(Looper.getMainLooper()).idle();
        // Only live threads are listed, so checks that have already ended are skipped; the name
        // matches the one UpdateChecker gives its thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("UpdateChecker")) {
                thread.join();
            }
        }
        // Runs the result that each joined check posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's work and lets the drawer's slide, which runs as it draws, finish. */
    void idle() {
        // Moving the clock ahead one second runs delayed tasks; computeScroll then advances the
        // drawer's slide by hand, and the last idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.drawer_layout).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the grid again with the store publishing the given version; null if it brings no dialog. */
    Dialog showGridWithStoreAt(String version) throws Exception {
        // A new server replaces the old one, and showing the grid again is what leads to a new
        // check in these tests.
        store.Stop();
        store = openStore(version);
        activity.LoadHomeFrag();
        awaitUpdateCheck();
        return ShadowDialog.getLatestDialog();
    }

    /** Lets a store app of its own handle the links of the given scheme. */
    void handle(String scheme) throws Exception {
        // For "http" this is store.http; the VIEW filter with DEFAULT and the scheme lets an
        // implicit VIEW intent for that scheme resolve to it.
        ComponentName storeApp = new ComponentName("store", "store." + scheme);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(storeApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(storeApp, filter);
    }

    RecyclerView grid() {
        return activity.findViewById(R.id.recyclerView);
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.newsContainer);
    }

    void assertPage(String url, String heading) {
        assertTrue(shown() instanceof FragNews);
        // The URL that was last loaded into the static WebView of the page being shown.
        assertEquals(url, shadowOf(FragNews.mWebView).getLastLoadedUrl());
        assertEquals(heading, activity.getSupportActionBar().getTitle());
        // Pages turn the title on, while the grid keeps it off.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
    }

    @Test
    public void startShowsTilesInThreeColumnsUnderHeaderIcon() {
        RecyclerView grid = grid();
        assertEquals(15, grid.getAdapter().getItemCount());
        for (int i = 0; i < 15; i++) {
            View tile = grid.getLayoutManager().findViewByPosition(i);
            assertEquals(TILES[i], ((TextView) tile.findViewById(R.id.categoryName)).getText().toString());
            assertNotNull(((ImageView) tile.findViewById(R.id.categoryIcon)).getDrawable());
            // i - i % 3 is the first tile of the row; for i = 7 it is 6, so tiles 6, 7 and 8 share
            // one top and only tile 6 starts at the left edge.
            View first = grid.getLayoutManager().findViewByPosition(i - i % 3);
            assertEquals(first.getTop(), tile.getTop());
            assertEquals(i % 3 == 0, tile.getLeft() == 0);
        }
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getLogo());
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
    }

    @Test
    public void tileTapOpensItsPage() {
        // Position 1 is "Railway\nRecruitment", so the heading has a space where the label breaks.
        grid().getLayoutManager().findViewByPosition(1).performClick();
        idle();
        assertPage("http://www.jobsboard.example/p/railway-jobs_14.html", "Railway Recruitment");
    }

    @Test
    public void eachDrawerEntryOpensItsPageAndClosesDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(22, menu.size());
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < menu.size(); i++) {
            // Opened again on every pass because each entry is expected to close it; false skips
            // the animation.
            drawer.openDrawer(GravityCompat.START, false);
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            idle();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            String url = shadowOf(FragNews.mWebView).getLastLoadedUrl();
            assertPage(url, menu.getItem(i).getTitle().toString());
            // add returns false for a URL already seen, so every one of the 22 entries must open a
            // different page.
            assertTrue(urls.add(url));
        }
    }

    @Test
    public void closeActionReturnsToGrid() throws Exception {
        activity.LoadUrl("http://www.jobsboard.example/p/blog-page_28.html", "Hindi GK");
        idle();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.close));
        idle();
        assertEquals("homefrag", shown().getTag());
        // onDestroyView clears this field, so null shows that the page's view was torn down.
        assertNull(FragNews.mWebView);
    }

    @Test
    public void backClosesDrawerThenStepsThroughHistoryThenGoesHomeThenLeaves() throws Exception {
        String page = "http://www.jobsboard.example/p/blog-page_28.html";
        String link = "http://www.jobsboard.example/2015/08/latest-psc-jobs.html";
        activity.LoadUrl(page, "Hindi GK");
        idle();
        assertPage(page, "Hindi GK");
        // A link is followed inside the WebView, which then holds both pages in its history.
        assertFalse(shadowOf(FragNews.mWebView).getWebViewClient().shouldOverrideUrlLoading(FragNews.mWebView, link));
        // The shadow keeps no history of its own loads, so both pages are pushed in order, leaving
        // the link as the current entry.
        shadowOf(FragNews.mWebView).pushEntryToHistory(page);
        shadowOf(FragNews.mWebView).pushEntryToHistory(link);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first Back only closes the drawer, leaving the WebView on the link.
        activity.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(link, FragNews.mWebView.getOriginalUrl());

        activity.onBackPressed();
        assertEquals(page, FragNews.mWebView.getOriginalUrl());
        assertFalse(activity.isFinishing());

        // With no history left, Back returns to the grid rather than finishing.
        activity.onBackPressed();
        idle();
        assertEquals("homefrag", shown().getTag());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogShowsOnlyWhenStoreHasNewerVersion() throws Exception {
        awaitUpdateCheck();
        assertNull(ShadowDialog.getLatestDialog());
        // With no server listening the connection fails, UpdateChecker reports a network error,
        // and no dialog is expected.
        store.Stop();
        activity.LoadHomeFrag();
        awaitUpdateCheck();
        assertNull(ShadowDialog.getLatestDialog());

        // One check against 1.1 is enough to show the dialog.
        Dialog dialog = showGridWithStoreAt("1.1");
        assertTrue(dialog.isShowing());
        assertEquals("A new version of this APP is available!",
                ((TextView) dialog.findViewById(R.id.updatetes)).getText().toString());
    }

    @Test
    public void updateOpensStoreListingAndLaterCloses() throws Exception {
        Dialog dialog = showGridWithStoreAt("2.0");
        // From here on, starting an activity that nothing resolves throws, so each Update click
        // needs the handler added just before it.
        shadowOf(activity.getApplication()).checkActivities(true);
        handle("http");
        dialog.findViewById(R.id.Update).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.jalbetia",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Once a market handler exists, Update opens the market link in place of the web listing.
        handle("market");
        dialog.findViewById(R.id.Update).performClick();
        assertEquals("market://details?id=com.jalbetia", shadowOf(activity).getNextStartedActivity().getDataString());
        // Update leaves the dialog open; only Later is expected to dismiss it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.Later).performClick();
        assertFalse(dialog.isShowing());
    }
}
