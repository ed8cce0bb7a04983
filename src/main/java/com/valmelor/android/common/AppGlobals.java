package com.valmelor.android.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The one holder of the application and of the activity in front (set by BaseApplication).
 */
public class AppGlobals {
    private static Application application;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * Set when an activity is created or resumed, so a dialog can be shown from onViewCreated of
     * a splash fragment (before its activity resumes).
     */
    public static void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public static void clearTopActivity(Activity activity) {
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }
}
