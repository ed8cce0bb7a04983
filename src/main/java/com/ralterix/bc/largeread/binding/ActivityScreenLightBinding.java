/*
 * Wraps the screen-light layout in a ViewBinding that holds typed references to its close
 * container, image, text and root. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id and throws as soon as one is missing, so a returned binding has
 * every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;

public final class ActivityScreenLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final ImageView screenLampImg;

  /**
   * This is the root itself, cast, and not a looked-up child. It refers to the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView screenLampTv;

  private ActivityScreenLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutClose, @NonNull ImageView screenLampImg,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView screenLampTv) {
    this.rootView = rootView;
    this.layoutClose = layoutClose;
    this.screenLampImg = screenLampImg;
    this.contentLayout = contentLayout;
    this.screenLampTv = screenLampTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent while
    // still returning the inflated root itself. Attaching is then done by hand below.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_screen_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenLightBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first view
    // not found. For example, it holds R.id.screen_lamp_img when that image is absent.
    missingId: {
      id = R.id.layout_close;
      LinearLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.screen_lamp_img;
      ImageView screenLampImg = rootView.findViewById(id);
      if (screenLampImg == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.screen_lamp_tv;
      TextView screenLampTv = rootView.findViewById(id);
      if (screenLampTv == null) {
        break missingId;
      }

      return new ActivityScreenLightBinding((ConstraintLayout) rootView, layoutClose,
          screenLampImg, contentLayout, screenLampTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
