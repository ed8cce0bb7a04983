package com.valmelor.android.core.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.valmelor.android.base_api.analytics.EventTracker;
import com.valmelor.android.common.AppGlobals;

/**
 * Asks for consent in a dialog on the activity in front: 全部接受 / 接受 / 拒绝; cancelling it (back
 * or outside) reports onDismiss. With no activity in front it reports onDismiss at once.
 */
public class ConsentRequest {

    public interface Callback {
        void onDismiss();

        void onDenied();

        void onAcceptedAll();

        void onAccepted();
    }

    /** Accepted all. */
    public static boolean isAccepted() {
        return ConsentRecorder.prefs(AppGlobals.getContext()).getBoolean(ConsentRecorder.KEY_ACCEPTED_ALL, false);
    }

    /** Accepted, but not all. */
    public static boolean isPartiallyAccepted() {
        SharedPreferences prefs = ConsentRecorder.prefs(AppGlobals.getContext());
        return prefs.getBoolean(ConsentRecorder.KEY_ACCEPTED, false)
                && !prefs.getBoolean(ConsentRecorder.KEY_ACCEPTED_ALL, false);
    }

    public void request(String source, final Callback callback) {
        EventTracker.trackStep("consent_request_" + source);
        Activity activity = AppGlobals.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            callback.onDismiss();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("个性化推荐")
                .setMessage("为向您推荐更合适的内容与广告，我们需要使用设备信息。您可以全部接受、仅接受基础推荐，或拒绝。")
                .setPositiveButton("全部接受", (dialog, which) -> callback.onAcceptedAll())
                .setNeutralButton("接受", (dialog, which) -> callback.onAccepted())
                .setNegativeButton("拒绝", (dialog, which) -> callback.onDenied())
                .setOnCancelListener(dialog -> callback.onDismiss())
                .show();
    }
}
