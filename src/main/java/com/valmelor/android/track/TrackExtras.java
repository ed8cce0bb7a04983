/*
 * Holds string key/value pairs for an event. toString gives the map's text, such as {} when empty,
 * which EventTracker sends.
 */
package com.valmelor.android.track;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra parameters sent with a tracked event.
 */
public class TrackExtras {
    private final Map<String, String> values = new HashMap<>();

    public static TrackExtras defaults() {
        return new TrackExtras();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
