/*
 * Lets an ad scope drive its host's loading indicator and report completion.
 */
package com.valmelor.android.wifimaster.outlive.view;

public interface AdViewCallback {
    void showLoading();

    void hideLoading();

    void onComplete();

    void toNextAndFinish();
}
