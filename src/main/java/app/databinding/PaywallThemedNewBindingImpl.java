/*
 * Applies a Theme's colours and image to the paywall_themed_new views. Construction maps the
 * inflated tree into a 20-slot array, hands the slots to the superclass fields, clears the binding
 * tags and schedules a first pass. A dirty-flag word, guarded by synchronizing on this, records
 * what changed: setTheme sets one bit and invalidateAll resets the word to the full-rebind bit.
 * executeBindings snapshots and clears the flags, reads the theme once, and pushes its values to
 * the continue button, background image, link text, check image and the six product views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;

import app.R;

@SuppressWarnings("unused")
public class PaywallThemedNewBindingImpl extends PaywallThemedNewBinding {

  /**
   * No included layouts, so mapBindings receives null here and maps only this layout's own views.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to their slot in the bindings array for views reached only by id. Slots 0 to
    // 11 are absent because mapBindings fills them from the views' binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.page, 12);
    sViewsWithIds.put(R.id.title, 13);
    sViewsWithIds.put(R.id.loading, 14);
    sViewsWithIds.put(R.id.noPayment, 15);
    sViewsWithIds.put(R.id.product0PriceTextTop, 16);
    sViewsWithIds.put(R.id.product0PriceTextBottom, 17);
    sViewsWithIds.put(R.id.buttonShine, 18);
    sViewsWithIds.put(R.id.buttonClose, 19);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Unnamed image at slot 2; executeBindings tints it with the theme's check colour.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView2;

  // state: bit 0 is the theme, bit 1 forces a full rebind
  private long mDirtyFlags = -1L;

  public PaywallThemedNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is the length of the bindings array, which covers slots 0 to 19, the highest index read
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private PaywallThemedNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order. A parameter whose view has neither a
    // binding tag nor an entry in sViewsWithIds receives null, and its public field stays null.
    super(bindingComponent, root, 0
        , (android.view.View) null
        , (com.github.mmin18.widget.RealtimeBlurView) null
        , (com.p.inemu.ui.ClickableConstraintView) bindings[19]
        , (com.p.inemu.ui.ClickableConstraintView) bindings[9]
        , (com.p.inemu.ui.AutoTextView) bindings[10]
        , (android.widget.ImageView) bindings[18]
        , (com.p.inemu.ui.AutoTextView) null
        , (com.p.inemu.ui.AutoTextView) null
        , (com.p.inemu.ui.AutoTextView) null
        , (android.widget.FrameLayout) null
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) null
        , (androidx.appcompat.widget.AppCompatImageView) null
        , (androidx.appcompat.widget.AppCompatImageView) null
        , (com.p.inemu.ui.SpanTextView) bindings[11]
        , (android.widget.ProgressBar) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (com.p.inemu.ui.InsetConstraint) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[4]
        , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[5]
        , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[6]
        , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[7]
        , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (com.p.inemu.ui.AutoTextView) bindings[13]
        , (com.p.inemu.ui.AutoTextView) null
    );
    // Clearing the tags that mapBindings read leaves these views' tags free for other uses once
    // binding is set up.
    this.buttonContinue.setTag(null);
    this.buttonContinueText.setTag(null);
    this.image.setTag(null);
    this.linkTextView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.product0Button.setTag(null);
    this.product1Button.setTag(null);
    this.product2Button.setTag(null);
    this.product31Button.setTag(null);
    this.product32Button.setTag(null);
    this.product33Button.setTag(null);
    // Tags root with this binding so DataBindingUtil can later find the binding from the view.
    setRootTag(root);
    // Schedules a first pass so the views get values even if setTheme is never called; with a null
    // theme every colour and image value applied is 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because the full-rebind bit alone already makes executeBindings
      // apply everything: it tests both bits with the same mask.
      mDirtyFlags = 0x2L;
    }
    // Requests a pass of executeBindings instead of running the bindings right here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including the all-ones -1 a fresh instance starts with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 1 is the only variable id handled; any other id returns false, telling the caller the
    // value was not taken.
    if (1 == variableId) {
      setTheme((app.ui.onboard.themed.Theme) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTheme(@Nullable app.ui.onboard.themed.Theme Theme) {
    this.mTheme = Theme;
    synchronized(this) {
      // Two setTheme calls before a pass still lead to a single executeBindings, since each call
      // only sets bit 0 again.
      mDirtyFlags |= 0x1L;
    }
    // Observers of property id 1 are told about the change before the rebind is requested.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local fields exist (the constructor passes a count of 0), so no field change
    // ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the lock means a setTheme arriving during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.onboard.themed.Theme theme = mTheme;
    int theme0CardText = 0;
    int themePwbg = 0;
    int themeLinksColor = 0;
    int themeCheckColor = 0;
    int themeButtonColor = 0;
    int themeButtonTextColor = 0;
    int theme0Card = 0;

    // Example: after setTheme alone the flags are 0x1, and 0x1 & 0x3 is 1, so the values are read;
    // after invalidateAll they are 0x2, and 0x2 & 0x3 is 2, with the same effect. A null theme
    // leaves every local at 0.
    if ((dirtyFlags & 0x3L) != 0) {



          if (theme != null) {
            // read Theme.cardTextColor
            theme0CardText = theme.getCardTextColor();
            // read Theme.pwbg
            themePwbg = theme.getPwbg();
            // read Theme.linksColor
            themeLinksColor = theme.getLinksColor();
            // read Theme.checkColor
            themeCheckColor = theme.getCheckColor();
            // read Theme.buttonColor
            themeButtonColor = theme.getButtonColor();
            // read Theme.buttonTextColor
            themeButtonTextColor = theme.getButtonTextColor();
            // read Theme.cardColor
            theme0Card = theme.getCardColor();
          }
    }
    // Uses the same mask as the read block above, so the values are only pushed when they have
    // just been read, and both blocks always run together.
    if ((dirtyFlags & 0x3L) != 0) {

        // Background tint lists exist only from API 21; on older builds the button keeps the
        // background its layout gives it.
        if (getBuildSdkInt() >= 21) {
          this.buttonContinue.setBackgroundTintList(Converters.convertColorToColorStateList(themeButtonColor));
        }
            // The background image, link span colour and check-image tint each take one theme
            // value through a helper.
            shared.DatabindingUtilsKt._setImageRes(this.image, themePwbg);
            shared.DatabindingUtilsKt._setSpanColor(this.linkTextView, themeLinksColor);
            shared.DatabindingUtilsKt._setImageTint(this.mboundView2, themeCheckColor);
            // All six product views get the same card text colour, so a new product view needs its
            // own line in each of these groups.
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product0Button, theme0CardText);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product1Button, theme0CardText);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product2Button, theme0CardText);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product31Button, theme0CardText);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product32Button, theme0CardText);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product33Button, theme0CardText);
        // Only the continue label is set through a plain setter instead of a helper.
        this.buttonContinueText.setTextColor(themeButtonTextColor);
            // The card colour and then the check colour go to the six product views alike; with a
            // null theme both are 0.
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product0Button, theme0Card);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product1Button, theme0Card);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product2Button, theme0Card);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product31Button, theme0Card);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product32Button, theme0Card);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product33Button, theme0Card);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product0Button, themeCheckColor);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product1Button, themeCheckColor);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product2Button, themeCheckColor);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product31Button, themeCheckColor);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product32Button, themeCheckColor);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product33Button, themeCheckColor);
    }
  }
}
