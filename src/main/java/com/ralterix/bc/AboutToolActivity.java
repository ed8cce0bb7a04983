/*
 * Builds the about screen from a view binding: a title bar whose back icon finishes the activity,
 * the launcher icon, the app label and the version name read from the package manager.
 */
package com.ralterix.bc;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.activity.BaseActivity;
import com.ralterix.bc.largeread.binding.AboutToolBinding;

/**
 * 关于我们：应用图标、名称和版本号。
 */
public class AboutToolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutToolBinding binding = AboutToolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.includeTitle.titleTv.setText("关于我们");
        binding.includeTitle.backIv.setOnClickListener(v -> finish());
        binding.logo.setImageResource(R.mipmap.ic_launcher);
        binding.nameTv.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // The lookup is for this app's own package; if it still fails, the stack trace is
            // printed and the version text keeps its layout value.
            binding.versionTv.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
