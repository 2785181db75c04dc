// Stand-in for AndroidX Data Binding's DataBindingUtil (not served here): inflates a data-bound
// layout and builds its binding through the app's mapper (app.DataBinderMapperImpl, joined with
// the mappers it depends on, as the build-generated merged mapper would).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
  /** Class of the app module's mapper; found by name so that this runtime compiles without it. */
  private static final String APP_MAPPER = "app.DataBinderMapperImpl";

  private static List<DataBinderMapper> mappers;

  private static DataBindingComponent defaultComponent = null;

  private DataBindingUtil() {
  }

  public static DataBindingComponent getDefaultComponent() {
    return defaultComponent;
  }

  /**
   * Inflates layoutId and binds it. With attachToParent the views the layout added to parent are
   * bound (one root: that root).
   */
  static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
    boolean useChildren = parent != null && attachToParent;
    int startChildren = useChildren ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (!useChildren) {
      return bind(component, view, layoutId);
    }
    int added = parent.getChildCount() - startChildren;
    if (added == 1) {
      return bind(component, parent.getChildAt(parent.getChildCount() - 1), layoutId);
    }
    View[] roots = new View[added];
    for (int i = 0; i < added; i++) {
      roots[i] = parent.getChildAt(startChildren + i);
    }
    return bindRoots(component, roots, layoutId);
  }

  /** The binding already made for root, else a new one from the first mapper that knows layoutId. */
  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root,
      int layoutId) {
    if (root.getTag() instanceof ViewDataBinding) {
      return (T) root.getTag();
    }
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bindRoots(DataBindingComponent component,
      View[] roots, int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  private static synchronized List<DataBinderMapper> mappers() {
    if (mappers == null) {
      List<DataBinderMapper> list = new ArrayList<>();
      try {
        add(list, (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("No data binding mapper " + APP_MAPPER, e);
      }
      mappers = list;
    }
    return mappers;
  }

  /** Adds mapper and, once each, the mappers it depends on. */
  private static void add(List<DataBinderMapper> list, DataBinderMapper mapper) {
    for (DataBinderMapper known : list) {
      if (known.getClass() == mapper.getClass()) {
        return;
      }
    }
    list.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      add(list, dependency);
    }
  }
}
