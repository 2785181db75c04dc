/*
 * Binds the activity_purchase layout, a FrameLayout root with seven required children, to typed
 * public fields. Both inflate methods inflate the layout and pass its root to bind, which also
 * accepts a root inflated elsewhere. bind uses the root itself as the bg view, then looks up the
 * other seven by id in declaration order and throws on the first that is missing. As a result
 * rootView and bg always refer to the same FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind fills it from the root rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final FrameLayout buy;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final FrameLayout productPurchased;

  @NonNull
  public final LinearLayout productPurchasing;

  @NonNull
  public final TextView purchasedProductText;

  @NonNull
  public final TextView skuText;

  /**
   * Called only from bind after every lookup succeeds, so no field is null.
   */
  private ActivityPurchaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
      @NonNull FrameLayout buy, @NonNull FrameLayout cancel, @NonNull TextView dataText,
      @NonNull FrameLayout productPurchased, @NonNull LinearLayout productPurchasing,
      @NonNull TextView purchasedProductText, @NonNull TextView skuText) {
    this.rootView = rootView;
    this.bg = bg;
    this.buy = buy;
    this.cancel = cancel;
    this.dataText = dataText;
    this.productPurchased = productPurchased;
    this.productPurchasing = productPurchasing;
    this.purchasedProductText = purchasedProductText;
    this.skuText = skuText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; the inflater itself never attaches, so it
   * returns the layout's own root for bind.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when buy, cancel, dataText, productPurchased, productPurchasing,
   * purchasedProductText and skuText are all found, in that order.
   */
  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // bg cannot be missing because it is the root; this cast runs before any lookup, so a root
      // that is not a FrameLayout fails with ClassCastException before any id is checked.
      FrameLayout bg = (FrameLayout) rootView;

      id = R.id.buy;
      FrameLayout buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.cancel;
      FrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dataText;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.productPurchased;
      FrameLayout productPurchased = ViewBindings.findChildViewById(rootView, id);
      if (productPurchased == null) {
        break missingId;
      }

      id = R.id.productPurchasing;
      LinearLayout productPurchasing = ViewBindings.findChildViewById(rootView, id);
      if (productPurchasing == null) {
        break missingId;
      }

      id = R.id.purchasedProductText;
      TextView purchasedProductText = ViewBindings.findChildViewById(rootView, id);
      if (purchasedProductText == null) {
        break missingId;
      }

      id = R.id.skuText;
      TextView skuText = ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      // This cast repeats the one made for bg, so getRoot and bg return the same view.
      return new ActivityPurchaseBinding((FrameLayout) rootView, bg, buy, cancel, dataText,
          productPurchased, productPurchasing, purchasedProductText, skuText);
    }
    // Example: if dataText is absent, buy and cancel were found, id holds R.id.dataText at the
    // break, and the message ends with a name of the form package:id/dataText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
