/*
 * Binds the rectangular dialog layout, whose ConstraintLayout root also serves as the background
 * field and contains a FrameLayout container. inflate builds R.layout.dialog_rect and passes it to
 * bind, which requires only that one container id to be present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DialogRectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final FrameLayout dialogContentContainer;

  /**
   * bind passes the same object for rootView and background, so changes made through either field
   * or through getRoot affect one view.
   */
  private DialogRectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout background,
      @NonNull FrameLayout dialogContentContainer) {
    this.rootView = rootView;
    this.background = background;
    this.dialogContentContainer = dialogContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRectBinding bind(@NonNull View rootView) {
    // The root view itself serves as the background.
    ConstraintLayout background = (ConstraintLayout) rootView;

    // The background cast above runs before any lookup, so a root of another class fails with
    // ClassCastException before the container is checked.
    int id;
    missingId: {
      id = R.id.dialogContentContainer;
      FrameLayout dialogContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentContainer == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both arguments refer to the same view.
      return new DialogRectBinding((ConstraintLayout) rootView, background, dialogContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
