/*
 * Inflates the same layout as ClassifyFragment but binds no views and attaches no listeners, so
 * its tiles are shown but do nothing when tapped.
 */
package com.ralterix.bc.largeread.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralterix.bc.largeread.R;

public class ClassifyPlaceholderFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_classify, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
