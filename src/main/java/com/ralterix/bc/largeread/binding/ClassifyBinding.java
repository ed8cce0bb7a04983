/*
 * Binds the fragment_classify layout, whose root is a LinearLayout, to ten typed child fields.
 * inflate builds the tree and optionally attaches it, then delegates to bind. bind looks each
 * child up by ID in declaration order and throws a NullPointerException naming the first one
 * absent. Success yields an instance whose fields never change and whose root getRoot returns.
 * Every listed view is mandatory, including each of the three sos views.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;

public final class ClassifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout alarmLampLayout;

    @NonNull
    public final LinearLayout cautionLampLayout;

    @NonNull
    public final LinearLayout flashLampLayout;

    @NonNull
    public final LinearLayout illuminationLayout;

    /**
     * Named after its layout ID, jiaotong_layout, like every field here; the name carries no other
     * meaning in this code.
     */
    @NonNull
    public final LinearLayout jiaotongLayout;

    @NonNull
    public final LinearLayout jieqiLayout;

    @NonNull
    public final LinearLayout screenLampLayout;

    @NonNull
    public final ImageView sosImg;

    @NonNull
    public final LinearLayout sosLayout;

    @NonNull
    public final TextView sosTv;

    private ClassifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alarmLampLayout,
            @NonNull LinearLayout cautionLampLayout, @NonNull LinearLayout flashLampLayout,
            @NonNull LinearLayout illuminationLayout, @NonNull LinearLayout jiaotongLayout,
            @NonNull LinearLayout jieqiLayout, @NonNull LinearLayout screenLampLayout,
            @NonNull ImageView sosImg, @NonNull LinearLayout sosLayout, @NonNull TextView sosTv) {
        this.rootView = rootView;
        this.alarmLampLayout = alarmLampLayout;
        this.cautionLampLayout = cautionLampLayout;
        this.flashLampLayout = flashLampLayout;
        this.illuminationLayout = illuminationLayout;
        this.jiaotongLayout = jiaotongLayout;
        this.jieqiLayout = jieqiLayout;
        this.screenLampLayout = screenLampLayout;
        this.sosImg = sosImg;
        this.sosLayout = sosLayout;
        this.sosTv = sosTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, returning an unattached tree for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the root get LayoutParams from parent without being added.
        // A true flag below adds it, and fails on a null parent.
        View root = inflater.inflate(R.layout.fragment_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            // Lookups run in the field order. The first null ends the block with id set to that
            // view's ID, and later views are not checked.
            id = R.id.alarm_lamp_layout;
            LinearLayout alarmLampLayout = rootView.findViewById(id);
            if (alarmLampLayout == null) {
                break missingId;
            }

            id = R.id.caution_lamp_layout;
            LinearLayout cautionLampLayout = rootView.findViewById(id);
            if (cautionLampLayout == null) {
                break missingId;
            }

            id = R.id.flash_lamp_layout;
            LinearLayout flashLampLayout = rootView.findViewById(id);
            if (flashLampLayout == null) {
                break missingId;
            }

            id = R.id.illumination_layout;
            LinearLayout illuminationLayout = rootView.findViewById(id);
            if (illuminationLayout == null) {
                break missingId;
            }

            id = R.id.jiaotong_layout;
            LinearLayout jiaotongLayout = rootView.findViewById(id);
            if (jiaotongLayout == null) {
                break missingId;
            }

            id = R.id.jieqi_layout;
            LinearLayout jieqiLayout = rootView.findViewById(id);
            if (jieqiLayout == null) {
                break missingId;
            }

            id = R.id.screen_lamp_layout;
            LinearLayout screenLampLayout = rootView.findViewById(id);
            if (screenLampLayout == null) {
                break missingId;
            }

            // The sos image, container and text are separate required views. Removing any one of
            // them from the layout makes bind throw.
            id = R.id.sos_img;
            ImageView sosImg = rootView.findViewById(id);
            if (sosImg == null) {
                break missingId;
            }

            id = R.id.sos_layout;
            LinearLayout sosLayout = rootView.findViewById(id);
            if (sosLayout == null) {
                break missingId;
            }

            id = R.id.sos_tv;
            TextView sosTv = rootView.findViewById(id);
            if (sosTv == null) {
                break missingId;
            }

            // Casting happens last, so a missing child is reported before a root that is not a
            // LinearLayout, which would throw ClassCastException.
            return new ClassifyBinding((LinearLayout) rootView, alarmLampLayout, cautionLampLayout,
                    flashLampLayout, illuminationLayout, jiaotongLayout, jieqiLayout,
                    screenLampLayout, sosImg, sosLayout, sosTv);
        }
        // Converts the numeric id to its resource name, such as a package:id/sos_tv style string
        // when sos_tv is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
