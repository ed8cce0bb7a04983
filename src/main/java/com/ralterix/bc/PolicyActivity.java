/*
 * Web page screen opened from ProtocolDialog's two links, which put the title and the address into
 * the extras read here; the back icon finishes it.
 */
package com.ralterix.bc;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.ralterix.bc.largeread.activity.BaseActivity;
import com.ralterix.bc.largeread.binding.EatBinding;

/**
 * 隐私政策/用户协议：标题取 "TITLE"，WebView 加载 "CONTENT" 地址。
 */
public class PolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EatBinding binding = EatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.titleTv.setText(getIntent().getStringExtra("TITLE"));
        binding.titleBar.backIv.setOnClickListener(v -> finish());
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("CONTENT"));
    }
}
