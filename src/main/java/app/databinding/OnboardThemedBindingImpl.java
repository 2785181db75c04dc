/*
 * Concrete binding for onboard_themed that maps the layout's views into a slot array and applies
 * the theme's background resource to bg. A theme arrives through setTheme, or through setVariable
 * with id 1. Either path sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the dirty bits under the lock and passes Theme.getBg to bg. invalidateAll sets the second
 * bit, so the first pass runs even before any theme is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class OnboardThemedBindingImpl extends OnboardThemedBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // pages and buttonClose are found by id into slots 2 and 3. Slots 0 and 1 are the root and
        // bg, whose tags the constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pages, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OnboardThemedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, bg, pages and buttonClose.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardThemedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.p.inemu.ui.ClickableView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Once the views are held in fields, the tags used to locate them during mapping are
        // cleared.
        this.bg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which lies inside the 0x3 mask, so executeBindings still
                // applies a background when no theme has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is owed. The initial all-ones value counts as pending
            // too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the theme, is accepted. Any other id returns false, telling the
        // caller that the variable was not applied.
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
            // The bit is set before notifying and requesting a rebind, so the pass that follows
            // sees the change.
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
            // Reading and clearing together under the lock means a setTheme that runs during this
            // pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ThemeBg = 0;
        app.ui.onboard.themed.Theme Theme = mTheme;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme, ThemeBg stays 0 and that 0 is passed on to _setBackgroundRes.
                if (Theme != null) {
                    // read Theme.bg
                    ThemeBg = Theme.getBg();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit. After setTheme the flags are 0x1, and 0x1 & 0x3 is nonzero, so
            // the background is applied.
            shared.DatabindingUtilsKt._setBackgroundRes(this.bg, ThemeBg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
