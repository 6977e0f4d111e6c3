// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the full-screen activity that shows an
// interstitial: its type and call to action, and a button that closes it.
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.ac;

public class AudienceNetworkActivity extends Activity {
    private String uniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        uniqueId = intent.getStringExtra("uniqueId");
        setRequestedOrientation(intent.getIntExtra("predefinedOrientationKey", -1));
        // Shows only the view type text, a call-to-action button and a close button, whereas the
        // SDK's activity renders the ad's own content.
        TextView type = new TextView(this);
        type.setText(String.valueOf(intent.getSerializableExtra("viewType")));
        Button action = new Button(this);
        action.setText(intent.getStringExtra("callToAction"));
        action.setOnClickListener(view -> ac.send(this, uniqueId, ac.CLICKED));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(view -> finish());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(type);
        layout.addView(action);
        layout.addView(close);
        setContentView(layout);
        ac.send(this, uniqueId, ac.DISPLAYED);
        ac.send(this, uniqueId, ac.IMPRESSION);
    }

    @Override
    public void finish() {
        ac.send(this, uniqueId, ac.DISMISSED);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        ac.send(this, uniqueId, ac.DESTROYED);
        super.onDestroy();
    }
}
