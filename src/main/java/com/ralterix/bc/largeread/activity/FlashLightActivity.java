/*
 * Blinks the camera flash through FlashHelper at a rate the user picks with a slider. The handler
 * runs an on/off chain: each message switches the flash and posts its opposite after interval ms.
 * The slider listener updates interval while it moves and restarts the chain when the touch ends.
 * onStop halts the chain and turns the flash off.
 */
package com.ralterix.bc.largeread.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.utils.FlashHelper;

public class FlashLightActivity extends BaseActivity {
    private static final String TAG = "FlashLightActivity";

    private static final int MSG_ON = 1;
    private static final int MSG_OFF = 2;
    private static final int DEFAULT_INTERVAL_MS = 500;

    private RangeSeekBar progressBar;
    private LinearLayout closeLayout;
    /**
     * Half-period of the blink in milliseconds. The handler reads it at each post. It is set to
     * DEFAULT_INTERVAL_MS before initView and later by the slider.
     */
    private int interval;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_ON:
                    FlashHelper.turnOn();
                    handler.sendEmptyMessageDelayed(MSG_OFF, interval);
                    break;

                case MSG_OFF:
                    FlashHelper.turnOff();
                    handler.sendEmptyMessageDelayed(MSG_ON, interval);
                    break;
            }
        }
    };

    private void initView() {
        closeLayout = findViewById(R.id.layout_close);
        progressBar = findViewById(R.id.flash_progress);

        closeLayout.setOnClickListener(v -> {
            finish();
        });

        // Limits the slider to values between 100 and 1000. It starts at DEFAULT_INTERVAL_MS.
        progressBar.setRange( 100,1000,100);
        progressBar.setProgress(DEFAULT_INTERVAL_MS);
        progressBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left thumb is read, and its value is cut to whole milliseconds.
                interval = (int) leftValue;
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isFromUser) {
                // Both message kinds are cleared first, so a restart never leaves two chains
                // running at once. The chain restarts at MSG_ON: with interval 300, the flash
                // comes on 300 ms after the thumb is released.
                handler.removeMessages(MSG_ON);
                handler.removeMessages(MSG_OFF);
                handler.sendEmptyMessageDelayed(MSG_ON, interval);
            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);

        interval = DEFAULT_INTERVAL_MS;

        initView();

        handler.sendEmptyMessageDelayed(MSG_ON, DEFAULT_INTERVAL_MS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(MSG_ON);
        handler.removeMessages(MSG_OFF);
        // The chain may stop while the flash is on, so the flash is switched off explicitly.
        FlashHelper.turnOff();
    }
}
