/*
 * Shows a grid of tool tiles. The SOS tile switches a flashing signal through FlashHelper and
 * restyles itself in place. Five tiles each open their own light activity with no extras. Two
 * tiles open the same web-page activity, each passing a different page bundled in the app's assets
 * under the "KEY" extra. onCreateView inflates the layout and initView binds the views and
 * attaches every listener; sosOn is the only state and lasts only as long as this fragment
 * instance.
 */
package com.ralterix.bc.largeread.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.activity.AlarmLightActivity;
import com.ralterix.bc.largeread.activity.EatActivity;
import com.ralterix.bc.largeread.activity.FlashLightActivity;
import com.ralterix.bc.largeread.activity.MultiLightActivity;
import com.ralterix.bc.largeread.activity.ScreenLightActivity;
import com.ralterix.bc.largeread.activity.WarningLightActivity;
import com.ralterix.bc.largeread.utils.FlashHelper;

public class ClassifyFragment extends Fragment {

    private View rootView;
    private LinearLayout sosLayout;
    private LinearLayout flashLampLayout;
    private LinearLayout alarmLampLayout;
    private LinearLayout screenLampLayout;
    private LinearLayout illuminationLayout;
    private LinearLayout cautionLampLayout;
    /**
     * Whether the SOS tile is in its on state; each tap flips it. It starts false, so the first
     * tap on a new instance starts the signal.
     */
    private boolean sosOn=false;
    private ImageView sosImage;
    private TextView sosText;
    private LinearLayout trafficSignLayout;
    private LinearLayout solarTermLayout;

    /**
     * Factory with no arguments; it gives the same result as the constructor.
     */
    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_classify, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        sosLayout = rootView.findViewById(R.id.sos_layout);
        sosImage = rootView.findViewById(R.id.sos_img);
        sosText = rootView.findViewById(R.id.sos_tv);
        //手电筒
        flashLampLayout = rootView.findViewById(R.id.flash_lamp_layout);
        alarmLampLayout = rootView.findViewById(R.id.alarm_lamp_layout);
        screenLampLayout = rootView.findViewById(R.id.screen_lamp_layout);
        illuminationLayout = rootView.findViewById(R.id.illumination_layout);
        cautionLampLayout = rootView.findViewById(R.id.caution_lamp_layout);
        trafficSignLayout = rootView.findViewById(R.id.jiaotong_layout);
        solarTermLayout = rootView.findViewById(R.id.jieqi_layout);
        // Turning on sets a dark background, the "on" icon and light text, then starts SOS with
        // the argument 5. Turning off undoes all three and stops it. The flag changes only after
        // the FlashHelper call.
        sosLayout.setOnClickListener((v)->{
            if (!sosOn){
                sosLayout.setBackgroundResource(R.drawable.bg_black_10dp);
                sosImage.setImageResource(R.mipmap.ic_multifunction_sos_on);
                sosText.setTextColor(getResources().getColor(R.color.color_f3f3f3));
                FlashHelper.startSos(5);
                sosOn=true;
            }else {
                sosLayout.setBackgroundResource(R.drawable.bg_white_10dp);
                sosImage.setImageResource(R.mipmap.ic_multifunction_sos_default);
                sosText.setTextColor(getResources().getColor(R.color.color_333333));
                FlashHelper.stopSos();
                sosOn=false;
            }
        });

        // This tile and the four below each start their activity with a bare intent, with nothing
        // passed in.
        flashLampLayout.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), FlashLightActivity.class);
            startActivity(intent);
        });
        alarmLampLayout.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), AlarmLightActivity.class);
            startActivity(intent);
        });
        screenLampLayout.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), ScreenLightActivity.class);
            startActivity(intent);
        });
        illuminationLayout.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), MultiLightActivity.class);
            startActivity(intent);
        });
        cautionLampLayout.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), WarningLightActivity.class);
            startActivity(intent);
        });
        //交通标志
        trafficSignLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EatActivity.class);
                intent.putExtra("KEY", "file:///android_asset/game/jiaotongbiaozhi/index.html");
                getActivity().startActivity(intent);
            }
        });

        //二十四节气
        solarTermLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EatActivity.class);
                intent.putExtra("KEY", "file:///android_asset/game/ershisijieqi/index.html");
                getActivity().startActivity(intent);
            }
        });

    }
}
