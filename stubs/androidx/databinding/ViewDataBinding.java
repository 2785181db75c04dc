// Stand-in for AndroidX Data Binding's ViewDataBinding (not served here): the base of the app's
// generated data-binding classes. It inflates through DataBindingUtil, fills a binding's view
// slots from the inflated tree (mapBindings) and runs executeBindings when a binding asks for a
// rebind. Rebinds run at once on the calling thread instead of on the next frame.
package androidx.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
  private static final String BINDING_TAG_PREFIX = "binding_";

  private final View mRoot;

  /** Set while executeBindings runs, so that a rebind asked for meanwhile is not run inside it. */
  private boolean mIsExecutingPendingBindings;

  /**
   * bindingComponent and localFieldCount are taken as the generated classes pass them: their
   * layouts call only static adapters and observe no fields, so neither is kept.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  @NonNull
  @Override
  public View getRoot() {
    return mRoot;
  }

  public abstract boolean setVariable(int variableId, Object value);

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  /** Runs the pending bindings now; a rebind asked for while they run is done right after. */
  protected void requestRebind() {
    if (mIsExecutingPendingBindings) {
      return;
    }
    mIsExecutingPendingBindings = true;
    try {
      while (hasPendingBindings()) {
        executeBindings();
      }
    } finally {
      mIsExecutingPendingBindings = false;
    }
  }

  /**
   * Property-change callbacks: nothing registers any here (no caller observes a binding), so a
   * change has no one to be told.
   */
  protected void notifyPropertyChanged(int fieldId) {
  }

  protected static int getBuildSdkInt() {
    return Build.VERSION.SDK_INT;
  }

  /** Marks root as bound, so that binding it again gives this binding back. */
  protected void setRootTag(View view) {
    view.setTag(this);
  }

  protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * The views of a bound layout in their binding slots: slot 0 is the root (tagged
   * "layout.../name_0"), a view tagged "binding_N" goes to slot N, an untagged view whose id is in
   * viewsWithIds goes to that slot. The first view found for a slot keeps it.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
      boolean isRoot) {
    int index = -1;
    Object tag = view.getTag();
    if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
      String name = (String) tag;
      index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
    } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
      index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
    } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }

  /**
   * The &lt;include&gt; layouts of a bound layout. None of the app's data-bound layouts includes
   * another, so their classes always pass null.
   */
  protected static class IncludedLayouts {
  }
}
