// Stand-in for the ad SDK (not rebuilt here): a loaded splash ad whose view is a blank grey
// placeholder with an "广告" label and a "跳过" button; it reports show when attached to a window,
// click on a tap, skip on the button, and time-over when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the SDK's splash ad, which shows served content, this view is a local grey placeholder
 * sized from the slot's dp size (zero or less fills the parent). Its fixed three-second countdown
 * starts over on each attach and stops on detach.
 */
public class TTSplashAd {
    static final long COUNTDOWN_MS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean shown;
    private boolean ended;
    private final Runnable timeOver = () -> end(false);

    TTSplashAd(Context context, AdSlot slot) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(size(slot.getExpressViewAcceptedWidth(), density),
                size(slot.getExpressViewAcceptedHeight(), density)));
        int pad = (int) (8 * density);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.DKGRAY);
        label.setTextSize(12);
        label.setPadding(pad, pad, pad, pad);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x66000000);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad, pad * 3, pad, pad);
        view.addView(skip, skipParams);
        skip.setOnClickListener(v -> end(true));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    if (listener != null) {
                        listener.onAdShow(v, 0);
                    }
                }
                if (!ended) {
                    v.postDelayed(timeOver, COUNTDOWN_MS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(timeOver);
            }
        });
    }

    private static int size(float dp, float density) {
        return dp > 0 ? (int) (dp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Runs only once, so after a skip or a time-over any later skip or countdown reports nothing.
     */
    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        view.removeCallbacks(timeOver);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
