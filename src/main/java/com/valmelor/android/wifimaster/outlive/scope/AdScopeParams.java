/*
 * Carries the inputs an ad scope reads in start: the hosting activity, the placement key looked up
 * in NAdConfig, and the container the ad view is added to. These are set through plain setters
 * before start is called.
 */
package com.valmelor.android.wifimaster.outlive.scope;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class AdScopeParams {
    /**
     * Used both to create the SDK's ad loader and to measure the screen in dp for the ad size.
     */
    private AppCompatActivity activity;
    private String placement;
    private ViewGroup container;

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
