/*
 * Drives u directly, without InterstitialAd, and checks what it reports to a proxy listener and
 * which activity intent it starts. Each test loads u with hand-written JSON ad data through
 * loaded(), calls c() and reads the intent from the Robolectric application shadow. The list heard
 * is the only shared state: the proxy appends to it on every listener call, and JUnit builds a new
 * UTest for each test method, so it starts empty in every test.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.Surface;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.adapters.InterstitialAdapterListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

/** The interstitial adapter u: its handler choice, its show rules and the orientation it locks. */
@RunWith(RobolectricTestRunner.class)
public class UTest {
    /**
     * Ordered record of listener calls, read by the tests to check both which callbacks came and
     * in what order.
     */
    private final List<Object> heard = new ArrayList<>();

    /** Hears "onInterstitialAdLoaded" and each error that u reports. */
    private final InterstitialAdapterListener listener = (InterstitialAdapterListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {InterstitialAdapterListener.class},
            (proxy, method, args) -> {
                // Only onInterstitialError takes two arguments, so an error is stored as the
                // AdError itself and any other call as its method name; a successful load adds
                // "onInterstitialAdLoaded".
                heard.add(args.length == 2 ? args[1] : method.getName());
                return null;
            });

    /**
     * Sets context, b and c before a(...) as InterstitialAd.loadAd does, but leaves out d and the
     * no-argument a(); the payload puts the parsed data under "data", the same key
     * InterstitialAd.loadAd uses.
     */
    private u loaded(Context context, String data) throws Exception {
        u adapter = new u();
        adapter.context = context;
        adapter.b = listener;
        adapter.c = "placement";
        // JSON parsing accepts the unquoted keys and single-quoted values that the tests' data
        // strings use.
        adapter.a(context, listener, Collections.singletonMap("data", new JSONObject(data)), EnumSet.of(CacheFlag.ALL), "placement");
        return adapter;
    }

    /** The intent that showing an ad of this data starts. */
    private Intent shown(String data) throws Exception {
        // Asserting here makes a failed show stop the test at once instead of as a null intent
        // later; activities started on the application context are recorded on the application's
        // shadow, which the next line reads.
        assertTrue(loaded(RuntimeEnvironment.getApplication(), data).c());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void handlerIsChosenByKeysCarouselThenPlayableThenVideoElseImage() throws Exception {
        // Each data string also holds every lower-ranked key, so the expected type shows
        // precedence: carousel beats playable and video, playable beats video and image, video
        // beats image.
        assertEquals(iq.a.INTERSTITIAL_NATIVE_CAROUSEL, shown("{carousel: [1], playable_data: 'p', video_url: 'v'}").getSerializableExtra("viewType"));
        assertEquals(iq.a.INTERSTITIAL_NATIVE_PLAYABLE, shown("{playable_data: 'p', video_url: 'v', image: 'i'}").getSerializableExtra("viewType"));
        assertEquals(iq.a.INTERSTITIAL_NATIVE_VIDEO, shown("{video_url: 'v', image: 'i'}").getSerializableExtra("viewType"));
        Intent image = shown("{image: 'i', ct: 'Install'}");
        assertEquals(iq.a.INTERSTITIAL_NATIVE_IMAGE, image.getSerializableExtra("viewType"));
        // The image ad's "ct" value must arrive as callToAction, and the placement id set in
        // loaded() as placementId.
        assertEquals("Install", image.getStringExtra("callToAction"));
        assertEquals("placement", image.getStringExtra("placementId"));
        // Four loads in this test must give exactly four load callbacks and no error entries.
        assertEquals(Collections.nCopies(4, "onInterstitialAdLoaded"), heard);
    }

    @Test
    public void showBeforeLoadReportsTheErrorAndReturnsFalse() throws Exception {
        u adapter = new u();
        adapter.context = RuntimeEnvironment.getApplication();
        adapter.b = listener;
        // With nothing loaded, c() must return false and report exactly one error.
        assertFalse(adapter.c());
        // AdError does not override equals, so these asserts hold only when the very constant is
        // reported.
        assertEquals(Collections.singletonList(AdError.SHOW_CALLED_BEFORE_LOAD_ERROR), heard);

        heard.clear();
        // This data holds none of the content keys used above; the first heard entry is whatever
        // that load reported and is checked only by count, the second must be the show error.
        assertFalse(loaded(RuntimeEnvironment.getApplication(), "{ct: 'no image'}").c());
        assertEquals(2, heard.size());
        assertEquals(AdError.SHOW_CALLED_BEFORE_LOAD_ERROR, heard.get(1));
    }

    @Test
    public void orientationFollowsTheAdAndTheDisplayRotation() throws Exception {
        int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270};
        String[] ads = {"", "landscape", "portrait"};
        // Expected predefinedOrientationKey values, read as ActivityInfo screen-orientation
        // constants because AudienceNetworkActivity passes them to setRequestedOrientation: -1
        // unspecified, 0 landscape, 1 portrait, 8 reverse landscape, 9 reverse portrait. Rows
        // follow ads, columns follow rotations; a portrait ad at ROTATION_180 expects 9 but at
        // ROTATION_270 expects 1, and an empty orientation expects -1 at every rotation.
        int[][] expected = {{-1, -1, -1, -1}, {0, 0, 8, 8}, {1, 1, 9, 1}};
        for (int ad = 0; ad < ads.length; ad++) {
            for (int r = 0; r < rotations.length; r++) {
                // The rotation is set before shown() loads and shows, since the expected value
                // depends on the rotation current at that moment.
                shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotations[r]);
                Intent intent = shown("{image: 'i', orientation: '" + ads[ad] + "'}");
                // The default -2 keeps a missing extra apart from the -1 expected for an
                // unspecified orientation.
                assertEquals(ads[ad] + " at rotation " + r, expected[ad][r], intent.getIntExtra("predefinedOrientationKey", -2));
            }
        }
    }

    @Test
    public void anAdActivityThatCannotStartMakesShowReturnFalse() throws Exception {
        // A context whose startActivity always throws, as happens when no activity can handle the
        // intent.
        Context noActivity = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                throw new ActivityNotFoundException(intent.toString());
            }
        };
        // c() must return false rather than let the ActivityNotFoundException escape.
        assertFalse(loaded(noActivity, "{image: 'i'}").c());
    }
}
