/*
 * Gives each subclass screen a window without a title bar. Subclasses call super.onCreate before
 * setContentView, and this request needs that order.
 */
package com.ralterix.bc.largeread.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 统一隐藏标题
 */

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
