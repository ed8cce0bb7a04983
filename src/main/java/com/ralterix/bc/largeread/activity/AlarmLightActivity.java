/*
 * Shows a flashing alarm screen whose background and lamp image swap between blue and red every
 * BLINK_INTERVAL_MS. The handler runs a self-rescheduling chain: each message paints one colour
 * and posts the message for the other, so one message is pending at a time. onCreate starts the
 * chain with the red message, and onDestroy clears whatever is queued.
 */
package com.ralterix.bc.largeread.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralterix.bc.largeread.R;

public class AlarmLightActivity extends BaseActivity {
    private static final int MSG_BLUE = 1; // 蓝色点亮
    private static final int MSG_RED = 2; // 红色点亮
    private static final int BLINK_INTERVAL_MS = 200;

    private ConstraintLayout alarmLayout;
    private ImageView alarmImage;
    private LinearLayout closeLayout;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case both repaints and posts the opposite colour. Without the post, the blink
            // would stop after one frame.
            switch(msg.what){
                case MSG_BLUE:
                    alarmLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                    alarmImage.setImageResource(R.mipmap.img_multifunction_police_lights_blue);
                    handler.sendEmptyMessageDelayed(MSG_RED, BLINK_INTERVAL_MS);
                    break;

                case MSG_RED:
                    alarmLayout.setBackgroundColor(getResources().getColor(R.color.red));
                    alarmImage.setImageResource(R.mipmap.img_multifunction_police_lights_red);
                    handler.sendEmptyMessageDelayed(MSG_BLUE, BLINK_INTERVAL_MS);
                    break;
            }
        }
    };

    private void initView() {
        alarmLayout = findViewById(R.id.layout_alarm);
        alarmImage = findViewById(R.id.img_alarm);
        closeLayout = findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_light);
        initView();

        // The first swap comes after 200 ms, so the layout's own look shows until then.
        handler.sendEmptyMessageDelayed(MSG_RED, BLINK_INTERVAL_MS);
    }

    @Override
    protected void onDestroy() {
        // Ends the colour chain, which would otherwise keep running and holding this screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
