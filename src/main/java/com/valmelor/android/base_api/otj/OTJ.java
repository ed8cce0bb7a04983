package com.valmelor.android.base_api.otj;

public class OTJ {

    /**
     * Logs a request event to JEventTj with the unique id as detail.
     */
    public static void onReq(String event, String uniId) {
        JEventTj.onEvent("req", event, uniId);
    }
}
