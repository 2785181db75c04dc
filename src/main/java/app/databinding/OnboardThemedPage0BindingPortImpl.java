/*
 * Concrete binding for a variant of onboard_themed_page0 whose root is the InsetConstraint page
 * itself and which has no animation view. It passes null for anim. The dirty-flag cycle matches
 * the other page binding. In executeBindings, however, checkColor colours the title's text and
 * spans, while subtitle spans keep linksColor. The button tint and button text colour are applied
 * the same way in both variants.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class OnboardThemedPage0BindingPortImpl extends OnboardThemedPage0Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only image and buttonShine are found by id, in slots 5 and 6. Slot 0 is the root page,
        // and slots 1 to 4 are title, subtitle, buttonContinue and buttonContinueText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.buttonShine, 6);
    }

    public OnboardThemedPage0BindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, four tagged views and two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardThemedPage0BindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // anim gets null because this layout maps no view for it.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) null
            , (com.p.inemu.ui.ClickableConstraintView) bindings[3]
            , (com.p.inemu.ui.AutoTextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.p.inemu.ui.InsetConstraint) bindings[0]
            , (com.p.inemu.ui.SpanTextView) bindings[2]
            , (com.p.inemu.ui.SpanTextView) bindings[1]
            );
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        // page is the root here, so its tag is cleared together with the tagged children.
        this.page.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. It matches the 0x3 mask, so the initial pass applies
                // colours even with no theme.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A nonzero flag word, including the all-ones start value, means bindings are
                // pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the theme, is handled. Other ids return false.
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
            // Setting the bit before requesting the rebind lets the scheduled pass see the new
            // theme.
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
            // Read and cleared together under the lock, so no concurrent setTheme is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ThemeLinksColor = 0;
        int ThemeCheckColor = 0;
        int ThemeButtonColor = 0;
        int ThemeButtonTextColor = 0;
        app.ui.onboard.themed.Theme Theme = mTheme;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme leaves all four colours at 0, and those zeros are still applied
                // below.
                if (Theme != null) {
                    // read Theme.linksColor
                    ThemeLinksColor = Theme.getLinksColor();
                    // read Theme.checkColor
                    ThemeCheckColor = Theme.getCheckColor();
                    // read Theme.buttonColor
                    ThemeButtonColor = Theme.getButtonColor();
                    // read Theme.buttonTextColor
                    ThemeButtonTextColor = Theme.getButtonTextColor();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The tint requires API 21. Below that, the button keeps its existing background.
            if (getBuildSdkInt() >= 21) {
                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ThemeButtonColor));
            }
            this.buttonContinueText.setTextColor(ThemeButtonTextColor);
            shared.DatabindingUtilsKt._setSpanColor(this.subtitle, ThemeLinksColor);
            // The title takes checkColor both as plain text colour and as span colour, while the
            // subtitle spans use linksColor.
            this.title.setTextColor(ThemeCheckColor);
            shared.DatabindingUtilsKt._setSpanColor(this.title, ThemeCheckColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
