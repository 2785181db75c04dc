// Stand-in for AndroidX Data Binding's DataBinderMapper (not served here): maps an inflated
// layout (by its layout id and the variant tag on its root) to the binding class built for it.
// A mapper names the mappers of the libraries it depends on in collectDependencies().
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId);

  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
