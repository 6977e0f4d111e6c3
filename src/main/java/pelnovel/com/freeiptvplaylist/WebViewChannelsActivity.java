/*
 * Shows a playlist page in a WebView and turns the page's file downloads into system downloads,
 * then opens a separate IPTV player app. onCreate starts loading an interstitial ad, reads the
 * "url" extra, configures and loads the WebView, and then installs a progress client, an in-view
 * navigation client and a download listener. The download listener first checks whether the player
 * package is installed. If it is not, a dialog points to its store page. If it is, storage write
 * permission is needed before the file is queued. onDestroy releases the ad.
 */
package pelnovel.com.freeiptvplaylist;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

public class WebViewChannelsActivity extends AppCompatActivity {

    WebView webView;
    private final String tag = WebViewChannelsActivity.class.getSimpleName();
    /**
     * Created in onCreate and released in onDestroy; its listener shows the ad as soon as it
     * finishes loading.
     */
    private InterstitialAd interstitialAd;
    private final int loadCount = 0;
    long timestamp = 0L;
    String url;
    /**
     * Passed to requestPermissions with request code 2 when storage writing has not been granted.
     */
    private static String[] storagePermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    AlertDialog.Builder dialogBuilder;
    /**
     * Rebuilt on each download attempt while the player is absent; CANCEL dismisses through this
     * field, which is assigned before show.
     */
    AlertDialog dialog;

    /**
     * Asks PackageManager for the package's info with no flags; an absent package throws
     * NameNotFoundException, which maps to false.
     */
    private static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress feature must be requested before setContentView; it backs the setProgress
        // calls from the chrome client below.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.webview_channels);

        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        InterstitialAdExtendedListener listener = new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialActivityDestroyed() {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(tag, "Interstitial ad dismissed." );
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Shows the ad the moment it loads, so it can appear over the page at any time;
                // load errors are only logged and the page keeps working.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(tag, "Interstitial ad displayed.");
            }
        };

        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();

        webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Expects the launching intent's extras to hold the page address under "url", the key the
        // item fragments use.
        url = bundle.getString("url");

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(url);
        // zoomBy exists only from API 21, hence the version check; a factor of 0.5 halves the
        // current zoom.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.zoomBy(0.5f);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // WebChromeClient reports 0 to 100 while the activity progress bar spans 0 to
                // 10000, so 50 becomes 5000, a half-filled bar.
                WebViewChannelsActivity.this.setProgress(progress * 100);
            }
        });

        final class InlineWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Loading the link here and returning true keeps followed links in this WebView
                // instead of passing them to another app.
                return true;
            }
        }

        webView.setWebViewClient(new InlineWebViewClient());
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {

                // The same player package name appears again in the launch intent and the store
                // URI below, and all three must match.
                boolean isIptvAvailable = isPackageInstalled("pelnovel.com.iptvplayer", getApplication().getPackageManager());

                if(isIptvAvailable){
                    int permissionCheck = ActivityCompat.checkSelfPermission(WebViewChannelsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // This pass only requests permission and does not queue the file; a later
                        // download tap after the grant reaches the else branch.
                        ActivityCompat.requestPermissions(WebViewChannelsActivity.this, storagePermissions, 2);
                    } else {

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setMimeType(mimeType);
                        // Sending the page's cookies and the WebView's User-Agent makes the
                        // download request carry the same session as the page that offered the
                        // file.
                        String cookies = CookieManager.getInstance().getCookie(url);
                        request.addRequestHeader("cookie", cookies);
                        request.addRequestHeader("User-Agent", userAgent);
                        request.setDescription("Downloading file...");
                        // guessFileName builds a name from the URL, content disposition and MIME
                        // type; the same name serves as notification title and file name under
                        // Downloads.
                        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        Toast.makeText(getApplicationContext(), "Downloading File", //To notify the Client that the file is being downloaded
                                Toast.LENGTH_LONG).show();
                        // Null when the player has no launcher entry, and then only the download
                        // happens.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("pelnovel.com.iptvplayer");
                        if(launchIntent != null) {
                            try {
                                // enqueue returns at once, so the player starts 2000 ms later on
                                // the UI thread while the download may still run; the launch
                                // intent carries no file path.
                                webView.postDelayed(() -> startActivity(launchIntent), 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    dialogBuilder = new AlertDialog.Builder(WebViewChannelsActivity.this);
                    dialogBuilder.setMessage("In order to watch channels please download Ultimate IPTV Player");
                    dialogBuilder.setPositiveButton("DOWNLOAD", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Opens the player's store listing through a market URI.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "pelnovel.com.iptvplayer"));
                            startActivity(intent);
                        }
                    });
                    dialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            WebViewChannelsActivity.this.dialog.dismiss();
                        }
                    });
                    dialog = dialogBuilder.create();
                    dialog.show();
                }
            }
        });

        // The scale is in percent, so 170 means 1.7 times.
        webView.setInitialScale(170);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
