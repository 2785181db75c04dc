package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * A view binding class for the "item_excell_cell" layout resource.
 * It provides direct access to the views in that layout and allows inflating
 * or binding from a view hierarchy.
 */
public final class ItemExcellCellBinding implements ViewBinding {
    private final TextView rootView;

    private ItemExcellCellBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemExcellCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExcellCellBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // false keeps the returned view the inflated TextView; attaching happens on the next line.
        View root = inflater.inflate(R.layout.item_excell_cell, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemExcellCellBinding bind(View rootView) {
        // Without this check a null root would pass the cast and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Only the root is exposed. A root that is not a TextView throws ClassCastException.
        return new ItemExcellCellBinding((TextView) rootView);
    }
}
