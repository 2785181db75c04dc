/*
 * Binds the sort-choice dialog layout: three LinearLayout rows and three ImageView arrows, one of
 * each for date created, name and size, plus the LinearLayout root. inflate creates
 * R.layout.dialog_choose_sort and passes it to bind. bind resolves the arrows first and then the
 * rows, stopping at the first id that is absent. Because every lookup must succeed before the
 * constructor runs, each public field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DialogChooseSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSortByDateCreatedArrow;

  @NonNull
  public final ImageView ivSortByNameArrow;

  @NonNull
  public final ImageView ivSortBySizeArrow;

  @NonNull
  public final LinearLayout llSortByDateCreated;

  @NonNull
  public final LinearLayout llSortByName;

  @NonNull
  public final LinearLayout llSortBySize;

  /**
   * Private and called only from bind, with arguments in the same order as the fields. Swapping
   * two arguments of the same type here would still compile but would bind a row or arrow to the
   * wrong view.
   */
  private DialogChooseSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSortByDateCreatedArrow, @NonNull ImageView ivSortByNameArrow,
      @NonNull ImageView ivSortBySizeArrow, @NonNull LinearLayout llSortByDateCreated,
      @NonNull LinearLayout llSortByName, @NonNull LinearLayout llSortBySize) {
    this.rootView = rootView;
    this.ivSortByDateCreatedArrow = ivSortByDateCreatedArrow;
    this.ivSortByNameArrow = ivSortByNameArrow;
    this.ivSortBySizeArrow = ivSortBySizeArrow;
    this.llSortByDateCreated = llSortByDateCreated;
    this.llSortByName = llSortByName;
    this.llSortBySize = llSortBySize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSortBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was not found. The
    // single labeled block takes the place of a separate throw for each view.
    int id;
    missingId: {
      id = R.id.iv_sort_by_date_created_arrow;
      // A view with this id but of a class other than ImageView fails with ClassCastException at
      // this assignment, not with the missing-view message.
      ImageView ivSortByDateCreatedArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSortByDateCreatedArrow == null) {
        break missingId;
      }

      id = R.id.iv_sort_by_name_arrow;
      ImageView ivSortByNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSortByNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_sort_by_size_arrow;
      ImageView ivSortBySizeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSortBySizeArrow == null) {
        break missingId;
      }

      id = R.id.ll_sort_by_date_created;
      LinearLayout llSortByDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (llSortByDateCreated == null) {
        break missingId;
      }

      id = R.id.ll_sort_by_name;
      LinearLayout llSortByName = ViewBindings.findChildViewById(rootView, id);
      if (llSortByName == null) {
        break missingId;
      }

      id = R.id.ll_sort_by_size;
      LinearLayout llSortBySize = ViewBindings.findChildViewById(rootView, id);
      if (llSortBySize == null) {
        break missingId;
      }

      // Only reached once all six children are found; the LinearLayout cast of the root is the
      // last check and throws ClassCastException for any other root class.
      return new DialogChooseSortBinding((LinearLayout) rootView, ivSortByDateCreatedArrow,
          ivSortByNameArrow, ivSortBySizeArrow, llSortByDateCreated, llSortByName, llSortBySize);
    }
    // For example, if only ll_sort_by_size were absent, the five earlier lookups pass, id holds
    // R.id.ll_sort_by_size, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
