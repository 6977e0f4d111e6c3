/*
 * Opens each playlist page activity with a "url" extra and drives its WebView callbacks by hand:
 * chrome-client progress, link handling and the download listener. A download takes one of three
 * paths, chosen by whether the player package is installed and the storage permission granted:
 * enqueue the file and launch the player, ask for the permission, or offer a dialog. open(),
 * download() and installPlayer() set up that state, and nextStarted() is shared with
 * MainActivityTest to read started intents past the interstitial. The last two tests cover the
 * interstitials the two pages show.
 */
package pelnovel.com.freeiptvplaylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Pair;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.internal.ads.bsh;
import com.google.android.gms.internal.ads.btg;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** WebViewActivity and WebViewChannelsActivity, each opened as its tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistPagesTest {
    /**
     * Package of the player whose presence decides the download path; the store link in the dialog
     * uses this id.
     */
    private static final String PLAYER = "pelnovel.com.iptvplayer";
    private static final String PAGE = "https://playlists.example/wf/shared_playlist_file_one";
    private static final String FILE = "https://files.example/lists/world.m3u";
    private static final List<Class<? extends Activity>> PAGES = Arrays.asList(WebViewActivity.class, WebViewChannelsActivity.class);

    /**
     * Builds the page with the intent its tab's button sends, runs the whole lifecycle and drains
     * the main looper so work posted during setup has run.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("url", PAGE);
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static WebView webView(Activity page) {
        return page.findViewById(R.id.webview);
    }

    private static void download(Activity page) {
        // Calls the listener the page registered on its WebView, as WebView does when a link leads
        // to a file; the content disposition names world.m3u and the length is 100.
        DownloadListener listener = shadowOf(webView(page)).getDownloadListener();
        listener.onDownloadStart(FILE, "TestAgent/1.0", "attachment; filename=\"world.m3u\"", "audio/x-mpegurl", 100);
    }

    /** The next started activity that is not the interstitial's. */
    static Intent nextStarted(Activity page) {
        ShadowActivity shadow = shadowOf(page);
        Intent intent;
        // Discards interstitial intents until another appears or none remain; intents without a
        // component, such as the chooser or the store link, are returned as they are, and null
        // means nothing else was started.
        do {
            intent = shadow.getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(AudienceNetworkActivity.class.getName()));
        return intent;
    }

    private static void installPlayer() {
        // Registers both the package and a launcher activity for it, so a check for the installed
        // package and a launcher query limited to that package both find the player.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = PLAYER;
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = PLAYER;
        launcher.activityInfo.name = PLAYER + ".MainActivity";
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PLAYER), launcher);
    }

    @Test
    public void pagesLoadTheUrlAndKeepLinksInside() {
        for (Class<? extends Activity> page : PAGES) {
            Activity activity = open(page).get();
            WebView web = webView(activity);
            assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getBuiltInZoomControls()
                    && web.getSettings().getUseWideViewPort());
            // The expected 4500 is 45 times 100, since the window's progress scale runs to 10000
            // while WebView reports 0 to 100.
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 45);
            ProgressBar progress = activity.getWindow().getDecorView().findViewById(
                    Resources.getSystem().getIdentifier("progress_horizontal", "id", "android"));
            assertEquals(4500, progress.getProgress());
            // Returning true and loading the link in the same WebView keeps navigation inside the
            // page instead of handing it to a browser.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://playlists.example/next"));
            assertEquals("https://playlists.example/next", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void withPlayerAndPermissionTheFileIsEnqueuedAndThePlayerLaunched() {
        installPlayer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both pages run in one test against one application and so share one DownloadManager
        // whose request count grows: the page at index id adds request id, so the channels page
        // (id 1) makes the count 2 and its request is getRequest(1).
        for (int id = 0; id < PAGES.size(); id++) {
            Activity page = open(PAGES.get(id)).get();
            download(page);
            ShadowDownloadManager downloads = shadowOf(page.getSystemService(DownloadManager.class));
            assertEquals(id + 1, downloads.getRequestCount());
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            assertEquals("audio/x-mpegurl", request.getMimeType());
            assertEquals("world.m3u", request.getTitle());
            assertTrue(request.getDestination().getPath().endsWith("/Download/world.m3u"));
            assertTrue(request.getRequestHeaders().contains(new Pair<>("User-Agent", "TestAgent/1.0")));
            assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
            // The player is not launched at once: nothing is started until the main looper's clock
            // advances two seconds, and only then does the next intent target the player package.
            assertNull(nextStarted(page));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(PLAYER, nextStarted(page).getPackage());
        }
    }

    @Test
    public void withPlayerButNoPermissionItIsAskedWithCodeTwo() {
        installPlayer();
        for (Class<? extends Activity> page : PAGES) {
            Activity activity = open(page).get();
            download(activity);
            // With the player but no grant, the download asks with request code 2, distinct from
            // MainActivity's 0, and enqueues nothing; the shared count stays 0 across both pages.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(2, request.requestCode);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            assertEquals(0, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
        }
    }

    @Test
    public void withoutPlayerADialogOffersItsStoreListingOrCancel() {
        // No installPlayer() here, and Robolectric resets installed packages between tests, so
        // every download takes the dialog path.
        for (Class<? extends Activity> page : PAGES) {
            Activity activity = open(page).get();
            download(activity);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("In order to watch channels please download Ultimate IPTV Player", shadowOf(dialog).getMessage().toString());
            // The positive button must start an ACTION_VIEW intent for the player's store page;
            // idling first lets work posted by the click run.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + PLAYER, store.getDataString());

            // A second download shows a new dialog, which getLatestAlertDialog returns; its
            // negative button must only dismiss it.
            download(activity);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // nextStarted skips the channels page's interstitial, so null means the cancel started
            // nothing.
            assertNull(nextStarted(activity));
        }
    }

    @Test
    public void channelsPageShowsItsInterstitialUntilDestroyed() {
        ActivityController<WebViewChannelsActivity> controller = open(WebViewChannelsActivity.class);
        Intent ad = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AudienceNetworkActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("YOUR_PLACEMENT_ID", ad.getStringExtra("placementId"));

        // The page's log count before destroying it is the baseline; after destroy, the ad
        // activity's onCreate still broadcasts displayed and impression, and no new line under the
        // page's tag may appear.
        int logged = ShadowLog.getLogsForTag("WebViewChannelsActivity").size();
        controller.destroy();
        Robolectric.buildActivity(AudienceNetworkActivity.class, ad).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logged, ShadowLog.getLogsForTag("WebViewChannelsActivity").size());
    }

    @Test
    public void playlistPageSetsUpGoogleAdsOnceAndShowsTheInterstitialWhenItLoads() {
        bsh settings = null;
        // The ad branch is not taken on every launch, so up to 50 launches are tried, and the test
        // fails only when none of them takes it.
        for (int launch = 0; launch < 50; launch++) {
            WebViewActivity page = open(WebViewActivity.class).get();
            if (settings == null) {
                // btg.a().b is read after the first launch and must be the very same object on
                // every later launch, which is how a single setup is checked.
                settings = btg.a().b;
                assertNotNull(settings);
            }
            assertSame(settings, btg.a().b);
            if (page.interstitialAd != null) {
                // Once an interstitial exists, a.a() on it must return true and an "Ads" log line
                // ending in " shown" must already have been written.
                assertTrue(page.interstitialAd.a.a());
                assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.endsWith(" shown")));
                return;
            }
        }
        throw new AssertionError("no launch took the ad branch");
    }
}
