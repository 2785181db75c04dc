/*
 * Concrete binding for the layout variant whose root is a plain ConstraintLayout, with the
 * InsetConstraint page as a child found by id. The constructor resolves every view once through
 * mapBindings into an 18-slot array, hands the typed views to the base class, clears their binding
 * tags and calls invalidateAll to queue the first pass. setTheme and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * synchronized(this) and, if either bit is set, copies the theme's colours onto the continue
 * button, its text, three dot views, and the title and subtitle spans.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class OnboardThemedPage1BindingImpl extends OnboardThemedPage1Binding {

  /**
   * Null because the layout has no included layouts to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps views that carry only an id to slots 8 through 17; slots 0 through 7 hold the root and
   * the views with binding expressions, which mapBindings finds by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 8);
    sViewsWithIds.put(R.id.anim, 9);
    sViewsWithIds.put(R.id.page, 10);
    sViewsWithIds.put(R.id.buttonShine, 11);
    sViewsWithIds.put(R.id.guideline5IndicatorsStart, 12);
    sViewsWithIds.put(R.id.guideline5IndicatorsEnd, 13);
    sViewsWithIds.put(R.id.page5Indicator1, 14);
    sViewsWithIds.put(R.id.page5Indicator2, 15);
    sViewsWithIds.put(R.id.page5Indicator3, 16);
    sViewsWithIds.put(R.id.page5Indicator4, 17);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * The three dot views have no id, so they are held here by slot and tinted with the theme's
   * dotsColor.
   */
  @NonNull
  private final android.view.View mboundView5;
  @NonNull
  private final android.view.View mboundView6;
  @NonNull
  private final android.view.View mboundView7;
  // dirty flags, all set until the first bind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public OnboardThemedPage1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots cover indices 0 to 17, the highest slot in sViewsWithIds plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private OnboardThemedPage1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast has to line up with the base constructor's parameter order; for example, slot 13
    // is the end guideline and slot 12 the start guideline, which is the reverse of their order in
    // sViewsWithIds.
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (com.p.inemu.ui.ClickableConstraintView) bindings[3]
        , (com.p.inemu.ui.AutoTextView) bindings[4]
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (com.p.inemu.ui.InsetConstraint) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (com.p.inemu.ui.SpanTextView) bindings[2]
        , (com.p.inemu.ui.SpanTextView) bindings[1]
        );
    // Clearing the binding-marker tags that mapBindings relied on leaves each view's tag free for
    // app code.
    this.buttonContinue.setTag(null);
    this.buttonContinueText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.view.View) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.view.View) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.view.View) bindings[7];
    this.mboundView7.setTag(null);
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
        // Bit 0x2 means refresh everything; executeBindings tests mask 0x3, so this bit alone
        // forces a full pass even with a null theme.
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
    boolean variableSet = true;
    // Id 1 is the theme variable, the same id setTheme reports through notifyPropertyChanged; any
    // other id returns false, and a non-Theme object fails the cast.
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
      // The OR keeps any pending 0x2 bit; after invalidateAll followed by setTheme the flags are
      // 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change report is ignored.
    switch (localFieldId) {
    default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags to zero under the lock means a setTheme that lands during the pass sets
    // bits again and queues another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.onboard.themed.Theme theme = mTheme;
    // Each colour starts at 0, fully transparent ARGB, and that is what the views receive when
    // theme is null.
    int themeLinksColor = 0;
    int themeDotsColor = 0;
    int buttonContinueBackgroundTintListAndroidColorAnonymousStateListAnswer = 0;
    int buttonContinueTextTheme3ColorButtonTextColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        if (theme != null) {
          // read theme.linksColor
          themeLinksColor = theme.getLinksColor();
          // read theme.dotsColor
          themeDotsColor = theme.getDotsColor();
          // read theme.buttonColor
          buttonContinueBackgroundTintListAndroidColorAnonymousStateListAnswer = theme.getButtonColor();
          // read theme.buttonTextColor
          buttonContinueTextTheme3ColorButtonTextColor = theme.getButtonTextColor();
        }


        // View.setBackgroundTintList exists only from API 21, so on older builds the button and
        // dots keep their layout tint while the text colours still apply.
        if (getBuildSdkInt() >= 21) {

            // api target 21
            this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(buttonContinueBackgroundTintListAndroidColorAnonymousStateListAnswer));
            this.mboundView5.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
            this.mboundView6.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
            this.mboundView7.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeDotsColor));
        }
        // api target 1
        this.buttonContinueText.setTextColor(buttonContinueTextTheme3ColorButtonTextColor);
        // Title and subtitle both take linksColor here, whereas OnboardThemedPage1BindingPortImpl
        // colours the title with checkColor.
        shared.DatabindingUtilsKt._setSpanColor(this.subtitle, themeLinksColor);
        shared.DatabindingUtilsKt._setSpanColor(this.title, themeLinksColor);
    }
  }
}
