// Stand-in for the RangeSeekBar library: the listener a seek bar reports its value and its touch
// start/stop to (isLeft is always true: the stand-in bar has one thumb).
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
