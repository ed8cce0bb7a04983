/*
 * Loads the address from the "KEY" extra into a WebView, and the title bar follows each page title
 * as it arrives, so it changes as the user follows links.
 */
package com.ralterix.bc.largeread.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralterix.bc.largeread.binding.EatBinding;

/**
 * 网页页面：标题栏（返回）和加载 "KEY" 地址的 WebView（交通标志、二十四节气等本地页面）。
 */
public class EatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EatBinding binding = EatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.backIv.setOnClickListener(v -> finish());
        // Without a WebViewClient, following a link would leave this screen for another app.
        binding.webView.setWebViewClient(new WebViewClient());
        // 标题栏显示网页标题
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.titleBar.titleTv.setText(title);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("KEY"));
    }
}
