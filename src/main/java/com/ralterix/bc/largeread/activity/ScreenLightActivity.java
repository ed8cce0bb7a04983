/*
 * Turns the whole screen into a plain light panel. Tapping the text shows the image and close
 * button and sets lit. Taps on the image then take turns between two branches, as driven by lit.
 * The only state is the lit flag plus the views' visibility and background colour.
 */
package com.ralterix.bc.largeread.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralterix.bc.largeread.R;

public class ScreenLightActivity extends BaseActivity {
    private ConstraintLayout screenLampLayout;

    private LinearLayout closeLayout;
    private TextView screenLampText;
    private ImageView screenLampImage;
    /**
     * Set only by the text's click; the image's click clears it.
     */
    private boolean lit = false;

    private void initView() {
        screenLampLayout = findViewById(R.id.screen_lamp_layout);
        screenLampText = findViewById(R.id.screen_lamp_tv);
        screenLampImage = findViewById(R.id.screen_lamp_img);
        closeLayout = findViewById(R.id.layout_close);

        closeLayout.setOnClickListener(v -> {
            finish();
        });

        screenLampText.setOnClickListener(v -> {
            screenLampImage.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.VISIBLE);
            screenLampText.setVisibility(View.GONE);
            lit = true;
        });

        screenLampImage.setOnClickListener(v -> {
            // Trace: text tap sets lit, so the first image tap turns the background black and
            // clears lit. The next image tap hides the image and close button, shows the text and
            // turns the background white. It leaves lit false, so only the text can restart the
            // cycle.
            if (lit){
                screenLampImage.setVisibility(View.VISIBLE);
                closeLayout.setVisibility(View.VISIBLE);
                screenLampText.setVisibility(View.GONE);
                screenLampLayout.setBackgroundColor(getResources().getColor(R.color.color_000000));
                lit = false;
            } else {
                screenLampImage.setVisibility(View.GONE);
                closeLayout.setVisibility(View.GONE);
                screenLampText.setVisibility(View.VISIBLE);
                screenLampLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_light);
        initView();
    }
}
