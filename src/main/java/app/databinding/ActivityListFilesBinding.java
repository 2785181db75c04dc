/*
 * Binds the fifteen children of the activity_list_files layout to typed public fields. Both
 * inflate methods inflate the layout and pass its root to bind, which may also be given a root
 * inflated elsewhere. bind finds each child by id, stops and throws at the first missing one, and
 * otherwise passes them all with the root to the private constructor, so a built binding never
 * holds a null view. Among the views are a native ad container, a text field with a filter list,
 * sort controls and a SwipeRefreshLayout beside a file list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.p.inemu.ui.InsetConstraint;

import shared.ads.admob.units.AdNativeLayout;

public final class ActivityListFilesBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot and typed LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdNativeLayout adNativeBanner;

  @NonNull
  public final ImageButton buttonRefresh;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivSortMethod;

  @NonNull
  public final LinearLayout llFilesNotFound;

  @NonNull
  public final InsetConstraint llHeader;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final RecyclerView rvSearchFilter;

  @NonNull
  public final TextView tvSortMethod;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every child is found, so each field is non-null as its annotation
   * states.
   */
  private ActivityListFilesBinding(@NonNull LinearLayout rootView,
      @NonNull AdNativeLayout adNativeBanner, @NonNull ImageButton buttonRefresh,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivSearchIcon,
      @NonNull ImageView ivSortMethod, @NonNull LinearLayout llFilesNotFound,
      @NonNull InsetConstraint llHeader, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSort, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFiles, @NonNull RecyclerView rvSearchFilter,
      @NonNull TextView tvSortMethod, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adNativeBanner = adNativeBanner;
    this.buttonRefresh = buttonRefresh;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSortMethod = ivSortMethod;
    this.llFilesNotFound = llFilesNotFound;
    this.llHeader = llHeader;
    this.llSearch = llSearch;
    this.llSort = llSort;
    this.refreshLayout = refreshLayout;
    this.rvFiles = rvFiles;
    this.rvSearchFilter = rvSearchFilter;
    this.tvSortMethod = tvSortMethod;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is neither given container layout params
   * nor attached anywhere.
   */
  @NonNull
  public static ActivityListFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the root is added to it with addView.
   */
  @NonNull
  public static ActivityListFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the inflater then returns the layout's
    // own root, which bind needs, and uses parent only to build layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_list_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field declaration order from ad_native_banner to tv_title and builds
   * the binding only when all fifteen are present.
   */
  @NonNull
  public static ActivityListFilesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null result breaks out of this labelled block, skipping the return and reaching the
    // exception while id still holds the missing view's id.
    missingId: {
      id = R.id.ad_native_banner;
      // The typed local means a view with this id that is not an AdNativeLayout fails with a
      // ClassCastException here, not with a null.
      AdNativeLayout adNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (adNativeBanner == null) {
        break missingId;
      }

      id = R.id.button_refresh;
      ImageButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_sort_method;
      ImageView ivSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivSortMethod == null) {
        break missingId;
      }

      id = R.id.ll_files_not_found;
      LinearLayout llFilesNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llFilesNotFound == null) {
        break missingId;
      }

      id = R.id.ll_header;
      InsetConstraint llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.rv_search_filter;
      RecyclerView rvSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchFilter == null) {
        break missingId;
      }

      id = R.id.tv_sort_method;
      TextView tvSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSortMethod == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; rootView must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityListFilesBinding((LinearLayout) rootView, adNativeBanner, buttonRefresh,
          etSearch, ivBack, ivSearchIcon, ivSortMethod, llFilesNotFound, llHeader, llSearch, llSort,
          refreshLayout, rvFiles, rvSearchFilter, tvSortMethod, tvTitle);
    }
    // Example: if ll_search is missing, the earlier eight lookups succeed, id is R.id.ll_search
    // when the block breaks, and the message ends with a name of the form package:id/ll_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
