/*
 * Holds one process-wide flag in static state; it reads false until setInitialized(true) is
 * called.
 */
package com.valmelor.android.core.state;

public class AppState {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }
}
