/*
 * Binds the activity_flash_light layout to a vertical seek bar and a close area, both required.
 * The inflate overloads create the tree and pass its root to bind. bind resolves each child by ID
 * and throws a NullPointerException naming the first one absent; otherwise it returns an instance
 * holding the ConstraintLayout root and both views.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.ralterix.bc.largeread.R;

public final class FlashLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A VerticalRangeSeekBar from the jaygoo widget library, found under the flash_progress ID.
     */
    @NonNull
    public final VerticalRangeSeekBar flashProgress;

    @NonNull
    public final LinearLayout layoutClose;

    /**
     * Reached only from bind once both children are found.
     */
    private FlashLightBinding(@NonNull ConstraintLayout rootView,
            @NonNull VerticalRangeSeekBar flashProgress, @NonNull LinearLayout layoutClose) {
        this.rootView = rootView;
        this.flashProgress = flashProgress;
        this.layoutClose = layoutClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlashLightBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlashLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not delegated to the inflater. When the flag is true the root is added by
        // hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_flash_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlashLightBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.flash_progress;
            VerticalRangeSeekBar flashProgress = rootView.findViewById(id);
            if (flashProgress == null) {
                break missingId;
            }

            // layout_close is the same resource ID used by the alarm and multi-light bindings, so
            // each layout must define its own view with it.
            id = R.id.layout_close;
            LinearLayout layoutClose = rootView.findViewById(id);
            if (layoutClose == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a root that is not a ConstraintLayout.
            return new FlashLightBinding((ConstraintLayout) rootView, flashProgress, layoutClose);
        }
        // When only layout_close is absent, id holds that ID here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
