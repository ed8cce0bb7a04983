/*
 * Gives typed access to the activity_tools_main layout: a content frame, a bottom navigation view,
 * a toolbar, a top button and text, and three icon-label rows reached through the qian, setting
 * and tool fields. bind walks fourteen lookups by id in a fixed order and stops at the first that
 * returns null, reporting that id by resource name in a NullPointerException. Only when all
 * fourteen succeed does it build the binding. The root is held twice, as rootView for getRoot and
 * as the public mainLayout.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralterix.bc.largeread.R;

public final class ToolsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ImageView qianIcon;

  @NonNull
  public final LinearLayout qianLayout;

  @NonNull
  public final TextView qianText;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout toolLayout;

  @NonNull
  public final ImageView toolIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolsText;

  @NonNull
  public final Button topButton;

  @NonNull
  public final TextView topText;

  /**
   * Parameter order matches the call at the end of bind; swapping arguments of the same type
   * there, such as the TextViews or LinearLayouts, would still compile but wire fields to the
   * wrong views.
   */
  private ToolsMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout,
      @NonNull FrameLayout content, @NonNull BottomNavigationView navigation,
      @NonNull ImageView qianIcon, @NonNull LinearLayout qianLayout, @NonNull TextView qianText,
      @NonNull ImageView settingIcon, @NonNull TextView settingText,
      @NonNull LinearLayout settingLayout, @NonNull LinearLayout toolLayout,
      @NonNull ImageView toolIcon, @NonNull Toolbar toolbar, @NonNull TextView toolsText,
      @NonNull Button topButton, @NonNull TextView topText) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.content = content;
    this.navigation = navigation;
    this.qianIcon = qianIcon;
    this.qianLayout = qianLayout;
    this.qianText = qianText;
    this.settingIcon = settingIcon;
    this.settingText = settingText;
    this.settingLayout = settingLayout;
    this.toolLayout = toolLayout;
    this.toolIcon = toolIcon;
    this.toolbar = toolbar;
    this.toolsText = toolsText;
    this.topButton = topButton;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the root rather than the parent; the parent, when
    // given, still supplies layout params, and addView attaches the root only on request.
    View root = inflater.inflate(R.layout.activity_tools_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // Field names differ from the ids: qianIv feeds qianIcon, settIv feeds settingIcon, settll
      // feeds settingLayout and tooLl feeds toolLayout; lookups use the ids, so renaming a field
      // leaves them unchanged.
      id = R.id.qianIv;
      ImageView qianIcon = rootView.findViewById(id);
      if (qianIcon == null) {
        break missingId;
      }

      id = R.id.qianLl;
      LinearLayout qianLayout = rootView.findViewById(id);
      if (qianLayout == null) {
        break missingId;
      }

      id = R.id.qianTv;
      TextView qianText = rootView.findViewById(id);
      if (qianText == null) {
        break missingId;
      }

      id = R.id.settIv;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.settingTv;
      TextView settingText = rootView.findViewById(id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.settll;
      LinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tooLl;
      LinearLayout toolLayout = rootView.findViewById(id);
      if (toolLayout == null) {
        break missingId;
      }

      id = R.id.toolIv;
      ImageView toolIcon = rootView.findViewById(id);
      if (toolIcon == null) {
        break missingId;
      }

      // The view at this id must be the AndroidX appcompat Toolbar, or the assignment from
      // findViewById throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolsTv;
      TextView toolsText = rootView.findViewById(id);
      if (toolsText == null) {
        break missingId;
      }

      id = R.id.top_button;
      Button topButton = rootView.findViewById(id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views, so every public field is non-null
      // as its annotation states.
      return new ToolsMainBinding((ConstraintLayout) rootView, mainLayout, content, navigation,
          qianIcon, qianLayout, qianText, settingIcon, settingText, settingLayout, toolLayout,
          toolIcon, toolbar, toolsText, topButton, topText);
    }
    // For example, if settingTv is the first absent view, id still holds R.id.settingTv and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
