/*
 * Wraps the camera screen layout in a ViewBinding with typed references to a CameraSurfaceView,
 * three image views, a Toolbar and the RelativeLayout root. Each inflate overload builds the tree
 * and delegates to bind. bind finds the six children by id in a fixed order and throws
 * NullPointerException naming the first missing one; only when all six are found is the binding
 * created.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.view.CameraSurfaceView;

public final class ActivitySurfaceCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraSurfaceView cameraView;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final ImageView takePictureIv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCloseIv;

  @NonNull
  public final ImageView toolbarSwitchIv;

  private ActivitySurfaceCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraSurfaceView cameraView, @NonNull ImageView pictureIv,
      @NonNull ImageView takePictureIv, @NonNull Toolbar toolbar, @NonNull ImageView toolbarCloseIv,
      @NonNull ImageView toolbarSwitchIv) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.pictureIv = pictureIv;
    this.takePictureIv = takePictureIv;
    this.toolbar = toolbar;
    this.toolbarCloseIv = toolbarCloseIv;
    this.toolbarSwitchIv = toolbarSwitchIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurfaceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurfaceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below through addView, so the
    // returned root is the inflated view, not parent. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_surface_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurfaceCameraBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and falls to the throw below, with id
    // still holding the failed lookup. For example, if toolbar_close_iv is absent, the message
    // names that id even though camera_view through toolbar were found.
    missingId: {
      id = R.id.camera_view;
      CameraSurfaceView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      ImageView pictureIv = rootView.findViewById(id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.take_picture_iv;
      ImageView takePictureIv = rootView.findViewById(id);
      if (takePictureIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close_iv;
      ImageView toolbarCloseIv = rootView.findViewById(id);
      if (toolbarCloseIv == null) {
        break missingId;
      }

      id = R.id.toolbar_switch_iv;
      ImageView toolbarSwitchIv = rootView.findViewById(id);
      if (toolbarSwitchIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySurfaceCameraBinding((RelativeLayout) rootView, cameraView, pictureIv,
          takePictureIv, toolbar, toolbarCloseIv, toolbarSwitchIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
