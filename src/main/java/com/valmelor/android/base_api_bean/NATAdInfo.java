/*
 * Immutable ad entry built by NAdConfig. Only the code id and placement have getters, so the rest
 * is visible only through toString.
 */
package com.valmelor.android.base_api_bean;

/**
 * One ad entry: source network, code id, placement and priority.
 */
public class NATAdInfo {
    private final String source;
    private final String codeId;
    private final String placement;
    private final int priority;

    public NATAdInfo(String source, String codeId, String placement, int priority) {
        this.source = source;
        this.codeId = codeId;
        this.placement = placement;
        this.priority = priority;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getPlacement() {
        return placement;
    }

    @Override
    public String toString() {
        // Joined with slashes: source a, code c1, placement home and priority 2 give a/c1/home/2.
        return source + "/" + codeId + "/" + placement + "/" + priority;
    }
}
