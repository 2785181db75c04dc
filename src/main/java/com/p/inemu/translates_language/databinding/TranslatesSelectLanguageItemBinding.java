/*
 * Keeps typed references to one row layout's views: a radio button, a flag image, a name text, and
 * the root, which doubles as the clickable area. The inflate overloads build the row and pass it
 * to bind. bind looks up each child by id and throws, naming the first id it cannot find.
 */
package com.p.inemu.translates_language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p.inemu.translates_language.R;

public final class TranslatesSelectLanguageItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton check;

  public final LinearLayout clickable;

  public final ImageView flag;

  public final TextView name;

  private TranslatesSelectLanguageItemBinding(LinearLayout rootView, RadioButton check,
      LinearLayout clickable, ImageView flag, TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.clickable = clickable;
    this.flag = flag;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TranslatesSelectLanguageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TranslatesSelectLanguageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-addView order as the container binding, so the row itself is returned and
    // is bound.
    View root = inflater.inflate(R.layout.translates_select_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TranslatesSelectLanguageItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block and reaches the throw with id still set
    // to that view. Success returns from inside the block, so the throw runs only when a view is
    // missing.
    missingId: {
      id = R.id.check;
      RadioButton check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // Clickable is the root cast, not a child lookup, so it needs no null check. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout clickable = (LinearLayout) rootView;

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new TranslatesSelectLanguageItemBinding((LinearLayout) rootView, check, clickable,
          flag, name);
    }
    // The numeric id is turned into its full resource name for the message. For example, if the
    // name lookup fails, id holds R.id.name, and the message ends with that resource's
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
