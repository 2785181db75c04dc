/*
 * Declares the view references and the single Theme variable of the paywall_themed_new
 * data-binding layout, and leaves the binding logic to a subclass. Each inflate and bind overload
 * funnels into ViewDataBinding, either through inflateInternal or through the inherited static
 * bind. Each passes the layout id and a binding component, which is DataBindingUtil's default
 * component when the caller gives none. The subclass fills every public view field through the
 * protected constructor and implements setTheme, which stores into mTheme for getTheme to read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.onboard.themed.Theme;
import app.ui.onboardPaywallClassicalThings.PaywallProductView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.p.inemu.ui.AutoTextView;
import com.p.inemu.ui.ClickableConstraintView;
import com.p.inemu.ui.InsetConstraint;
import com.p.inemu.ui.SpanTextView;

/**
 * Holds one public reference per view of the layout; each field is exactly what the subclass
 * constructor passed, including null for any slot the subclass fills with null.
 */
@SuppressWarnings("unused")
public abstract class PaywallThemedNewBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final ClickableConstraintView buttonClose;

  @NonNull
  public final ClickableConstraintView buttonContinue;

  @NonNull
  public final AutoTextView buttonContinueText;

  @NonNull
  public final ImageView buttonShine;

  @NonNull
  public final AutoTextView feature1;

  @NonNull
  public final AutoTextView feature2;

  @NonNull
  public final AutoTextView feature3;

  @NonNull
  public final FrameLayout features;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final SpanTextView linkTextView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout noPayment;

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
  public final PaywallProductView product0Button;

  @NonNull
  public final AppCompatTextView product0PriceTextBottom;

  @NonNull
  public final AppCompatTextView product0PriceTextTop;

  @NonNull
  public final PaywallProductView product1Button;

  @NonNull
  public final PaywallProductView product2Button;

  @NonNull
  public final PaywallProductView product31Button;

  @NonNull
  public final PaywallProductView product32Button;

  @NonNull
  public final PaywallProductView product33Button;

  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final AutoTextView title;

  @NonNull
  public final AutoTextView titleFor3Products;

  /**
   * The only bindable variable of this layout; it stays null until setTheme runs.
   */
  @Bindable
  protected Theme mTheme;

  /**
   * _localFieldCount sizes the table of observed local fields. The view arguments are stored as
   * given, so a caller must pass them in the positional order of this parameter list; a swapped
   * pair of same-typed views would bind silently to the wrong fields.
   */
  protected PaywallThemedNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, RealtimeBlurView blurView, ClickableConstraintView buttonClose,
      ClickableConstraintView buttonContinue, AutoTextView buttonContinueText,
      ImageView buttonShine, AutoTextView feature1, AutoTextView feature2, AutoTextView feature3,
      FrameLayout features, AppCompatImageView image, AppCompatImageView imageView,
      AppCompatImageView imageView2, AppCompatImageView imageView3, SpanTextView linkTextView,
      ProgressBar loading, LinearLayout noPayment, InsetConstraint page,
      ConstraintLayout page5Indicator1, ConstraintLayout page5Indicator2,
      ConstraintLayout page5Indicator3, ConstraintLayout page5Indicator4,
      PaywallProductView product0Button, AppCompatTextView product0PriceTextBottom,
      AppCompatTextView product0PriceTextTop, PaywallProductView product1Button,
      PaywallProductView product2Button, PaywallProductView product31Button,
      PaywallProductView product32Button, PaywallProductView product33Button,
      ConstraintLayout progressBar, AutoTextView title, AutoTextView titleFor3Products) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.blurView = blurView;
    this.buttonClose = buttonClose;
    this.buttonContinue = buttonContinue;
    this.buttonContinueText = buttonContinueText;
    this.buttonShine = buttonShine;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.features = features;
    this.image = image;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linkTextView = linkTextView;
    this.loading = loading;
    this.noPayment = noPayment;
    this.page = page;
    this.page5Indicator1 = page5Indicator1;
    this.page5Indicator2 = page5Indicator2;
    this.page5Indicator3 = page5Indicator3;
    this.page5Indicator4 = page5Indicator4;
    this.product0Button = product0Button;
    this.product0PriceTextBottom = product0PriceTextBottom;
    this.product0PriceTextTop = product0PriceTextTop;
    this.product1Button = product1Button;
    this.product2Button = product2Button;
    this.product31Button = product31Button;
    this.product32Button = product32Button;
    this.product33Button = product33Button;
    this.progressBar = progressBar;
    this.title = title;
    this.titleFor3Products = titleFor3Products;
  }

  /**
   * Implementations store the theme and schedule a rebind; a null theme is accepted.
   */
  public abstract void setTheme(@Nullable Theme theme);

  /**
   * Returns the stored theme without copying, or null before any setTheme call.
   */
  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  /**
   * attachToRoot keeps LayoutInflater's meaning: the new view is added to root only when it is
   * true, while root still supplies layout parameters either way.
   */
  @NonNull
  public static PaywallThemedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallThemedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.paywall_themed_new and asks DataBindingUtil's mapper for
    // the binding of that layout; the type argument narrows the result to this class.
    return ViewDataBinding.<PaywallThemedNewBinding>inflateInternal(inflater, R.layout.paywall_themed_new, root, attachToRoot, component);
  }

  @NonNull
  public static PaywallThemedNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied to
    // the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallThemedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<PaywallThemedNewBinding>inflateInternal(inflater, R.layout.paywall_themed_new, null, false, component);
  }

  @NonNull
  public static PaywallThemedNewBinding bind(@NonNull View view) {
    // Binds to a view that already holds this inflated layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallThemedNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for the given layout id, and the cast narrows it;
    // the view should come from R.layout.paywall_themed_new.
    return (PaywallThemedNewBinding)bind(component, view, R.layout.paywall_themed_new);
  }
}
