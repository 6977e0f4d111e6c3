/*
 * Shows the page named by the launching intent's "url" extra in a WebView and turns downloads from
 * it into a handoff to an external player app. onCreate first sets up the shared btg.a() object
 * once, under the btg.a lock. It then builds an interstitial ad on a random half of launches and
 * configures the WebView: JavaScript, zoom, wide viewport, a progress bar fed by the chrome
 * client, and a client that keeps navigation inside the view. The download listener needs the
 * player package installed and storage permission granted. It then saves the file to Downloads
 * with the page's cookies and user agent and opens the player two seconds later; otherwise it asks
 * for permission or offers the store page.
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
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.internal.ads.aai;
import com.google.android.gms.internal.ads.bqo;
import com.google.android.gms.internal.ads.bqu;
import com.google.android.gms.internal.ads.bqx;
import com.google.android.gms.internal.ads.bsh;
import com.google.android.gms.internal.ads.btg;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kl;

import java.util.Random;

public class WebViewActivity extends AppCompatActivity {

    WebView webView;
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    String url;
    com.google.android.gms.ads.h interstitialAd;
    private final int retryCount = 0;
    /**
     * Wall-clock milliseconds when the ad was built; stays 0 on launches where the random draw
     * skips the ad.
     */
    long loadStartTime = 0;

    /**
     * Loads every requested URL into the same WebView and returns true, so links never leave for
     * an outside browser.
     */
    final class OverrideUrlClient extends WebViewClient {
        private OverrideUrlClient() {
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
            webView.loadUrl(str);
            return true;
        }
    }

    /**
     * Permission list used by the download path when storage access is missing.
     */
    private static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Reports presence by whether getPackageInfo throws NameNotFoundException; flags 0 ask for no
     * extra details.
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
        // Window features must be requested before setContentView, so these two lines cannot swap.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.webview);
        final btg settingsManager = btg.a();

        // If a RemoteException comes after b is assigned, b stays set and later launches skip this
        // block; if it comes earlier, the next onCreate tries again.
        synchronized (btg.a) {
            if (settingsManager.b == null) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("measurementEnabled", false);
                    jr.a(this, "ca-app-pub-0000000000000000~0000000000", bundle);
                    bqo provider = bqx.b();
                    bqu creator = new bqu(provider, this);
                    settingsManager.b = (bsh) creator.a(this, false);

                    settingsManager.b.a();
                    settingsManager.b.a(new kl());
                    // The Runnable holds this activity through WebViewActivity.this until
                    // settingsManager.a runs.
                    settingsManager.b.a("ca-app-pub-0000000000000000~0000000000", com.google.android.gms.a.b.a(new Runnable() {
                        public final void run() {
                            settingsManager.a(WebViewActivity.this);
                        }
                    }));
                } catch (RemoteException e) {
                    aai.c("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        Random random = new Random();
        // nextInt(2) gives 0 or 1, so ran is 1 or 2 and the even test passes only for 2, about
        // half of launches.
        int ran = random.nextInt(2) + 1; // between 1 to 2.

        if (ran % 2 == 0) {
            loadStartTime = System.currentTimeMillis();
            interstitialAd = new com.google.android.gms.ads.h(getApplicationContext());
            interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.a(new c_2.a().a());

            interstitialAd.a(new a_2() {
                @Override
                public void a() {
                    super.a();
                    if(interstitialAd.a.a()) {
                        interstitialAd.a.c();
                    }
                }

                @Override
                public void a(int i) {
                    super.a(i);
                }

                @Override
                public void c() {
                    super.c();
                }

            });
        }

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Assumes the launching intent carries extras; getExtras() returns null otherwise and the
        // next line throws NullPointerException.
        final Bundle extras = getIntent().getExtras();
        url = extras.getString("url");

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(url);

        // WebView.zoomBy exists only from API 21, hence the version check; 0.5f zooms out by half.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.zoomBy(0.5f);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // WebView progress runs 0 to 100 while the window progress bar runs to 10000, so
                // 50 percent becomes 5000.
                WebViewActivity.this.setProgress(progress * 100);
            }

        });

        webView.setWebViewClient(new OverrideUrlClient());
        // The lambda's url is the download URL and hides the url field holding the page address.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (isPackageInstalled("pelnovel.com.iptvplayer", WebViewActivity.this.getApplication().getPackageManager())) {
                int permissionCheck = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimeType);
                    String cookies = CookieManager.getInstance().getCookie(url);
                    // getCookie returns null when the URL has no cookies, and the header is added
                    // either way.
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file...");
                    // The same guessed name is used for the title and the saved file, so the
                    // notification matches the file in Downloads.
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                    DownloadManager dm = (DownloadManager) WebViewActivity.this.getSystemService(DOWNLOAD_SERVICE);
                    // The returned download id is dropped, and the player is launched without
                    // waiting for the download to finish.
                    dm.enqueue(request);
                    Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("pelnovel.com.iptvplayer");
                    if (launchIntent != null) {
                        try {
                            // Opens the player 2 s after enqueueing, without holding the UI thread.
                            webView.postDelayed(() -> startActivity(launchIntent), 2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Request code 2; nothing in this class reacts to the answer, so the user has
                    // to start the download again after granting.
                    ActivityCompat.requestPermissions(WebViewActivity.this, permissions, 2);
                }
            } else {
                // The builder and dialog fields are replaced on every download attempt made
                // without the player installed.
                dialogBuilder = new AlertDialog.Builder(WebViewActivity.this);
                dialogBuilder.setMessage("In order to watch channels please download Ultimate IPTV Player");
                dialogBuilder.setPositiveButton("DOWNLOAD", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store listing for the same package checked by
                        // isPackageInstalled.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=pelnovel.com.iptvplayer")));
                    }
                });
                dialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
            }
        });

        // setInitialScale takes a percentage, so 225 means 2.25 times.
        webView.setInitialScale(225);
    }

}
