/*
 * Abstract binding for the onboard_themed_page2 layout that exposes its views as public final
 * fields and one bindable Theme, with the same members as OnboardThemedPage1Binding. The static
 * inflate and bind methods hand the onboard_themed_page2 resource to ViewDataBinding, which
 * returns the concrete subclass for the inflated variant, such as OnboardThemedPage2BindingImpl.
 * That subclass resolves the views, passes them to the protected constructor and implements
 * setTheme. setTheme records the theme and schedules a pass that recolours the views.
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

public abstract class OnboardThemedPage2Binding extends ViewDataBinding {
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

  /**
   * In OnboardThemedPage2BindingImpl this is a child found by id under a plain ConstraintLayout
   * root.
   */
  @NonNull
  public final InsetConstraint page;

  /**
   * The shown binding pass leaves these four containers untouched; theming tints three separate
   * dot views that have no id and are kept private in the subclass.
   */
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

  /**
   * Null until setTheme is called; executeBindings reads it and uses colour 0 for every themed
   * property while it is null.
   */
  @Bindable
  protected Theme mTheme;

  /**
   * Takes views the subclass already pulled from its mapBindings array;
   * OnboardThemedPage2BindingImpl passes 0 for _localFieldCount since it observes no fields.
   */
  protected OnboardThemedPage2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView anim, ClickableConstraintView buttonContinue,
      AutoTextView buttonContinueText, ImageView buttonShine, Guideline guideline5IndicatorsEnd,
      Guideline guideline5IndicatorsStart, AppCompatImageView image, InsetConstraint page,
      ConstraintLayout page5Indicator1, ConstraintLayout page5Indicator2,
      ConstraintLayout page5Indicator3, ConstraintLayout page5Indicator4, SpanTextView subtitle,
      SpanTextView title) {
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
   * The implementation only stores the value and requests a rebind, so the views update on the
   * next binding pass rather than inside this call.
   */
  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  @NonNull
  public static OnboardThemedPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the layout is added to root; otherwise a non-null root only provides
   * layout params.
   */
  @NonNull
  @Deprecated
  public static OnboardThemedPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardThemedPage2Binding>inflateInternal(inflater, R.layout.onboard_themed_page2, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardThemedPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardThemedPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardThemedPage2Binding>inflateInternal(inflater, R.layout.onboard_themed_page2, null, false, component);
  }

  /**
   * The view must be the root of an inflated onboard_themed_page2 layout.
   */
  public static OnboardThemedPage2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardThemedPage2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this layout's type.
    return (OnboardThemedPage2Binding)bind(component, view, R.layout.onboard_themed_page2);
  }
}
