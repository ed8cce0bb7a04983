/*
 * Fills the screen with a colour the user picks from seven swatches. Each swatch click calls
 * selectType to move the white ring, then sets the matching background colour. selectedType holds
 * the ringed swatch. selectType resets the previous swatch to black before ringing the new one.
 */
package com.ralterix.bc.largeread.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralterix.bc.largeread.R;

public class MultiLightActivity extends BaseActivity {
    private LinearLayout closeLayout;
    private ConstraintLayout multiLayout;
    private ImageView redType;
    private ImageView yellowType;
    private ImageView cyanType;
    private ImageView purpleType;
    private ImageView blueType;
    private ImageView orangeType;
    private ImageView greenType;
    /**
     * Holds the swatch that currently has the white ring. selectType reads it on every click.
     */
    private ImageView selectedType; // 当前选择的颜色

    private void initView() {
        closeLayout = findViewById(R.id.layout_close);
        multiLayout = findViewById(R.id.multi_layout);
        redType = findViewById(R.id.type_red);
        yellowType = findViewById(R.id.type_yellow);
        cyanType = findViewById(R.id.type_cyan);
        purpleType = findViewById(R.id.type_purple);
        blueType = findViewById(R.id.type_blue);
        orangeType = findViewById(R.id.type_orange);
        greenType = findViewById(R.id.type_green);

        closeLayout.setOnClickListener(v -> {
            finish();
        });

        // Must be set before any click arrives, since selectType uses it right away. Red is
        // treated as the starting choice.
        selectedType = redType;
        redType.setOnClickListener(v -> {
            selectType(redType);
            multiLayout.setBackgroundColor(getResources().getColor(R.color.color_ff0000));
        });
        yellowType.setOnClickListener(v -> {
            selectType(yellowType);
            multiLayout.setBackgroundColor(getResources().getColor(R.color.color_ffff00));
        });
        cyanType.setOnClickListener(v -> {
            selectType(cyanType);
            multiLayout.setBackgroundColor(getResources().getColor(R.color.color_00ffff));
        });
        purpleType.setOnClickListener(v -> {
            selectType(purpleType);
            multiLayout.setBackgroundColor(getResources().getColor(R.color.color_8b00ff));
        });
        blueType.setOnClickListener(v -> {
            selectType(blueType);
            multiLayout.setBackgroundColor(getResources().getColor(R.color.color_0000ff));
        });
        orangeType.setOnClickListener(v -> {
            selectType(orangeType);
            multiLayout.setBackgroundColor(getResources().getColor(R.color.color_ff7f00));
        });
        greenType.setOnClickListener(v -> {
            selectType(greenType);
            multiLayout.setBackgroundColor(getResources().getColor(R.color.color_00ff00));
        });
    }

    /**
     * Clicking the current swatch again sets it to black and then back to white, so it stays
     * ringed.
     */
    private void selectType(ImageView type) {
        // The old swatch is reset before selectedType is replaced; swapping these steps would
        // reset the new one instead.
        selectedType.setBackgroundResource(R.drawable.bg_oval_black);
        selectedType = type;
        type.setBackgroundResource(R.drawable.bg_oval_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_light);
        initView();
    }
}
