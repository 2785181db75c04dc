/*
 * Maps Android data-binding layout resource ids and view tags to the binding class for each of six
 * layouts. getDataBinder turns a resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then picks the implementation by matching the root view's tag
 * exactly, since several layouts ship a portrait or landscape variant with its own class.
 * getLayoutId does the reverse, from tag to resource id, and convertBrIdToString names binding
 * variable ids. Every table is static and filled once when its class loads.
 */
package app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.OnboardThemedBindingImpl;
import app.databinding.OnboardThemedPage0BindingImpl;
import app.databinding.OnboardThemedPage0BindingPortImpl;
import app.databinding.OnboardThemedPage1BindingImpl;
import app.databinding.OnboardThemedPage1BindingPortImpl;
import app.databinding.OnboardThemedPage2BindingImpl;
import app.databinding.OnboardThemedPage2BindingPortImpl;
import app.databinding.OnboardThemedPage3BindingImpl;
import app.databinding.OnboardThemedPage3BindingPortImpl;
import app.databinding.PaywallThemedNewBindingImpl;
import app.databinding.PaywallThemedNewBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ONBOARDTHEMED = 1;

  private static final int LAYOUT_ONBOARDTHEMEDPAGE0 = 2;

  private static final int LAYOUT_ONBOARDTHEMEDPAGE1 = 3;

  private static final int LAYOUT_ONBOARDTHEMEDPAGE2 = 4;

  private static final int LAYOUT_ONBOARDTHEMEDPAGE3 = 5;

  private static final int LAYOUT_PAYWALLTHEMEDNEW = 6;

  /**
   * Capacity 6 matches the six layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_themed, LAYOUT_ONBOARDTHEMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_themed_page0, LAYOUT_ONBOARDTHEMEDPAGE0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_themed_page1, LAYOUT_ONBOARDTHEMEDPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_themed_page2, LAYOUT_ONBOARDTHEMEDPAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboard_themed_page3, LAYOUT_ONBOARDTHEMEDPAGE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paywall_themed_new, LAYOUT_PAYWALLTHEMEDNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id outside the table gives 0, skips the switch and ends in null, so the caller
    // learns this mapper has no binding for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which resource-qualified variant of the layout was inflated, so a view
      // without one cannot be matched to a class and fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ONBOARDTHEMED: {
          // This layout has only a default variant, so any other tag throws.
          if("layout/onboard_themed_0".equals(tag)) {
            return new OnboardThemedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboard_themed is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDTHEMEDPAGE0: {
          if("layout/onboard_themed_page0_0".equals(tag)) {
            return new OnboardThemedPage0BindingImpl(component, view);
          }
          // For example, a root tagged "layout-port/onboard_themed_page0_0" gets the Port
          // implementation, while "layout/onboard_themed_page0_0" gets the default one.
          if("layout-port/onboard_themed_page0_0".equals(tag)) {
            return new OnboardThemedPage0BindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboard_themed_page0 is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDTHEMEDPAGE1: {
          if("layout/onboard_themed_page1_0".equals(tag)) {
            return new OnboardThemedPage1BindingImpl(component, view);
          }
          if("layout-port/onboard_themed_page1_0".equals(tag)) {
            return new OnboardThemedPage1BindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboard_themed_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDTHEMEDPAGE2: {
          if("layout/onboard_themed_page2_0".equals(tag)) {
            return new OnboardThemedPage2BindingImpl(component, view);
          }
          if("layout-port/onboard_themed_page2_0".equals(tag)) {
            return new OnboardThemedPage2BindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboard_themed_page2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDTHEMEDPAGE3: {
          if("layout/onboard_themed_page3_0".equals(tag)) {
            return new OnboardThemedPage3BindingImpl(component, view);
          }
          if("layout-port/onboard_themed_page3_0".equals(tag)) {
            return new OnboardThemedPage3BindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboard_themed_page3 is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWALLTHEMEDNEW: {
          // The landscape tag is tested first, but the order carries no weight because each test
          // is an exact string match.
          if("layout-land/paywall_themed_new_0".equals(tag)) {
            return new PaywallThemedNewBindingLandImpl(component, view);
          }
          if("layout/paywall_themed_new_0".equals(tag)) {
            return new PaywallThemedNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paywall_themed_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag. No case builds a binding
    // from several root views, so the method still returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Two tags can resolve to one id. For example, "layout-port/onboard_themed_page1_0" and
    // "layout/onboard_themed_page1_0" both give R.layout.onboard_themed_page1.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not in the table makes SparseArray.get return null, and that null is passed on to the
    // caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the single dependency, which is why the list's capacity is 1.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the "_all" entry and id 1 names the "theme" variable, so these are the only two
      // ids that resolve to a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "theme");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 11 matches the eleven tags put into it, one per layout variant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/onboard_themed_0", R.layout.onboard_themed);
      sKeys.put("layout/onboard_themed_page0_0", R.layout.onboard_themed_page0);
      sKeys.put("layout-port/onboard_themed_page0_0", R.layout.onboard_themed_page0);
      sKeys.put("layout/onboard_themed_page1_0", R.layout.onboard_themed_page1);
      sKeys.put("layout-port/onboard_themed_page1_0", R.layout.onboard_themed_page1);
      sKeys.put("layout/onboard_themed_page2_0", R.layout.onboard_themed_page2);
      sKeys.put("layout-port/onboard_themed_page2_0", R.layout.onboard_themed_page2);
      sKeys.put("layout/onboard_themed_page3_0", R.layout.onboard_themed_page3);
      sKeys.put("layout-port/onboard_themed_page3_0", R.layout.onboard_themed_page3);
      sKeys.put("layout-land/paywall_themed_new_0", R.layout.paywall_themed_new);
      sKeys.put("layout/paywall_themed_new_0", R.layout.paywall_themed_new);
    }
  }
}
