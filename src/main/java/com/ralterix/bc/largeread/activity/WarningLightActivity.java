/*
 * Shows an alternating warning light by toggling two mask views, so that once it starts only one
 * is visible, swapping every 200 ms until the screen closes. onCreate starts the loop with one
 * delayed message. Each handled message shows its mask and posts the opposite message, so one
 * message is always pending. The close area finishes the activity, and onDestroy clears pending
 * messages to stop the loop.
 */
package com.ralterix.bc.largeread.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.ralterix.bc.largeread.R;

public class WarningLightActivity extends BaseActivity {
    private static final int MSG_SHOW_TOP = 1;
    private static final int MSG_SHOW_BOTTOM = 2;
    /**
     * Each mask stays up this long, so a full top-then-bottom cycle takes 400 ms.
     */
    private static final int BLINK_INTERVAL_MS = 200; // Interval between blinks in milliseconds
    private View topMask;
    private View bottomMask;
    private LinearLayout closeLayout;
    private void initView() {
        topMask = findViewById(R.id.caution_top_mask);
        bottomMask = findViewById(R.id.caution_bottom_mask);
        closeLayout= findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(v ->{
           finish();
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_light);
        initView();
        // The first swap comes 200 ms after creation; until then the masks keep their layout
        // visibility.
        blinkHandler.sendEmptyMessageDelayed(MSG_SHOW_TOP,BLINK_INTERVAL_MS);
    }
    @SuppressLint("HandlerLeak")
    private Handler blinkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TOP:
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.GONE);
                    // Schedule showing bottom mask after interval
                    blinkHandler.sendEmptyMessageDelayed(MSG_SHOW_BOTTOM,BLINK_INTERVAL_MS);
                    break;
                case MSG_SHOW_BOTTOM:
                    topMask.setVisibility(View.GONE);
                    bottomMask.setVisibility(View.VISIBLE);
                    // Schedule showing top mask after interval
                    blinkHandler.sendEmptyMessageDelayed(MSG_SHOW_TOP,BLINK_INTERVAL_MS);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Ends the blink loop, which would otherwise keep running and holding this screen.
        blinkHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
