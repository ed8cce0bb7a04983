/*
 * Wraps the protocol dialog layout in a ViewBinding with typed references to nine TextViews under
 * a LinearLayout root. Callers inflate it, optionally into a parent, or bind an existing tree.
 * bind resolves every TextView by id and throws a NullPointerException naming the first missing
 * id, so every public field is set on a returned binding.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.agreen. Several field names differ from their ids, such as notAgreeTv from
   * not_agreen and welcomeTv from welcomTv, so search by id, not by field name, when editing the
   * layout.
   */
  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView notAgreeTv;

  @NonNull
  public final TextView protocolUrl1Tv;

  @NonNull
  public final TextView protocolUrl2Tv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView welcomeTv;

  @NonNull
  public final TextView welcomeTv2;

  @NonNull
  public final TextView welcomeTv3;

  private DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView contentTv, @NonNull TextView notAgreeTv, @NonNull TextView protocolUrl1Tv,
      @NonNull TextView protocolUrl2Tv, @NonNull TextView titleTv, @NonNull TextView welcomeTv,
      @NonNull TextView welcomeTv2, @NonNull TextView welcomeTv3) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.contentTv = contentTv;
    this.notAgreeTv = notAgreeTv;
    this.protocolUrl1Tv = protocolUrl1Tv;
    this.protocolUrl2Tv = protocolUrl2Tv;
    this.titleTv = titleTv;
    this.welcomeTv = welcomeTv;
    this.welcomeTv2 = welcomeTv2;
    this.welcomeTv3 = welcomeTv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so layout params are derived from it. Attaching is done below so that
    // inflate returns the root rather than parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_protocol_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, then searches the tree under rootView; on null it breaks out, leaving id
    // on the missing view. With protocol_url_2 absent, the first four lookups succeed and the
    // error names protocol_url_2.
    missingId: {
      id = R.id.agreen;
      TextView agreeTv = rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.not_agreen;
      TextView notAgreeTv = rootView.findViewById(id);
      if (notAgreeTv == null) {
        break missingId;
      }

      id = R.id.protocol_url_1;
      TextView protocolUrl1Tv = rootView.findViewById(id);
      if (protocolUrl1Tv == null) {
        break missingId;
      }

      id = R.id.protocol_url_2;
      TextView protocolUrl2Tv = rootView.findViewById(id);
      if (protocolUrl2Tv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.welcomTv;
      TextView welcomeTv = rootView.findViewById(id);
      if (welcomeTv == null) {
        break missingId;
      }

      id = R.id.welcomTv2;
      TextView welcomeTv2 = rootView.findViewById(id);
      if (welcomeTv2 == null) {
        break missingId;
      }

      id = R.id.welcomTv3;
      TextView welcomeTv3 = rootView.findViewById(id);
      if (welcomeTv3 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new DialogProtocolBinding((LinearLayout) rootView, agreeTv, contentTv, notAgreeTv,
          protocolUrl1Tv, protocolUrl2Tv, titleTv, welcomeTv, welcomeTv2, welcomeTv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
