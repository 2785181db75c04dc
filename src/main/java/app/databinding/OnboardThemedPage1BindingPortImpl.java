/*
 * Concrete binding for the layout variant whose root is the InsetConstraint page itself, mapped
 * into 16 view slots. The constructor resolves the views once with mapBindings, passes them to the
 * base class, clears their binding tags and calls invalidateAll to queue the first pass. setTheme
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits under synchronized(this) and, when either is set, colours the continue button, its
 * text, three dot views and the subtitle. The title is coloured with checkColor rather than
 * linksColor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class OnboardThemedPage1BindingPortImpl extends OnboardThemedPage1Binding {

  /**
   * Null because this variant has no included layouts to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only eight id-only views are mapped, to slots 8 through 15; page is not listed because it is
   * the root in slot 0, found by its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 8);
    sViewsWithIds.put(R.id.buttonShine, 9);
    sViewsWithIds.put(R.id.guideline5IndicatorsStart, 10);
    sViewsWithIds.put(R.id.guideline5IndicatorsEnd, 11);
    sViewsWithIds.put(R.id.page5Indicator1, 12);
    sViewsWithIds.put(R.id.page5Indicator2, 13);
    sViewsWithIds.put(R.id.page5Indicator3, 14);
    sViewsWithIds.put(R.id.page5Indicator4, 15);
  }
  // views
  @NonNull
  private final android.view.View mboundView5;
  @NonNull
  private final android.view.View mboundView6;
  @NonNull
  private final android.view.View mboundView7;
  // dirty flags, all set until the first bind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public OnboardThemedPage1BindingPortImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots cover indices 0 to 15, one past the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private OnboardThemedPage1BindingPortImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, becomes page here, and the button shine and guidelines sit two slots lower
    // than in OnboardThemedPage1BindingImpl, so the casts must follow this variant's numbering.
    super(bindingComponent, root, 0
        , null
        , (com.p.inemu.ui.ClickableConstraintView) bindings[3]
        , (com.p.inemu.ui.AutoTextView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (com.p.inemu.ui.InsetConstraint) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (com.p.inemu.ui.SpanTextView) bindings[2]
        , (com.p.inemu.ui.SpanTextView) bindings[1]
        );
    this.buttonContinue.setTag(null);
    this.buttonContinueText.setTag(null);
    this.mboundView5 = (android.view.View) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.view.View) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.view.View) bindings[7];
    this.mboundView7.setTag(null);
    // page is the root in this variant, so its marker tag is cleared here instead of through a
    // separate root field.
    this.page.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    // Stores this binding on the root view so the library can find it from that view later.
    setRootTag(root);
    // Replaces the all-ones starting flags with the refresh-all bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone satisfies the 0x3 mask in executeBindings, so the first pass runs even
        // before any theme is set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings zeroes the flags.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 1 is the theme variable, matching notifyPropertyChanged(1); other ids return false, and a
    // non-Theme object fails the cast.
    boolean variableSet = true;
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
    // Stored before the dirty bit is set, so the queued pass reads the new value.
    this.mTheme = Theme;
    synchronized(this) {
      // The OR keeps a pending 0x2 bit instead of replacing it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so change reports are ignored.
    switch (localFieldId) {
    default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Zeroing the flags under the lock before reading mTheme means a setTheme during the pass
    // queues another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.onboard.themed.Theme theme = mTheme;
    int themeLinksColor = 0;
    int themeDotsColor = 0;
    // checkColor is read only in this variant, for the title.
    int themeCheckColor = 0;
    int buttonContinueBackgroundTintListAndroidColorAnonymousStateListAnswer = 0;
    int buttonContinueTextTheme2ColorButtonTextColor = 0;

    // Mask 0x3 covers the theme bit 0x1 and the refresh-all bit 0x2; with flags 0x1 after a lone
    // setTheme the whole block still runs.
    if ((dirtyFlags & 0x3L) != 0) {



        if (theme != null) {
          // read theme.linksColor
          themeLinksColor = theme.getLinksColor();
          // read theme.dotsColor
          themeDotsColor = theme.getDotsColor();
          // read theme.checkColor
          themeCheckColor = theme.getCheckColor();
          // read theme.buttonColor
          buttonContinueBackgroundTintListAndroidColorAnonymousStateListAnswer = theme.getButtonColor();
          // read theme.buttonTextColor
          buttonContinueTextTheme2ColorButtonTextColor = theme.getButtonTextColor();
        }


        // View.setBackgroundTintList exists only from API 21, so older builds keep the layout tint
        // on the button and dots.
        if (getBuildSdkInt() >= 21) {

            // api target 21
            this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(buttonContinueBackgroundTintListAndroidColorAnonymousStateListAnswer));
            this.mboundView5.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
            this.mboundView6.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
            this.mboundView7.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
        }
        // api target 1
        this.buttonContinueText.setTextColor(buttonContinueTextTheme2ColorButtonTextColor);
        shared.DatabindingUtilsKt._setSpanColor(this.subtitle, themeLinksColor);
        // The title gets checkColor twice, first as plain text colour and then through the span
        // adapter, while the subtitle keeps linksColor.
        this.title.setTextColor(themeCheckColor);
        shared.DatabindingUtilsKt._setSpanColor(this.title, themeCheckColor);
    }
  }
}
