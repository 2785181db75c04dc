// Stand-in for AndroidX View Binding's ViewBinding interface (not served here): the generated
// binding classes implement it to hand out the root view of the layout they bound.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
