/*
 * Concrete binding for a variant of onboard_themed_page0 with a ConstraintLayout root and nine
 * mapped views, including the Lottie animation. A new theme sets a dirty bit and requests a
 * rebind. executeBindings then reads the theme's button, button-text and links colours. It applies
 * them to the continue button's background tint, the button text colour and the span colour of
 * both title and subtitle. With no theme, every colour applied is 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class OnboardThemedPage0BindingImpl extends OnboardThemedPage0Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // image, anim, page and buttonShine are found by id into slots 5 to 8. Slots 0 to 4 are
        // the root, title, subtitle, buttonContinue and buttonContinueText, whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.anim, 6);
        sViewsWithIds.put(R.id.page, 7);
        sViewsWithIds.put(R.id.buttonShine, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OnboardThemedPage0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one for each view held by this binding, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OnboardThemedPage0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.p.inemu.ui.ClickableConstraintView) bindings[3]
            , (com.p.inemu.ui.AutoTextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.p.inemu.ui.InsetConstraint) bindings[7]
            , (com.p.inemu.ui.SpanTextView) bindings[2]
            , (com.p.inemu.ui.SpanTextView) bindings[1]
            );
        // Tags on the views located during mapping are cleared once those views are held in
        // fields.
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which is inside the 0x3 mask, so the first pass applies
                // colours even without a theme.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the theme. Any other id is rejected with false.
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
            // The dirty bit is set before notifying listeners and requesting a rebind, so the
            // scheduled pass reads the new theme.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a change made during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ThemeLinksColor = 0;
        int ThemeButtonColor = 0;
        int ThemeButtonTextColor = 0;
        app.ui.onboard.themed.Theme Theme = mTheme;

        // For example, after setTheme the flags are 0x1, and 0x1 & 0x3 is nonzero, so the three
        // colours are read. A null theme leaves them at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Theme != null) {
                    // read Theme.linksColor
                    ThemeLinksColor = Theme.getLinksColor();
                    // read Theme.buttonColor
                    ThemeButtonColor = Theme.getButtonColor();
                    // read Theme.buttonTextColor
                    ThemeButtonTextColor = Theme.getButtonTextColor();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Background tint lists need API 21. On older builds the tint is skipped and only the
            // text colours change.
            if (getBuildSdkInt() >= 21) {
                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ThemeButtonColor));
            }
            this.buttonContinueText.setTextColor(ThemeButtonTextColor);
            // In this variant, title and subtitle spans both take linksColor.
            shared.DatabindingUtilsKt._setSpanColor(this.subtitle, ThemeLinksColor);
            shared.DatabindingUtilsKt._setSpanColor(this.title, ThemeLinksColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
