// Stand-in for android.viewbinding.ViewBinding, the interface the Android build's view binding
// generates classes against; no Maven registry serves it under this package.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
