package com.valmelor.android.base_api_keep

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.tencent.mmkv.MMKV
import com.valmelor.android.ad_api.init.AdSdkInitializer
import com.valmelor.android.common.AppGlobals
import com.valmelor.android.common.PrivacyPrefs

/**
 * Sets up the holders and MMKV, tracks the activity in front (for the consent dialog) and starts
 * the ad SDK once the privacy protocol was agreed.
 */
class BaseApplication : Application() {

    companion object {
        /** Passed to NetSourceMonitor: this build is not installed from a network source. */
        @JvmField
        var fromNet: Boolean = false

        /** The network monitor restarts on resume only after the privacy agreement. */
        fun isMonitorEnabled(): Boolean = !PrivacyPrefs.getInstance().needsAgreement()
    }

    override fun onCreate() {
        super.onCreate()
        AppGlobals.init(this)
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppGlobals.setTopActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                AppGlobals.setTopActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                AppGlobals.clearTopActivity(activity)
            }
        })
        if (!PrivacyPrefs.getInstance().needsAgreement()) {
            AdSdkInitializer.init()
        }
    }
}
