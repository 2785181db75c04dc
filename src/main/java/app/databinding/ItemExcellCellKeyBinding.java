package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * A view binding class for the "item_excell_cell_key" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemExcellCellKeyBinding implements ViewBinding {
    private final TextView rootView;

    private ItemExcellCellKeyBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemExcellCellKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExcellCellKeyBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Returns the inflated TextView rather than the parent, which is only used for layout
        // params.
        View root = inflater.inflate(R.layout.item_excell_cell_key, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemExcellCellKeyBinding bind(View rootView) {
        // Casting null does not fail, so this check is the only guard against a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root must be a TextView, or the cast throws.
        return new ItemExcellCellKeyBinding((TextView) rootView);
    }
}
