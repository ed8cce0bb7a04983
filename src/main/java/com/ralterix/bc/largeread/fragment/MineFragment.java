/*
 * Settings-style page with three rows. The privacy policy and user agreement rows both open
 * PolicyActivity, passing a title under TITLE and a web address under CONTENT. The about row opens
 * AboutToolActivity with no extras. onCreateView inflates the layout first and then calls
 * initClickListeners, which needs rootView to be set.
 */
package com.ralterix.bc.largeread.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ralterix.bc.AboutToolActivity;
import com.ralterix.bc.PolicyActivity;
import com.ralterix.bc.largeread.R;

public class MineFragment extends Fragment {
    private View rootView;
    private RelativeLayout privacyLayout;
    private RelativeLayout userAgreementLayout;
    private RelativeLayout aboutLayout;
    /**
     * Both addresses are passed as CONTENT to PolicyActivity by the listeners below; only the
     * address and the title differ between the two rows.
     */
    public static final String PRIVACY_URL = "https://apps.provider.example/sdfdj/agreement/privacy.html";
    public static final String USER_AGREEMENT_URL = "https://apps.provider.example/sdfdj/agreement/user.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my2, container, false);
        initClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Public, but it relies on rootView, so it works only after onCreateView has inflated it; an
     * earlier call fails on a null rootView.
     */
    public void initClickListeners() {
        //隐私政策
        privacyLayout = rootView.findViewById(R.id.mine_3);
        //用户协议
        userAgreementLayout = rootView.findViewById(R.id.mine_ggmm);
        //关于我们
        aboutLayout = rootView.findViewById(R.id.mine_gywm);

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开隐私政策
                Intent intent = new Intent(getActivity(), PolicyActivity.class);
                // The title is the Chinese label for the page and travels next to its address, so
                // one activity serves both documents.
                intent.putExtra("TITLE", "隐私政策");
                intent.putExtra("CONTENT",PRIVACY_URL);
                getActivity().startActivity(intent);
            }
        });

        userAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开用户协议
                Intent intent = new Intent(getActivity(), PolicyActivity.class);
                intent.putExtra("TITLE", "用户协议");
                intent.putExtra("CONTENT",USER_AGREEMENT_URL);
                getActivity().startActivity(intent);
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开关于我们
                Intent intent = new Intent(getActivity(), AboutToolActivity.class);
                getActivity().startActivity(intent);
            }
        });

    }
}
