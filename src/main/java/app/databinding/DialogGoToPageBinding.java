/*
 * Binds the go-to-page dialog layout, giving typed access to its cancel and go-to buttons, its
 * EditText and its LinearLayout root. inflate builds R.layout.dialog_go_to_page and passes the
 * tree to bind. bind checks the cancel button, the go-to button and then the text field, in that
 * order, and throws a NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DialogGoToPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bGoTo;

  @NonNull
  public final EditText et;

  private DialogGoToPageBinding(@NonNull LinearLayout rootView, @NonNull Button bCancel,
      @NonNull Button bGoTo, @NonNull EditText et) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bGoTo = bGoTo;
    this.et = et;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoToPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoToPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately so the returned binding
    // always wraps the dialog root, never the parent; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_go_to_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoToPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b_cancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.b_go_to;
      Button bGoTo = ViewBindings.findChildViewById(rootView, id);
      if (bGoTo == null) {
        break missingId;
      }

      id = R.id.et;
      // The field is looked up as a plain EditText; a view with this id of an unrelated class
      // fails with ClassCastException rather than the missing-view error.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      return new DialogGoToPageBinding((LinearLayout) rootView, bCancel, bGoTo, et);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
