/*
 * Starts MainActivity under Robolectric and checks the toolbar and tabs, the storage permission
 * request, the page buttons, the share menu item and the interstitial shown at start. Every test
 * goes through start(), which runs the full create, start and resume lifecycle and then drains the
 * main looper. Started intents are read through PlaylistPagesTest.nextStarted, which skips the
 * interstitial activity that each start also launches.
 */
package pelnovel.com.freeiptvplaylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.ads.AudienceNetworkActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * InterstitialAd.loadAd only posts its work to the main looper, so idling here lets posted
     * work such as an ad load run before the test inspects the activity.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startSetsToolbarAsActionBarWithEightTabsInOrder() {
        MainActivity activity = start();
        // Setting the title through the support action bar and reading it back from toolbar proves
        // that toolbar is the activity's action bar.
        activity.getSupportActionBar().setTitle("Title");
        assertEquals("Title", activity.toolbar.getTitle());
        List<String> titles = Arrays.asList("MOVIES", "TV SHOWS", "CHANNELS", "REMOTE", "RELIGION", "RADIO", "CCTV", "PRIVATE");
        // The count is checked first, so a missing or extra tab fails before the per-index title
        // check.
        assertEquals(titles.size(), activity.tabLayout.getTabCount());
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i), activity.tabLayout.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void storagePermissionIsAskedWithCodeZeroOnlyWhenNotGranted() {
        // Robolectric resets the application for each test, so this first start has no grant and
        // must ask with request code 0; after the grant a second start must ask nothing.
        ShadowActivity.PermissionsRequest request = shadowOf(start()).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void pageButtonsOpenTheirPlaylistPages() {
        MainActivity activity = start();
        // getItem must hand back the fragment that is attached, because its view is read directly;
        // a newly made fragment would have no view yet.
        TabPagerAdapter adapter = (TabPagerAdapter) activity.viewPager.getAdapter();
        adapter.getItem(0).getView().findViewById(R.id.btn).performClick();
        Intent intent = PlaylistPagesTest.nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://playlists.example/wf/shared_playlist_file_one", intent.getStringExtra("url"));

        // A ViewPager builds only the current page and one neighbour on each side by default, so
        // page 2 has a view only after selecting it and idling the looper.
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment channels = adapter.getItem(2);
        channels.getView().findViewById(R.id.btn).performClick();
        intent = PlaylistPagesTest.nextStarted(activity);
        assertEquals(WebViewChannelsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://playlists.example/wf/shared_playlist_file_three", intent.getStringExtra("url"));
    }

    @Test
    public void shareOpensChooserForPlainTextMessage() {
        MainActivity activity = start();
        // Runs the share item's handler as a tap would; the chooser and the ACTION_SEND intent it
        // wraps are then read back.
        activity.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = PlaylistPagesTest.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi, I am using the Free IPTV Playlists."));
    }

    @Test
    public void startShowsTheInterstitialAndItsEventsReachTheListener() {
        MainActivity activity = start();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudienceNetworkActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("YOUR_PLACEMENT_ID", ad.getStringExtra("placementId"));
        assertEquals("INTERSTITIAL_NATIVE_IMAGE", String.valueOf(ad.getSerializableExtra("viewType")));
        assertEquals("Learn More", ad.getStringExtra("callToAction"));
        // The default 0 keeps a missing orientation extra from passing the -1 check.
        assertEquals(-1, ad.getIntExtra("predefinedOrientationKey", 0));

        // Running AudienceNetworkActivity from the ad's intent makes its onCreate send displayed
        // and impression and its finish send dismissed; LocalBroadcastManager delivers these from
        // the main looper, hence the idle before the logs are read.
        Robolectric.buildActivity(AudienceNetworkActivity.class, ad).setup().get().finish();
        shadowOf(Looper.getMainLooper()).idle();
        // containsAll ignores order and any other log lines, so only the presence of the three
        // messages is checked; the full list becomes the failure message.
        List<String> logged = ShadowLog.getLogsForTag("MainActivity").stream().map(log -> log.msg).toList();
        assertTrue(logged.toString(), logged.containsAll(Arrays.asList("Interstitial ad displayed.",
                "Interstitial ad impression logged!", "Interstitial ad dismissed.")));
    }
}
