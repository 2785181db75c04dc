/*
 * Binds a Theme's colors onto the landscape paywall views and re-applies them whenever the theme
 * changes. The constructor maps the inflated view tree into a 37-slot array, hands those slots to
 * the base class's fields, and schedules a first binding. setTheme and invalidateAll record what
 * changed as bits in mDirtyFlags under a lock and request a rebind. executeBindings then takes and
 * clears those bits, reads eight color ints from the theme, and pushes them into the background,
 * texts, links, product cards, continue button and dot views.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.R;

public class PaywallThemedNewBindingLandImpl extends PaywallThemedNewBinding {

    /**
     * No included layouts exist, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its fixed slot in the bindings array, covering slots 15 to 36; slots 0
     * to 14 hold the views that carry binding expressions, which mapBindings locates separately.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.page, 15);
        sViewsWithIds.put(R.id.features, 16);
        sViewsWithIds.put(R.id.blurView, 17);
        sViewsWithIds.put(R.id.imageView, 18);
        sViewsWithIds.put(R.id.feature1, 19);
        sViewsWithIds.put(R.id.imageView2, 20);
        sViewsWithIds.put(R.id.feature2, 21);
        sViewsWithIds.put(R.id.imageView3, 22);
        sViewsWithIds.put(R.id.feature3, 23);
        sViewsWithIds.put(R.id.title, 24);
        sViewsWithIds.put(R.id.titleFor3Products, 25);
        sViewsWithIds.put(R.id.loading, 26);
        sViewsWithIds.put(R.id.product0PriceTextTop, 27);
        sViewsWithIds.put(R.id.product0PriceTextBottom, 28);
        sViewsWithIds.put(R.id.noPayment, 29);
        sViewsWithIds.put(R.id.buttonShine, 30);
        sViewsWithIds.put(R.id.progressBar, 31);
        sViewsWithIds.put(R.id.page5Indicator1, 32);
        sViewsWithIds.put(R.id.page5Indicator2, 33);
        sViewsWithIds.put(R.id.page5Indicator3, 34);
        sViewsWithIds.put(R.id.page5Indicator4, 35);
        sViewsWithIds.put(R.id.buttonClose, 36);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView3 is tinted with the check color, and mboundView12 to mboundView14 get the dots
     * color as a background tint; none of these are exposed through the base class.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.view.View mboundView14;

    /**
     * Bit 0x1 marks a theme change and bit 0x2 marks a full rebind. The start value -1L has every
     * bit set, but the constructor's invalidateAll replaces it with 0x2 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills a 37-element array in which each index is a view's slot, so
     * bindings[17] is the blurView registered above.
     */
    public PaywallThemedNewBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices here must match the id map and the layout; a wrong index either puts the wrong
     * view in a field or throws ClassCastException. One base-class slot receives null, so that
     * field stays null for this layout.
     */
    private PaywallThemedNewBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[17]
            , (com.p.inemu.ui.ClickableConstraintView) bindings[36]
            , (com.p.inemu.ui.ClickableConstraintView) bindings[9]
            , (com.p.inemu.ui.AutoTextView) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (com.p.inemu.ui.AutoTextView) bindings[19]
            , (com.p.inemu.ui.AutoTextView) bindings[21]
            , (com.p.inemu.ui.AutoTextView) bindings[23]
            , (android.widget.FrameLayout) bindings[16]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.p.inemu.ui.SpanTextView) bindings[11]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (com.p.inemu.ui.InsetConstraint) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[4]
            , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[5]
            , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[6]
            , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[7]
            , (app.ui.onboardPaywallClassicalThings.PaywallProductView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.p.inemu.ui.AutoTextView) bindings[24]
            , (com.p.inemu.ui.AutoTextView) bindings[25]
            );
        // Views found through binding tags have their tags cleared after mapping, so those tags do
        // not remain on the live views.
        this.bg.setTag(null);
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        this.linkTextView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.product0Button.setTag(null);
        this.product1Button.setTag(null);
        this.product2Button.setTag(null);
        this.product31Button.setTag(null);
        this.product32Button.setTag(null);
        this.product33Button.setTag(null);
        // Attaches this binding to root, so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks a full rebind so the first executeBindings applies colors even if setTheme is
        // never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR, drops any pending 0x1; nothing is lost because the 0x3 mask in
            // executeBindings treats 0x1 and 0x2 the same.
            mDirtyFlags = 0x2L;
        }
        // Only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left, whether the pending bit is the
            // theme bit or the rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts; any other id leaves state unchanged and
        // returns false. A non-null value that is not a Theme throws ClassCastException.
        if (1 == variableId) {
            setTheme((app.ui.onboard.themed.Theme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setTheme(@Nullable app.ui.onboard.themed.Theme Theme) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new theme. A null theme is allowed and leads to zero colors.
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id setVariable accepts for the theme.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observed fields, so no field-level change reaches here
        // and none triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means a setTheme call arriving during this
        // pass sets its bit again and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the theme once, so every setter in this pass gets colors from the same object even
        // if setTheme runs concurrently.
        app.ui.onboard.themed.Theme theTheme = mTheme;
        // Each int stays 0 when the theme is null, so a null theme pushes zero into every setter
        // below instead of skipping them.
        int bindingTheme0Int = 0;
        int bindingTheme1Int = 0;
        int bindingTheme2Int = 0;
        int bindingTheme3Int = 0;
        int bindingTheme4Int = 0;
        int bindingTheme5Int = 0;
        int bindingTheme6Int = 0;
        int bindingTheme7Int = 0;

        // Mask 0x3 covers both bits. For example, after setTheme the flags are 0x1, and 0x1 & 0x3
        // = 1 is non-zero, so the colors are read; with flags 0 the whole pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theTheme != null) {
                    // read theme.cardTextColor
                    bindingTheme0Int = theTheme.getCardTextColor();
                    // read theme.dotsColor
                    bindingTheme1Int = theTheme.getDotsColor();
                    // read theme.linksColor
                    bindingTheme2Int = theTheme.getLinksColor();
                    // read theme.bg
                    bindingTheme3Int = theTheme.getBg();
                    // read theme.getCheckColor()
                    bindingTheme4Int = theTheme.getCheckColor();
                    // read theme.buttonColor
                    bindingTheme5Int = theTheme.getButtonColor();
                    // read theme.buttonTextColor
                    bindingTheme6Int = theTheme.getButtonTextColor();
                    // read theme.cardColor
                    bindingTheme7Int = theTheme.getCardColor();
                }
        }
        // All targets depend on the same two bits, so they are always applied together.
        if ((dirtyFlags & 0x3L) != 0) {

            // The bg color from the theme is passed as an int to the helper; the button text color
            // is then set directly.
            shared.DatabindingUtilsKt._setBackgroundRes(this.bg, bindingTheme3Int);
            this.buttonContinueText.setTextColor(bindingTheme6Int);
            shared.DatabindingUtilsKt._setSpanColor(this.linkTextView, bindingTheme2Int);
            shared.DatabindingUtilsKt._setImageTint(this.mboundView3, bindingTheme4Int);
            // Each of the six product cards gets the same three values, card color, card text
            // color and check color, so all cards look identical.
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product0Button, bindingTheme7Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product0Button, bindingTheme0Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product0Button, bindingTheme4Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product1Button, bindingTheme7Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product1Button, bindingTheme0Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product1Button, bindingTheme4Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product2Button, bindingTheme7Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product2Button, bindingTheme0Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product2Button, bindingTheme4Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product31Button, bindingTheme7Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product31Button, bindingTheme0Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product31Button, bindingTheme4Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product32Button, bindingTheme7Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product32Button, bindingTheme0Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product32Button, bindingTheme4Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setButtonColor(this.product33Button, bindingTheme7Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setTextColor(this.product33Button, bindingTheme0Int);
            app.ui.onboardPaywallClassicalThings.PaywallProductViewDatabindingKt._setCheckColor(this.product33Button, bindingTheme4Int);
            // View.setBackgroundTintList exists only from API 21, so on older devices the continue
            // button and dot views keep their layout backgrounds.
            if(getBuildSdkInt() >= 21) {
                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(bindingTheme5Int));
                this.mboundView12.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(bindingTheme1Int));
                this.mboundView13.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(bindingTheme1Int));
                this.mboundView14.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(bindingTheme1Int));
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
