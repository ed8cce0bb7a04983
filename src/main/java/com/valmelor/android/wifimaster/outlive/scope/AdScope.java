package com.valmelor.android.wifimaster.outlive.scope;

import androidx.lifecycle.LifecycleEventObserver;

import com.valmelor.android.wifimaster.outlive.view.AdViewCallback;

/**
 * An ad shown for one placement; observes its activity's lifecycle to release on destroy.
 */
public interface AdScope extends LifecycleEventObserver {

    void start(AdScopeParams params, AdViewCallback callback);
}
