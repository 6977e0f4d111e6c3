/*
 * Builds the app's main screen. onCreate starts loading an interstitial ad whose listener shows it
 * the moment it loads. It then sets up the toolbar and a ViewPager of eight fragment tabs linked
 * to the TabLayout, and finally asks for write-storage permission if it is not yet granted.
 * Because show() runs inside onAdLoaded, the ad covers the tabs whenever loading finishes, with no
 * other call needed. The options menu's share item sends a plain-text invitation through a
 * chooser.
 */
package pelnovel.com.freeiptvplaylist;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    private InterstitialAd interstitialAd;
    private final String tag = MainActivity.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialActivityDestroyed() {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        });
        // The listener is attached before this call so that no load result is missed; the setup
        // below does not wait for the ad.
        interstitialAd.loadAd();

        // Initialize the toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar_id);
        // Setting the actionbar
        setSupportActionBar(toolbar);
        // Initializing tablayout
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_id);

        // Initializing view pager
        viewPager = (ViewPager) findViewById(R.id.viewPager_id);
        // Initialize TabPagerAdapter
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Adding tabs one by one
        pagerAdapter.addFragment(new ItemOneFragment(), "MOVIES");
        pagerAdapter.addFragment(new ItemTwoFragment(), "TV SHOWS");
        pagerAdapter.addFragment(new ItemThreeFragment(), "CHANNELS");
        // Tabs appear in the order they are added, so ItemEightFragment is the fourth tab, between
        // CHANNELS and RELIGION.
        pagerAdapter.addFragment(new ItemEightFragment(), "REMOTE");
        pagerAdapter.addFragment(new ItemFourFragment(), "RELIGION");
        pagerAdapter.addFragment(new ItemFiveFragment(), "RADIO");
        pagerAdapter.addFragment(new ItemSixFragment(), "CCTV");
        pagerAdapter.addFragment(new ItemSevenFragment(), "PRIVATE");
        // The adapter must be set before setupWithViewPager below, which builds the tabs from the
        // adapter's pages and titles.
        viewPager.setAdapter(pagerAdapter);
        // attching the view pager with tablayout
        tabLayout.setupWithViewPager(viewPager);


        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int res = ContextCompat.checkSelfPermission(this, permission);

        // Request code 0; this class overrides no onRequestPermissionsResult, so the user's answer
        // is not handled here.
        if (res != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returns the superclass result after inflating, so the menu is shown as the activity's
        // default handling decides.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String sAux = "Hi, I am using the Free IPTV Playlists. Channels are great please check it out. " + " " + "https://play.google.com/store/apps/details?id=pelnovel.com.freeiptvplaylist";
            // The next putExtra uses the same key, so "Share" is replaced and only sAux is sent.
            share.putExtra(Intent.EXTRA_TEXT, "Share");
            share.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(share, "Share"));
        }
        // Every item, share included, also passes to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
}
