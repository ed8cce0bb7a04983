package com.valmelor.android.base_api_interface;

import androidx.fragment.app.FragmentManager;

/**
 * The privacy protocol dialog a host registers in ApiFactory.
 */
public interface PrivacyDialog {

    void mShow(FragmentManager manager, String tag, OnActionListener listener);

    void diss();

    void destory();

    interface OnActionListener {
        void onCancel();

        void onConfirm();
    }
}
