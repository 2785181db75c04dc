/*
 * Declares the view fields, the bindable theme and the inflate and bind entry points shared by the
 * bindings for the onboard_themed_page3 layout. Subclasses receive every view through the
 * constructor and must implement setTheme; getTheme just returns whatever the subclass stored in
 * mTheme. Each overload without a component forwards DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. That overload hands the layout id to the library, which builds the
 * concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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

public abstract class OnboardThemedPage3Binding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ClickableConstraintView buttonContinue;

  @NonNull
  public final AutoTextView buttonContinueText;

  @NonNull
  public final ImageView buttonShine;

  @NonNull
  public final Guideline guideline5IndicatorsEnd;

  @NonNull
  public final Guideline guideline5IndicatorsStart;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final InsetConstraint page;

  @NonNull
  public final ConstraintLayout page5Indicator1;

  @NonNull
  public final ConstraintLayout page5Indicator2;

  @NonNull
  public final ConstraintLayout page5Indicator3;

  @NonNull
  public final ConstraintLayout page5Indicator4;

  @NonNull
  public final SpanTextView subtitle;

  @NonNull
  public final SpanTextView title;

  @Bindable
  protected Theme mTheme;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; both subclasses here
   * pass 0.
   */
  protected OnboardThemedPage3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView anim, ClickableConstraintView buttonContinue,
      AutoTextView buttonContinueText, ImageView buttonShine, Guideline guideline5IndicatorsEnd,
      Guideline guideline5IndicatorsStart, AppCompatImageView image, InsetConstraint page,
      ConstraintLayout page5Indicator1, ConstraintLayout page5Indicator2,
      ConstraintLayout page5Indicator3, ConstraintLayout page5Indicator4, SpanTextView subtitle,
      SpanTextView title) {
    // The views are stored as given, with no null checks, so each field holds exactly what the
    // subclass found.
    super(_bindingComponent, _root, _localFieldCount);
    this.anim = anim;
    this.buttonContinue = buttonContinue;
    this.buttonContinueText = buttonContinueText;
    this.buttonShine = buttonShine;
    this.guideline5IndicatorsEnd = guideline5IndicatorsEnd;
    this.guideline5IndicatorsStart = guideline5IndicatorsStart;
    this.image = image;
    this.page = page;
    this.page5Indicator1 = page5Indicator1;
    this.page5Indicator2 = page5Indicator2;
    this.page5Indicator3 = page5Indicator3;
    this.page5Indicator4 = page5Indicator4;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * The implementations store the theme, set a dirty bit and request a rebind instead of touching
   * the views directly.
   */
  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  @NonNull
  public static OnboardThemedPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardThemedPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates onboard_themed_page3 under root and returns the binding the library
    // creates for it, typed as this class.
    return ViewDataBinding.<OnboardThemedPage3Binding>inflateInternal(inflater, R.layout.onboard_themed_page3, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardThemedPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardThemedPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached and without parent layout
    // params.
    return ViewDataBinding.<OnboardThemedPage3Binding>inflateInternal(inflater, R.layout.onboard_themed_page3, null, false, component);
  }

  @NonNull
  public static OnboardThemedPage3Binding bind(@NonNull View view) {
    // Forwards the default component, as the other single-argument entry points do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardThemedPage3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding, and the cast assumes the view came
    // from onboard_themed_page3.
    return (OnboardThemedPage3Binding)bind(component, view, R.layout.onboard_themed_page3);
  }
}
