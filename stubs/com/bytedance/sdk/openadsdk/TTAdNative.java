// Stand-in for the ad SDK (not rebuilt here): loads a splash "ad" with no network: for a set-up
// SDK and a non-empty code id it delivers a blank placeholder splash (TTSplashAd) on the main
// looper, otherwise an error; onTimeout if nothing was delivered within the timeout.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private static final int ERROR_NOT_INIT = 4000;
    private static final int ERROR_NO_CODE_ID = 40004;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final boolean[] delivered = {false};
        handler.post(() -> {
            delivered[0] = true;
            String codeId = slot == null ? null : slot.getCodeId();
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(ERROR_NOT_INIT, "ad sdk not initialized");
            } else if (codeId == null || codeId.isEmpty()) {
                listener.onError(ERROR_NO_CODE_ID, "empty code id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, slot));
            }
        });
        handler.postDelayed(() -> {
            if (!delivered[0]) {
                listener.onTimeout();
            }
        }, timeout);
    }
}
