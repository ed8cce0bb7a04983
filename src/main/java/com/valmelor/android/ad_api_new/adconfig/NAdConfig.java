/*
 * Parses the bundled ad config asset into NATAdInfo entries on first use and keeps the list for
 * the process; find scans it by placement. Loading is synchronized, so concurrent first callers
 * parse it only once.
 */
package com.valmelor.android.ad_api_new.adconfig;

import com.valmelor.android.base_api_bean.NATAdInfo;
import com.valmelor.android.common.AppGlobals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad list shipped in assets/ad_config.json ({"ads": [{"source", "codeId", "placement",
 * "priority"}]}), read once.
 */
public class NAdConfig {
    private static final NAdConfig INSTANCE = new NAdConfig();
    private List<NATAdInfo> adList;

    public static NAdConfig getInstance() {
        return INSTANCE;
    }

    public synchronized List<NATAdInfo> getAdList() {
        // A failed load throws and leaves adList null, so the next call tries again and fails the
        // same way.
        if (adList == null) {
            adList = load();
        }
        return adList;
    }

    /** The first entry for the placement, or null. */
    public NATAdInfo find(String placement) {
        for (NATAdInfo info : getAdList()) {
            // The first match in file order wins; priority is not consulted, and a null placement
            // matches nothing.
            if (info.getPlacement().equals(placement)) {
                return info;
            }
        }
        return null;
    }

    private static List<NATAdInfo> load() {
        try (InputStream in = AppGlobals.getContext().getAssets().open("ad_config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the copy.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray ads = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("ads");
            List<NATAdInfo> list = new ArrayList<>();
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                // source and priority are optional, defaulting to empty and 0; a missing codeId or
                // placement throws JSONException, which is rethrown as IllegalStateException.
                list.add(new NATAdInfo(ad.optString("source"), ad.getString("codeId"),
                        ad.getString("placement"), ad.optInt("priority")));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("ad_config.json", e);
        }
    }
}
