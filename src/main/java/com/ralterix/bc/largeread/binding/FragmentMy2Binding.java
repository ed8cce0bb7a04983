/*
 * Wraps the fragment_my2 layout in a ViewBinding holding four RelativeLayout children and the
 * RelativeLayout root. Inflate creates the tree and hands it to bind. bind resolves mine_3,
 * mine_ggmm, mine_gywm and mine_yjfk in that order and throws on the first that is missing.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;

public final class FragmentMy2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mine3;

  @NonNull
  public final RelativeLayout mineGgmm;

  @NonNull
  public final RelativeLayout mineGywm;

  @NonNull
  public final RelativeLayout mineYjfk;

  private FragmentMy2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mine3,
      @NonNull RelativeLayout mineGgmm, @NonNull RelativeLayout mineGywm,
      @NonNull RelativeLayout mineYjfk) {
    this.rootView = rootView;
    this.mine3 = mine3;
    this.mineGgmm = mineGgmm;
    this.mineGywm = mineGywm;
    this.mineYjfk = mineYjfk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMy2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the inflated root rather than parent, which bind requires.
    // Attaching through addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMy2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view not found, and the
    // error below reports it by resource name.
    missingId: {
      id = R.id.mine_3;
      RelativeLayout mine3 = rootView.findViewById(id);
      if (mine3 == null) {
        break missingId;
      }

      id = R.id.mine_ggmm;
      RelativeLayout mineGgmm = rootView.findViewById(id);
      if (mineGgmm == null) {
        break missingId;
      }

      id = R.id.mine_gywm;
      RelativeLayout mineGywm = rootView.findViewById(id);
      if (mineGywm == null) {
        break missingId;
      }

      id = R.id.mine_yjfk;
      RelativeLayout mineYjfk = rootView.findViewById(id);
      if (mineYjfk == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a RelativeLayout throws ClassCastException.
      return new FragmentMy2Binding((RelativeLayout) rootView, mine3, mineGgmm, mineGywm, mineYjfk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
