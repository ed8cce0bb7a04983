/*
 * Forwards names to JEventTj as kind "event" or "step", with no detail.
 */
package com.valmelor.android.base_api.analytics;

import com.valmelor.android.base_api.otj.JEventTj;

public class EventTracker {

    public static void onEvent(String event) {
        JEventTj.onEvent("event", event, null);
    }

    public static void trackStep(String step) {
        JEventTj.onEvent("step", step, null);
    }
}
