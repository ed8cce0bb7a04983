// Stand-in for androidx.viewbinding (no served version here): the interface every generated-style
// binding class implements, giving its root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
