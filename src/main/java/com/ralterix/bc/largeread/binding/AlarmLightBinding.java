/*
 * Binds the views of the activity_alarm_light layout to typed fields. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each required child by ID and fails
 * on the first absent one; otherwise it wraps the root and children in an instance whose fields
 * never change. The root must be a ConstraintLayout.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;

public final class AlarmLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAlarm;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout layoutClose;

    private AlarmLightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAlarm,
            @NonNull ConstraintLayout container, @NonNull LinearLayout layoutClose) {
        this.rootView = rootView;
        this.imgAlarm = imgAlarm;
        this.container = container;
        this.layoutClose = layoutClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout parameters. Attaching happens
        // separately below, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_alarm_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmLightBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.img_alarm;
            ImageView imgAlarm = rootView.findViewById(id);
            if (imgAlarm == null) {
                break missingId;
            }

            // This root cast runs after img_alarm is found but before layout_close is looked up. A
            // non-ConstraintLayout root missing layout_close therefore throws ClassCastException
            // rather than the missing-ID message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.layout_close;
            LinearLayout layoutClose = rootView.findViewById(id);
            if (layoutClose == null) {
                break missingId;
            }

            return new AlarmLightBinding((ConstraintLayout) rootView, imgAlarm, container,
                    layoutClose);
        }
        // id still holds the failed ID. For example, when only layout_close is absent,
        // getResourceName turns it into a package:id/layout_close style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
