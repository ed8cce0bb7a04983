/*
 * Reports three ad stages to JEventTj under the kinds ad_req, ad_full and ad_show, with the
 * placement as the event and the request id as the detail.
 */
package com.valmelor.android.api_tj.ad_tj;

import com.valmelor.android.base_api.otj.JEventTj;
import com.valmelor.android.base_api_bean.NATAdInfo;

/**
 * Ad events (request, filled, shown) for one request id.
 */
public class ADTJ {

    public static void onAdReq(String reqId, String placement, NATAdInfo info) {
        // The entry's toString follows the id when present, so r1 with a/c1/home/2 logs "ad_req:
        // home r1 a/c1/home/2".
        JEventTj.onEvent("ad_req", placement, reqId + (info == null ? "" : " " + info));
    }

    public static void onAdFull(String reqId, String placement, NATAdInfo info) {
        JEventTj.onEvent("ad_full", placement, reqId + (info == null ? "" : " " + info));
    }

    public static void onAdShow(String reqId, String placement, NATAdInfo info) {
        JEventTj.onEvent("ad_show", placement, reqId + (info == null ? "" : " " + info));
    }
}
