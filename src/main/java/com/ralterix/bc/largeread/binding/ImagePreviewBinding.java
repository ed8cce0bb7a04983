/*
 * Wraps the activity_image_preview layout: a PhotoView, back and delete rows, a save label and a
 * title frame, plus the root itself exposed again as container. inflate creates the view tree and
 * hands it to bind, which looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Every field is final and set once in
 * the private constructor, so a binding refers to one view tree for its whole life.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralterix.bc.largeread.R;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final LinearLayout previewBack;

  @NonNull
  public final LinearLayout previewDelete;

  /**
   * container and rootView are the same object; container is the public handle on the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView previewSave;

  @NonNull
  public final FrameLayout previewTitle;

  private ImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView,
      @NonNull LinearLayout previewBack, @NonNull LinearLayout previewDelete,
      @NonNull ConstraintLayout container, @NonNull TextView previewSave,
      @NonNull FrameLayout previewTitle) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.previewBack = previewBack;
    this.previewDelete = previewDelete;
    this.container = container;
    this.previewSave = previewSave;
    this.previewTitle = previewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the root rather than the parent, which is added
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups run photo_view, preview_back, preview_delete, preview_save, preview_title; that
    // order decides which id is reported when several are missing.
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.preview_back;
      LinearLayout previewBack = rootView.findViewById(id);
      if (previewBack == null) {
        break missingId;
      }

      id = R.id.preview_delete;
      LinearLayout previewDelete = rootView.findViewById(id);
      if (previewDelete == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.preview_save;
      TextView previewSave = rootView.findViewById(id);
      if (previewSave == null) {
        break missingId;
      }

      id = R.id.preview_title;
      FrameLayout previewTitle = rootView.findViewById(id);
      if (previewTitle == null) {
        break missingId;
      }

      return new ImagePreviewBinding((ConstraintLayout) rootView, photoView, previewBack,
          previewDelete, container, previewSave, previewTitle);
    }
    // id still holds the value set just before the failed lookup; for example, a missing
    // preview_save yields a message ending with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
