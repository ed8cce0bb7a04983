/*
 * Keeps at most one default-network callback registered, held in static state shared by every
 * caller, and removes it lazily on the main thread. Each start cancels any pending stop. So start,
 * then stopDelayed, then start again within the delay keeps the first callback registered. Its two
 * overrides only log when a network becomes available or is lost.
 */
package com.valmelor.android.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the default network while the splash flow runs: start registers a callback (once),
 * stopDelayed unregisters it after a delay unless start comes again first.
 */
public class NetSourceMonitor {
    private static final String TAG = "NetSourceMonitor";
    /**
     * The main-looper handler makes stop run on the main thread. stopTask is a single Runnable
     * instance, so removeCallbacks can find and cancel it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable stopTask = NetSourceMonitor::stop;
    private static ConnectivityManager.NetworkCallback callback;

    private static ConnectivityManager manager() {
        return (ConnectivityManager) AppGlobals.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void start(final boolean fromNet) {
        handler.removeCallbacks(stopTask);
        // A second start keeps the first callback, so its log lines still show the fromNet value
        // from the first call.
        if (callback != null) {
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogUtil.log(TAG, "network available, fromNet = " + fromNet);
            }

            @Override
            public void onLost(Network network) {
                LogUtil.log(TAG, "network lost, fromNet = " + fromNet);
            }
        };
        manager().registerDefaultNetworkCallback(callback);
    }

    public static void stopDelayed(boolean fromNet, long delayMillis) {
        // Removing first means repeated calls push the stop back. For example, stopDelayed with
        // 3000 ms, then again 1000 ms later with 3000 ms, unregisters 4000 ms after the first
        // call.
        handler.removeCallbacks(stopTask);
        handler.postDelayed(stopTask, delayMillis);
    }

    private static void stop() {
        if (callback != null) {
            manager().unregisterNetworkCallback(callback);
            callback = null;
        }
    }
}
