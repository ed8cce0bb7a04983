package com.ralterix.bc.largeread.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ralterix.bc.PolicyActivity;
import com.ralterix.bc.largeread.binding.DialogProtocolBinding;
import com.ralterix.bc.largeread.fragment.MineFragment;
import com.valmelor.android.base_api_interface.PrivacyDialog;

/**
 * The privacy protocol dialog of the splash: agree / not agree go to the listener; the two links
 * open the privacy policy and the user agreement. Back and outside taps do not close it.
 */
public class ProtocolDialog extends DialogFragment implements PrivacyDialog {
    private OnActionListener listener;

    @Override
    public void mShow(FragmentManager manager, String tag, OnActionListener listener) {
        this.listener = listener;
        show(manager, tag);
    }

    @Override
    public void diss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void destory() {
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Restored after a recreate without its listener: the splash shows a new dialog instead.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogProtocolBinding binding = DialogProtocolBinding.inflate(inflater, container, false);
        binding.agreeTv.setOnClickListener(v -> listener.onConfirm());
        binding.notAgreeTv.setOnClickListener(v -> listener.onCancel());
        binding.protocolUrl1Tv.setOnClickListener(v -> openPolicy("用户协议", MineFragment.USER_AGREEMENT_URL));
        binding.protocolUrl2Tv.setOnClickListener(v -> openPolicy("隐私政策", MineFragment.PRIVACY_URL));
        return binding.getRoot();
    }

    private void openPolicy(String title, String url) {
        Intent intent = new Intent(requireContext(), PolicyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", url);
        startActivity(intent);
    }
}
