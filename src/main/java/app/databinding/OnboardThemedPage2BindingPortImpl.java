/*
 * Applies colors from a Theme to the views of an onboarding page and tracks when they must be
 * applied again. The constructor collects the layout's views into a 16-slot array, hands most of
 * them to the base class, and marks everything dirty. setTheme stores the theme and sets a dirty
 * bit. The library later calls executeBindings, which reads five colors from the theme once and
 * pushes them into the button, its text, the three dots, the title and the subtitle. mDirtyFlags
 * is the state these steps share, and after construction it is changed only under the object's own
 * lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OnboardThemedPage2BindingPortImpl extends OnboardThemedPage2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for the views found by id, slots 8 to 15;
        // slots 0 to 7 are the root and the views the layout marks for binding, so they are not
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.R.id.image, 8);
        sViewsWithIds.put(app.R.id.buttonShine, 9);
        sViewsWithIds.put(app.R.id.guideline5IndicatorsStart, 10);
        sViewsWithIds.put(app.R.id.guideline5IndicatorsEnd, 11);
        sViewsWithIds.put(app.R.id.page5Indicator1, 12);
        sViewsWithIds.put(app.R.id.page5Indicator2, 13);
        sViewsWithIds.put(app.R.id.page5Indicator3, 14);
        sViewsWithIds.put(app.R.id.page5Indicator4, 15);
    }
    @NonNull
    private final android.view.View dot5;
    @NonNull
    private final android.view.View dot6;
    @NonNull
    private final android.view.View dot7;
    /**
     * Bit 0x1 means the theme changed and bit 0x2 means a full rebind was requested. Starting at
     * -1L sets every bit until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public OnboardThemedPage2BindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root at 0, seven marked views at 1 to 7 and eight id-mapped
        // views at 8 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OnboardThemedPage2BindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null is passed for the first view argument, so that base field is null for bindings
        // built here; the other views are cast from their slots, and a slot holding another view
        // type throws ClassCastException.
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
        // The marked views have their lookup tags cleared once they are captured; the root is then
        // tagged with this binding so the binding can be found from the view.
        this.buttonContinue.setTag(null);
        this.buttonContinueText.setTag(null);
        this.dot5 = (android.view.View) bindings[5];
        this.dot5.setTag(null);
        this.dot6 = (android.view.View) bindings[6];
        this.dot6.setTag(null);
        this.dot7 = (android.view.View) bindings[7];
        this.dot7.setTag(null);
        this.page.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Without this first invalidation, the views would keep their layout colors until setTheme
        // was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the -1L start value becomes exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setTheme or invalidateAll, counts as pending until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the theme variable
        if (1 == variableId) {
            setTheme((app.ui.onboard.themed.Theme) variable);
        }
        else {
            // Other ids return false so the caller can tell this binding lacks that variable; a
            // non-Theme object for id 1 throws ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTheme(@Nullable app.ui.onboard.themed.Theme Theme) {
        // Null is accepted; the next executeBindings then applies color 0 everywhere.
        this.mTheme = Theme;
        synchronized(this) {
            // ORing keeps a pending invalidation; for example, flags 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same theme id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the 0 local field count passed to super,
        // so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a setTheme that arrives during
            // binding sets fresh bits for another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every color starts at 0 and stays 0 when theme is null, so a null theme applies fully
        // transparent color to all targets.
        int androidxDatabindingViewDataBindingSafeUnboxTheme1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTheme0LinksColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTheme0CheckColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTheme2 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTheme0ButtonColor = 0;
        app.ui.onboard.themed.Theme theme = mTheme;

        // Masking with 0x3 catches either bit. For example, flags 0x2 & 0x3 = 0x2, which is
        // nonzero, so the colors are read after invalidateAll alone.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.buttonTextColor
                    androidxDatabindingViewDataBindingSafeUnboxTheme1 = theme.getButtonTextColor();
                    // read theme.linksColor
                    androidxDatabindingViewDataBindingSafeUnboxTheme0LinksColor = theme.getLinksColor();
                    // read theme.checkColor
                    androidxDatabindingViewDataBindingSafeUnboxTheme0CheckColor = theme.getCheckColor();
                    // read theme.dotsColor
                    androidxDatabindingViewDataBindingSafeUnboxTheme2 = theme.getDotsColor();
                    // read theme.buttonColor
                    androidxDatabindingViewDataBindingSafeUnboxTheme0ButtonColor = theme.getButtonColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setBackgroundTintList exists only from API 21. Below that level, the button and dots
            // keep their untinted backgrounds while the text colors are still set.
            if(getBuildSdkInt() >= 21) {

                // The single color is wrapped in a ColorStateList so it applies in every view
                // state.
                this.buttonContinue.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxTheme0ButtonColor));

                this.dot5.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxTheme2));
                this.dot6.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxTheme2));
                this.dot7.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxTheme2));
            }
            this.buttonContinueText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTheme1);
            // The subtitle gets the links color through _setSpanColor; the title gets the check
            // color both as text color and through _setSpanColor.
            shared.DatabindingUtilsKt._setSpanColor(this.subtitle, androidxDatabindingViewDataBindingSafeUnboxTheme0LinksColor);
            this.title.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTheme0CheckColor);
            shared.DatabindingUtilsKt._setSpanColor(this.title, androidxDatabindingViewDataBindingSafeUnboxTheme0CheckColor);
        }
    }

}
