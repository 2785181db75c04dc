/*
 * Abstract data-binding class for the onboard_themed_page0 layout. It exposes the page's
 * animation, the continue button and its label, the shine and image views, the page container, the
 * subtitle and the title, along with a bindable Theme. Subclasses implement setTheme and apply the
 * theme's colours. Every static inflate and bind method hands the onboard_themed_page0 layout id
 * to ViewDataBinding and uses the default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.onboard.themed.Theme;

import com.airbnb.lottie.LottieAnimationView;
import com.p.inemu.ui.AutoTextView;
import com.p.inemu.ui.ClickableConstraintView;
import com.p.inemu.ui.InsetConstraint;
import com.p.inemu.ui.SpanTextView;

public abstract class OnboardThemedPage0Binding extends ViewDataBinding {
  /**
   * OnboardThemedPage0BindingPortImpl passes null here despite the annotation. Code using anim
   * must therefore allow for null when that variant is bound.
   */
  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ClickableConstraintView buttonContinue;

  @NonNull
  public final AutoTextView buttonContinueText;

  @NonNull
  public final ImageView buttonShine;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final InsetConstraint page;

  @NonNull
  public final SpanTextView subtitle;

  @NonNull
  public final SpanTextView title;

  /**
   * Theme shared by the binding. Subclasses write it in setTheme, and getTheme returns it.
   */
  @Bindable
  protected Theme mTheme;

  protected OnboardThemedPage0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView anim, ClickableConstraintView buttonContinue,
      AutoTextView buttonContinueText, ImageView buttonShine, AppCompatImageView image,
      InsetConstraint page, SpanTextView subtitle, SpanTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anim = anim;
    this.buttonContinue = buttonContinue;
    this.buttonContinueText = buttonContinueText;
    this.buttonShine = buttonShine;
    this.image = image;
    this.page = page;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Implementations store the theme and request a rebind that recolours the button tint, the
   * button text and the title and subtitle spans.
   */
  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  /**
   * The concrete subclass is chosen inside ViewDataBinding from the inflated layout, not here.
   */
  @NonNull
  public static OnboardThemedPage0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardThemedPage0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardThemedPage0Binding>inflateInternal(inflater, R.layout.onboard_themed_page0, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, using the default component.
   */
  @NonNull
  public static OnboardThemedPage0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardThemedPage0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardThemedPage0Binding>inflateInternal(inflater, R.layout.onboard_themed_page0, null, false, component);
  }

  @NonNull
  public static OnboardThemedPage0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever the generic bind returns for the onboard_themed_page0 layout id, so the view
   * must come from that layout.
   */
  @Deprecated
  public static OnboardThemedPage0Binding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardThemedPage0Binding)bind(component, view, R.layout.onboard_themed_page0);
  }
}
