/*
 * Wraps the warning-light layout in a ViewBinding exposing two caution images, a plain View paired
 * with each, the close container and the ConstraintLayout root. Inflate builds the tree and calls
 * bind, which resolves the five children by id and throws on the first missing one.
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

public final class ActivityWarningLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cautionBottom;

  /**
   * Typed as a plain View, so bind accepts any view class found under R.id.caution_bottom_mask.
   */
  @NonNull
  public final View cautionBottomMask;

  @NonNull
  public final ImageView cautionTop;

  @NonNull
  public final View cautionTopMask;

  @NonNull
  public final LinearLayout layoutClose;

  private ActivityWarningLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cautionBottom, @NonNull View cautionBottomMask,
      @NonNull ImageView cautionTop, @NonNull View cautionTopMask,
      @NonNull LinearLayout layoutClose) {
    this.rootView = rootView;
    this.cautionBottom = cautionBottom;
    this.cautionBottomMask = cautionBottomMask;
    this.cautionTop = cautionTop;
    this.cautionTopMask = cautionTopMask;
    this.layoutClose = layoutClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so it returns the new root.
    // addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_warning_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningLightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: caution_bottom, its mask, caution_top, its mask, then
    // layout_close. Breaking out leaves id on the first one that returned null, and the error then
    // names it.
    missingId: {
      id = R.id.caution_bottom;
      ImageView cautionBottom = rootView.findViewById(id);
      if (cautionBottom == null) {
        break missingId;
      }

      id = R.id.caution_bottom_mask;
      View cautionBottomMask = rootView.findViewById(id);
      if (cautionBottomMask == null) {
        break missingId;
      }

      id = R.id.caution_top;
      ImageView cautionTop = rootView.findViewById(id);
      if (cautionTop == null) {
        break missingId;
      }

      id = R.id.caution_top_mask;
      View cautionTopMask = rootView.findViewById(id);
      if (cautionTopMask == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      return new ActivityWarningLightBinding((ConstraintLayout) rootView, cautionBottom,
          cautionBottomMask, cautionTop, cautionTopMask, layoutClose);
    }
    // The numeric id is turned into its resource name so the message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
