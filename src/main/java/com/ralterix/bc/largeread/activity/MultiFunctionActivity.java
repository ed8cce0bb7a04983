/*
 * Menu screen with five tiles that each open a light screen, plus an SOS tile that toggles
 * flashing in place. sosOn records whether SOS is running. Each SOS tap flips it, restyles the
 * tile dark or light to match, and calls FlashHelper.startSos or stopSos. The screen keeps no
 * other state.
 */
package com.ralterix.bc.largeread.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.utils.FlashHelper;

public class MultiFunctionActivity extends BaseActivity {
    private LinearLayout sosLayout;
    private ImageView sosImage;
    private TextView sosText;
    /**
     * True between a start tap and a stop tap. The else branch restores the tile's look for false.
     */
    private boolean sosOn = false;

    private LinearLayout flashLampLayout; // 手电筒
    private LinearLayout alarmLampLayout; // 报警信号灯
    private LinearLayout screenLampLayout; // 屏幕灯
    private LinearLayout illuminationLayout; // 照明
    private LinearLayout cautionLampLayout; // 警示灯

    private void initView() {
        sosLayout = findViewById(R.id.sos_layout);
        sosImage = findViewById(R.id.sos_img);
        sosText = findViewById(R.id.sos_tv);
        flashLampLayout = findViewById(R.id.flash_lamp_layout);
        alarmLampLayout = findViewById(R.id.alarm_lamp_layout);
        screenLampLayout = findViewById(R.id.screen_lamp_layout);
        illuminationLayout = findViewById(R.id.illumination_layout);
        cautionLampLayout = findViewById(R.id.caution_lamp_layout);

        sosLayout.setOnClickListener(v -> {
            // The flag flips only after the restyle and the flash call, so the next tap takes the
            // other branch.
            if (!sosOn){
                sosLayout.setBackgroundResource(R.drawable.bg_black_10dp);
                sosImage.setImageResource(R.mipmap.ic_multifunction_sos_on);
                sosText.setTextColor(getResources().getColor(R.color.color_f3f3f3));
                FlashHelper.startSos(5);
                sosOn = true;
            } else {
                sosLayout.setBackgroundResource(R.drawable.bg_white_10dp);
                sosImage.setImageResource(R.mipmap.ic_multifunction_sos_default);
                sosText.setTextColor(getResources().getColor(R.color.color_333333));
                FlashHelper.stopSos();
                sosOn = false;
            }
        });

        flashLampLayout.setOnClickListener(v -> {
            // Each tile opens its screen on top of this one, so closing that screen returns here
            // with the SOS state unchanged.
            startActivity(new Intent(this, FlashLightActivity.class));
        });

        alarmLampLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, AlarmLightActivity.class));
        });

        screenLampLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, ScreenLightActivity.class));
        });

        illuminationLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, MultiLightActivity.class));
        });

        cautionLampLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, WarningLightActivity.class));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_classify);
        initView();
    }
}
