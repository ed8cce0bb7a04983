/*
 * Only sets the ruler layout and wires its back view to finish the activity.
 */
package com.ralterix.bc.largeread.activity;

import android.os.Bundle;

import com.ralterix.bc.largeread.R;

/**
 * 尺子：按屏幕实际 dpi 画出毫米/厘米刻度（见 RulerView）。
 */
public class RulerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);
        findViewById(R.id.ruler_back).setOnClickListener(v -> finish());
    }
}
