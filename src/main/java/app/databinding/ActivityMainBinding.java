/*
 * Binds the twelve children of the activity_main layout to typed public fields. Both inflate
 * methods inflate the layout and hand its root to bind, which can also bind a root inflated
 * elsewhere. bind looks up the children by id in declaration order, throws naming the first one
 * missing, and otherwise passes all of them with the root to the private constructor, so every
 * field of a built binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.p.inemu.ui.ClickableView;

import shared.ads.admob.units.AdNativeLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top view, returned by getRoot; bind casts the root to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdNativeLayout adNativeBanner;

  @NonNull
  public final ClickableView buttonPaywall;

  @NonNull
  public final ImageButton buttonRefresh;

  @NonNull
  public final ImageView ivChangeLanguage;

  @NonNull
  public final ImageView ivChooseView;

  @NonNull
  public final ImageView ivNoAds;

  @NonNull
  public final LinearLayout llRecent;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final TextView tvRecentSeeAll;

  /**
   * Typed as plain View, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View vSearch;

  /**
   * Reached only through bind after all twelve lookups succeed.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull AdNativeLayout adNativeBanner, @NonNull ClickableView buttonPaywall,
      @NonNull ImageButton buttonRefresh, @NonNull ImageView ivChangeLanguage,
      @NonNull ImageView ivChooseView, @NonNull ImageView ivNoAds, @NonNull LinearLayout llRecent,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvRecent, @NonNull TextView tvRecentSeeAll, @NonNull View vSearch) {
    this.rootView = rootView;
    this.adNativeBanner = adNativeBanner;
    this.buttonPaywall = buttonPaywall;
    this.buttonRefresh = buttonRefresh;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivChooseView = ivChooseView;
    this.ivNoAds = ivNoAds;
    this.llRecent = llRecent;
    this.refreshLayout = refreshLayout;
    this.rvCategories = rvCategories;
    this.rvRecent = rvRecent;
    this.tvRecentSeeAll = tvRecentSeeAll;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and false: the root is neither
   * attached nor given container layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of parent, which
    // is what bind must receive; parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child in the order ad_native_banner through v_search, so a layout
   * lacking several views reports only the earliest one.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this labelled block, skipping the return and reaching the
    // exception with id still set to the missing view.
    missingId: {
      id = R.id.ad_native_banner;
      AdNativeLayout adNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (adNativeBanner == null) {
        break missingId;
      }

      id = R.id.buttonPaywall;
      // Assigning to a typed local makes a view with this id but another type throw
      // ClassCastException here instead of yielding null.
      ClickableView buttonPaywall = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaywall == null) {
        break missingId;
      }

      id = R.id.button_refresh;
      ImageButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.iv_change_language;
      ImageView ivChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLanguage == null) {
        break missingId;
      }

      id = R.id.iv_choose_view;
      ImageView ivChooseView = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseView == null) {
        break missingId;
      }

      id = R.id.iv_no_ads;
      ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }

      id = R.id.ll_recent;
      LinearLayout llRecent = ViewBindings.findChildViewById(rootView, id);
      if (llRecent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.tv_recent_see_all;
      TextView tvRecentSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSeeAll == null) {
        break missingId;
      }

      // Needs no type match beyond View, so only a missing id can fail this lookup.
      id = R.id.v_search;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, adNativeBanner, buttonPaywall,
          buttonRefresh, ivChangeLanguage, ivChooseView, ivNoAds, llRecent, refreshLayout,
          rvCategories, rvRecent, tvRecentSeeAll, vSearch);
    }
    // Example: if rv_recent is missing, id equals R.id.rv_recent at the break, and the message
    // carries a name of the form package:id/rv_recent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
