/*
 * Binds the activity_eat layout: a WebView plus an included title bar whose views are wrapped in
 * their own TitleBarToolBinding. inflate builds the tree and calls bind. bind finds each piece by
 * ID and throws a NullPointerException naming the first absent one. The root must be a
 * ConstraintLayout.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralterix.bc.largeread.R;

public final class EatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view, built from the view found under include_title.
     */
    @NonNull
    public final TitleBarToolBinding titleBar;

    @NonNull
    public final WebView webView;

    private EatBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarToolBinding titleBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done below when the flag
        // is set.
        View root = inflater.inflate(R.layout.activity_eat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EatBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its ID.
        int id;
        missingId: {
            // The included layout is looked up by the include's ID. Its root is then passed whole
            // to TitleBarToolBinding.bind.
            id = R.id.include_title;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // Runs before the webview lookup, so anything this nested bind throws surfaces before
            // a missing webview is reported.
            TitleBarToolBinding titleBar = TitleBarToolBinding.bind(includeTitle);

            id = R.id.webview;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The root cast is last, so missing views are reported before a wrong root type.
            return new EatBinding((ConstraintLayout) rootView, titleBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
