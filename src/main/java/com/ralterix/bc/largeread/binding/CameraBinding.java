/*
 * Binds the camera screen's activity_camera layout to fourteen typed child fields plus the root.
 * Either inflate overload builds the tree, optionally adds it to a parent, then calls bind. bind
 * resolves every child by ID in a fixed order and stops at the first one absent, naming it in a
 * NullPointerException. Only a fully resolved tree reaches the private constructor, which is why
 * every field can be marked non-null and final.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.view.CameraSurfaceView;

public final class CameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView brightDown;

    @NonNull
    public final VerticalRangeSeekBar brightSeekBar;

    @NonNull
    public final TextView brightUp;

    /**
     * The app's own CameraSurfaceView type. The lookup result is assigned straight to this type,
     * so a view with this ID of another class fails with ClassCastException.
     */
    @NonNull
    public final CameraSurfaceView cameraView;

    @NonNull
    public final ImageView ivTorch;

    @NonNull
    public final FrameLayout layoutTorch;

    @NonNull
    public final FrameLayout magnifierAlbum;

    @NonNull
    public final LinearLayout magnifierBack;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final LinearLayout switchCamera;

    @NonNull
    public final TextView takePhoto;

    @NonNull
    public final TextView zoomDown;

    @NonNull
    public final VerticalRangeSeekBar zoomSeekBar;

    @NonNull
    public final TextView zoomUp;

    /**
     * Private, so the only way to get an instance is through bind or inflate. That guarantees no
     * field is ever null.
     */
    private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brightDown,
            @NonNull VerticalRangeSeekBar brightSeekBar, @NonNull TextView brightUp,
            @NonNull CameraSurfaceView cameraView, @NonNull ImageView ivTorch,
            @NonNull FrameLayout layoutTorch, @NonNull FrameLayout magnifierAlbum,
            @NonNull LinearLayout magnifierBack, @NonNull ImageView preview,
            @NonNull LinearLayout switchCamera, @NonNull TextView takePhoto,
            @NonNull TextView zoomDown, @NonNull VerticalRangeSeekBar zoomSeekBar,
            @NonNull TextView zoomUp) {
        this.rootView = rootView;
        this.brightDown = brightDown;
        this.brightSeekBar = brightSeekBar;
        this.brightUp = brightUp;
        this.cameraView = cameraView;
        this.ivTorch = ivTorch;
        this.layoutTorch = layoutTorch;
        this.magnifierAlbum = magnifierAlbum;
        this.magnifierBack = magnifierBack;
        this.preview = preview;
        this.switchCamera = switchCamera;
        this.takePhoto = takePhoto;
        this.zoomDown = zoomDown;
        this.zoomSeekBar = zoomSeekBar;
        this.zoomUp = zoomUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not turned into
        // LayoutParams; the caller must set them when adding the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. The root is added by hand afterwards,
        // which makes a non-null parent a precondition when the flag is true.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            // The lookup order fixes which ID is reported. If both bright_down and zoom_up are
            // absent, only bright_down appears in the message.
            id = R.id.bright_down;
            TextView brightDown = rootView.findViewById(id);
            if (brightDown == null) {
                break missingId;
            }

            id = R.id.bright_seek_bar;
            // findViewById searches rootView and all its descendants, so a child nested at any
            // depth is found. With duplicate IDs only one match is returned.
            VerticalRangeSeekBar brightSeekBar = rootView.findViewById(id);
            if (brightSeekBar == null) {
                break missingId;
            }

            id = R.id.bright_up;
            TextView brightUp = rootView.findViewById(id);
            if (brightUp == null) {
                break missingId;
            }

            id = R.id.camera_view;
            CameraSurfaceView cameraView = rootView.findViewById(id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.iv_torch;
            ImageView ivTorch = rootView.findViewById(id);
            if (ivTorch == null) {
                break missingId;
            }

            id = R.id.layout_torch;
            FrameLayout layoutTorch = rootView.findViewById(id);
            if (layoutTorch == null) {
                break missingId;
            }

            id = R.id.magnifier_album;
            FrameLayout magnifierAlbum = rootView.findViewById(id);
            if (magnifierAlbum == null) {
                break missingId;
            }

            id = R.id.magnifier_back;
            LinearLayout magnifierBack = rootView.findViewById(id);
            if (magnifierBack == null) {
                break missingId;
            }

            id = R.id.preview;
            ImageView preview = rootView.findViewById(id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.switch_camera;
            LinearLayout switchCamera = rootView.findViewById(id);
            if (switchCamera == null) {
                break missingId;
            }

            id = R.id.take_photo;
            TextView takePhoto = rootView.findViewById(id);
            if (takePhoto == null) {
                break missingId;
            }

            id = R.id.zoom_down;
            TextView zoomDown = rootView.findViewById(id);
            if (zoomDown == null) {
                break missingId;
            }

            id = R.id.zoom_seek_bar;
            VerticalRangeSeekBar zoomSeekBar = rootView.findViewById(id);
            if (zoomSeekBar == null) {
                break missingId;
            }

            id = R.id.zoom_up;
            TextView zoomUp = rootView.findViewById(id);
            if (zoomUp == null) {
                break missingId;
            }

            // The root cast comes only after all fourteen lookups succeed. A wrong root type is
            // therefore reported only once no view is missing.
            return new CameraBinding((ConstraintLayout) rootView, brightDown, brightSeekBar,
                    brightUp, cameraView, ivTorch, layoutTorch, magnifierAlbum, magnifierBack,
                    preview, switchCamera, takePhoto, zoomDown, zoomSeekBar, zoomUp);
        }
        // Reached only via break, when id holds the failing ID. Callers see a
        // NullPointerException, not a resource exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
