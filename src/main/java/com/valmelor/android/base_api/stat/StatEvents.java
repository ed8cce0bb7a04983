/*
 * Sends an event name to JEventTj as kind "stat", without detail.
 */
package com.valmelor.android.base_api.stat;

import com.valmelor.android.base_api.otj.JEventTj;

public class StatEvents {

    public static void onEvent(String event) {
        JEventTj.onEvent("stat", event, null);
    }
}
