/*
 * Abstract data-binding class for the onboard_themed layout. It holds the background view, the
 * close button, the pages container and a bindable Theme variable. Subclasses implement setTheme
 * and decide how the theme reaches the views. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with the onboard_themed layout id, and uses the default
 * binding component when the caller supplies none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.onboard.themed.Theme;

import com.p.inemu.ui.ClickableView;

public abstract class OnboardThemedBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final ClickableView buttonClose;

  @NonNull
  public final FrameLayout pages;

  /**
   * Current theme. Only subclass setTheme writes it, and getTheme and the binding pass read it.
   */
  @Bindable
  protected Theme mTheme;

  protected OnboardThemedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, ClickableView buttonClose, FrameLayout pages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.buttonClose = buttonClose;
    this.pages = pages;
  }

  /**
   * Implementations store the theme, which may be null, and schedule a rebind so the views pick it
   * up.
   */
  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  /**
   * Uses the default component. Whether the root is attached follows attachToRoot.
   */
  @NonNull
  public static OnboardThemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardThemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardThemedBinding>inflateInternal(inflater, R.layout.onboard_themed, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardThemedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardThemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardThemedBinding>inflateInternal(inflater, R.layout.onboard_themed, null, false, component);
  }

  @NonNull
  public static OnboardThemedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's generic bind with the onboard_themed layout id and casts the
   * result, so the view must come from that layout.
   */
  @Deprecated
  public static OnboardThemedBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardThemedBinding)bind(component, view, R.layout.onboard_themed);
  }
}
