/*
 * Holds typed references to the views of the activity_about_tool layout: a nested title-bar
 * binding, a logo image and two text views. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an already inflated root straight to bind. bind
 * resolves each child by id and throws as soon as one is absent.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;

public final class AboutToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included title bar is exposed through its own TitleBarToolBinding rather than as a raw
   * View, so its children are reached through that binding.
   */
  @NonNull
  public final TitleBarToolBinding includeTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView versionTv;

  private AboutToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarToolBinding includeTitle, @NonNull ImageView logo,
      @NonNull TextView nameTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.logo = logo;
    this.nameTv = nameTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root instead of the parent, while
    // a non-null parent still supplies layout params; the root is attached by hand below when
    // asked.
    View root = inflater.inflate(R.layout.activity_about_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutToolBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any failure inside
      // TitleBarToolBinding.bind happens before logo, nameTv or versionTv are checked.
      TitleBarToolBinding binding_includeTitle = TitleBarToolBinding.bind(includeTitle);

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new AboutToolBinding((ConstraintLayout) rootView, binding_includeTitle, logo, nameTv,
          versionTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if only
    // nameTv is absent the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
