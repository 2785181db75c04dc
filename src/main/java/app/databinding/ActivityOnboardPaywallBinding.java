/*
 * Binds the activity_onboard_paywall layout, a FrameLayout root with one required child,
 * viewsParent. Both inflate methods inflate the layout and call bind, which checks that child and
 * returns a binding that holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ActivityOnboardPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewsParent;

  private ActivityOnboardPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewsParent) {
    this.rootView = rootView;
    this.viewsParent = viewsParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_onboard_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardPaywallBinding bind(@NonNull View rootView) {
    // With only one lookup no labelled block is needed; a missing viewsParent throws at once,
    // naming its id.
    int id = R.id.viewsParent;
    FrameLayout viewsParent = ViewBindings.findChildViewById(rootView, id);
    if (viewsParent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child is found, so a root that is not a FrameLayout fails
    // here with ClassCastException.
    return new ActivityOnboardPaywallBinding((FrameLayout) rootView, viewsParent);
  }
}
