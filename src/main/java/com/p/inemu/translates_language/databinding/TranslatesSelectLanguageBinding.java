/*
 * Holds the inflated language-selection layout, whose root must be a LinearLayout, and exposes
 * that one view as both the root and the container field. Either inflate overload creates the view
 * and passes it to bind, which casts it and builds the holder; bind can also wrap a view that was
 * inflated elsewhere.
 */
package com.p.inemu.translates_language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.p.inemu.translates_language.R;

public final class TranslatesSelectLanguageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  private TranslatesSelectLanguageBinding(LinearLayout rootView, LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TranslatesSelectLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TranslatesSelectLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards keeps the returned view as
    // the inflated root rather than the parent. The parent still supplies layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.translates_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TranslatesSelectLanguageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so a root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new TranslatesSelectLanguageBinding((LinearLayout) rootView, container);
  }
}
