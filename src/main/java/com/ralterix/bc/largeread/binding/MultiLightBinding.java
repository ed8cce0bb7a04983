/*
 * Binds the activity_multi_light layout to a close area, a Space and seven colour ImageViews. The
 * ConstraintLayout root is also exposed as container. inflate creates the tree, optionally
 * attaches it, then calls bind. bind looks each child up by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. A fully resolved tree yields an instance with
 * non-null final fields.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;

public final class MultiLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutClose;

    /**
     * A Space from the layout, still a required lookup: removing it from the layout makes bind
     * throw even though it draws nothing.
     */
    @NonNull
    public final Space line;

    /**
     * The same object as rootView, not a separate child, because bind assigns the cast root to it.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView typeBlue;

    @NonNull
    public final ImageView typeCyan;

    @NonNull
    public final ImageView typeGreen;

    @NonNull
    public final ImageView typeOrange;

    @NonNull
    public final ImageView typePurple;

    @NonNull
    public final ImageView typeRed;

    @NonNull
    public final ImageView typeYellow;

    /**
     * Private; instances exist only after every lookup in bind succeeded.
     */
    private MultiLightBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutClose,
            @NonNull Space line, @NonNull ConstraintLayout container, @NonNull ImageView typeBlue,
            @NonNull ImageView typeCyan, @NonNull ImageView typeGreen,
            @NonNull ImageView typeOrange, @NonNull ImageView typePurple,
            @NonNull ImageView typeRed, @NonNull ImageView typeYellow) {
        this.rootView = rootView;
        this.layoutClose = layoutClose;
        this.line = line;
        this.container = container;
        this.typeBlue = typeBlue;
        this.typeCyan = typeCyan;
        this.typeGreen = typeGreen;
        this.typeOrange = typeOrange;
        this.typePurple = typePurple;
        this.typeRed = typeRed;
        this.typeYellow = typeYellow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only provides LayoutParams. A true flag then needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_multi_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiLightBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            // Lookups start with layout_close, then line. The first absent one decides the
            // reported ID.
            id = R.id.layout_close;
            LinearLayout layoutClose = rootView.findViewById(id);
            if (layoutClose == null) {
                break missingId;
            }

            id = R.id.line;
            Space line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // This root cast runs between the line and type_blue lookups. A non-ConstraintLayout
            // root that also lacks type_red throws ClassCastException here instead of naming
            // type_red.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The seven colour views are checked from type_blue to type_yellow. If type_green and
            // type_red are both absent, only type_green is reported.
            id = R.id.type_blue;
            ImageView typeBlue = rootView.findViewById(id);
            if (typeBlue == null) {
                break missingId;
            }

            id = R.id.type_cyan;
            ImageView typeCyan = rootView.findViewById(id);
            if (typeCyan == null) {
                break missingId;
            }

            id = R.id.type_green;
            ImageView typeGreen = rootView.findViewById(id);
            if (typeGreen == null) {
                break missingId;
            }

            id = R.id.type_orange;
            ImageView typeOrange = rootView.findViewById(id);
            if (typeOrange == null) {
                break missingId;
            }

            id = R.id.type_purple;
            ImageView typePurple = rootView.findViewById(id);
            if (typePurple == null) {
                break missingId;
            }

            id = R.id.type_red;
            ImageView typeRed = rootView.findViewById(id);
            if (typeRed == null) {
                break missingId;
            }

            id = R.id.type_yellow;
            ImageView typeYellow = rootView.findViewById(id);
            if (typeYellow == null) {
                break missingId;
            }

            // The root is cast again here; this always succeeds, since the earlier cast of the
            // same object already passed.
            return new MultiLightBinding((ConstraintLayout) rootView, layoutClose, line, container,
                    typeBlue, typeCyan, typeGreen, typeOrange, typePurple, typeRed, typeYellow);
        }
        // id holds the last ID tried, which is the one found absent. getResourceName gives its
        // full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
