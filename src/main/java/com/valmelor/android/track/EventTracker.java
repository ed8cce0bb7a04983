/*
 * Forwards an event to JEventTj under "track", passing the extras as text; null extras become
 * "null".
 */
package com.valmelor.android.track;

import com.valmelor.android.base_api.otj.JEventTj;

public class EventTracker {

    public static void track(String event, TrackExtras extras) {
        JEventTj.onEvent("track", event, String.valueOf(extras));
    }
}
