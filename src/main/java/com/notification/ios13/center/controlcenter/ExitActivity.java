/*
 * Wires three buttons from activity_exit and passes its two ad layouts to NativeAdLoader in
 * onCreate. The screen keeps no state of its own.
 */
package com.notification.ios13.center.controlcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NativeAdLoader;
import app.ads.OpenMarketListener;

/**
 * Asks whether to leave: yes ends the app, no returns. It offers rating, and shows a native ad,
 * or a house ad when none loads.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, not just this screen.
                finishAffinity();
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes only this screen, returning to whichever activity was beneath
                // it.
                finish();
            }
        });
        findViewById(R.id.btnRate).setOnClickListener(new OpenMarketListener(this));
        FrameLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
        LinearLayout smallAdLayout = findViewById(R.id.smallAdLayout);
        // Both layouts go to NativeAdLoader, which decides what fills them.
        NativeAdLoader.loadNativeAd(this, nativeAdLayout, smallAdLayout);
    }
}
